// Stand-in for libGDX Polygon: a position only.
package com.badlogic.gdx.math;

public class j
{
    private float x, y;

    public float d()
    {
        return x;
    }

    public float e()
    {
        return y;
    }

    public void b(float x, float y)
    {
        this.x = x;
        this.y = y;
    }
}
