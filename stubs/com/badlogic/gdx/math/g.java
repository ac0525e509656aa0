// Stand-in for libGDX MathUtils (random numbers), handing on to the real gdx MathUtils.
package com.badlogic.gdx.math;

public class g
{
    public static int a(int start, int end)
    {
        return MathUtils.random(start, end);
    }

    public static int a(int range)
    {
        return MathUtils.random(range);
    }

    public static boolean a()
    {
        return MathUtils.randomBoolean();
    }

    public static float b(float start, float end)
    {
        return MathUtils.random(start, end);
    }
}
