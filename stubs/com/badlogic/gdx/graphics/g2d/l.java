// Stand-in for libGDX Sprite: a position only.
package com.badlogic.gdx.graphics.g2d;

public class l
{
    private float x, y;

    public float b()
    {
        return x;
    }

    public float c()
    {
        return y;
    }

    public void b(float x, float y)
    {
        this.x = x;
        this.y = y;
    }
}
