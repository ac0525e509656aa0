// Stand-in for libGDX Rectangle.
package com.badlogic.gdx.math;

public class m
{
    public float c, d, e, f;

    public m()
    {
    }

    public m(float x, float y, float width, float height)
    {
        c = x;
        d = y;
        e = width;
        f = height;
    }

    public m a(float x, float y)
    {
        c = x;
        d = y;
        return this;
    }

    public m b(float width, float height)
    {
        e = width;
        f = height;
        return this;
    }

    public m a(float x)
    {
        c = x;
        return this;
    }

    public m b(float y)
    {
        d = y;
        return this;
    }

    public float a()
    {
        return c;
    }

    public float b()
    {
        return d;
    }

    public float c()
    {
        return e;
    }

    public float d()
    {
        return f;
    }

    public boolean c(float x, float y)
    {
        return c <= x && c + e >= x && d <= y && d + f >= y;
    }
}
