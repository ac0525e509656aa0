// Stand-in for libGDX Vector3.
package com.badlogic.gdx.math;

public class o
{
    public float a, b;

    public o()
    {
    }

    public o(float x, float y, float z)
    {
        a(x, y, z);
    }

    /**
     * Ignores z and keeps only x and y, unlike libGDX Vector3, which stores z.
     */
    public o a(float x, float y, float z)
    {
        a = x;
        b = y;
        return this;
    }
}
