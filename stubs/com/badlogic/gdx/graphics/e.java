// Stand-in for libGDX GL20: clearing the screen does nothing.
package com.badlogic.gdx.graphics;

public class e
{
    public void glClearColor(float red, float green, float blue, float alpha)
    {
    }

    public void glClear(int mask)
    {
    }
}
