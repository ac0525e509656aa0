// Stand-in for libGDX NinePatch: keeps its edge sizes and colour, draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class e
{
    private final q region;
    private float left, right, top, bottom;
    private final Color color = new Color(Color.WHITE);

    public e(q region, int left, int right, int top, int bottom)
    {
        this.region = region;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public void a(float scaleX, float scaleY)
    {
        left *= scaleX;
        right *= scaleX;
        top *= scaleY;
        bottom *= scaleY;
    }

    public void a(float leftWidth)
    {
        left = leftWidth;
    }

    public void b(float rightWidth)
    {
        right = rightWidth;
    }

    public void c(float topHeight)
    {
        top = topHeight;
    }

    public void d(float bottomHeight)
    {
        bottom = bottomHeight;
    }

    public void setColor(Color tint)
    {
        color.set(tint);
    }

    /**
     * Draws nothing, whereas libGDX draws the nine patches stretched over the rectangle.
     */
    public void a(a_2 batch, float x, float y, float width, float height)
    {
    }
}
