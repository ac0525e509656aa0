// Stand-in for libGDX Circle: its centre.
package com.badlogic.gdx.math;

public class b_2
{
    public float a, b;

    public void a(float x, float y)
    {
        a = x;
        b = y;
    }
}
