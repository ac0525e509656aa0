// Stand-in for libGDX SpriteBatch: keeps its colour and draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class o implements a_2
{
    private final Color color = new Color(Color.WHITE);

    @Override
    public void a(com.badlogic.gdx.math.h projection)
    {
    }

    @Override
    public void a()
    {
    }

    @Override
    public void b()
    {
    }

    public void setColor(Color tint)
    {
        color.set(tint);
    }

    /**
     * Draws nothing and never throws, whereas libGDX SpriteBatch throws when called outside begin
     * and end.
     */
    public void a(q region, float x, float y, float width, float height)
    {
    }

    public void a(q region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation)
    {
    }
}
