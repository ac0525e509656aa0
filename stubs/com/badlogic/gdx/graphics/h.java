// Stand-in for libGDX OrthographicCamera: projects and unprojects through an orthographic view.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.o;

public class h
{
    public o a = new o();
    public com.badlogic.gdx.math.h f = new com.badlogic.gdx.math.h();
    public float viewportWidth, viewportHeight;
    private boolean yDown;
    // the view as of the last update(): centre and half extents (halfH negative when y points down)
    private float centerX, centerY, halfW = 1.0F, halfH = 1.0F;

    public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight)
    {
        this.yDown = yDown;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        a.a(viewportWidth / 2.0F, viewportHeight / 2.0F, 0.0F);
        update();
    }

    public void update()
    {
        centerX = a.a;
        centerY = a.b;
        halfW = viewportWidth / 2.0F;
        halfH = yDown ? -viewportHeight / 2.0F : viewportHeight / 2.0F;
    }

    // screen pixels (y down) to world coordinates
    public o a(o screen)
    {
        float w = com.badlogic.gdx.h.b.c(), hgt = com.badlogic.gdx.h.b.d();
        screen.a = centerX + (2.0F * screen.a / w - 1.0F) * halfW;
        screen.b = centerY + (2.0F * (hgt - screen.b) / hgt - 1.0F) * halfH;
        return screen;
    }

    // world coordinates to screen pixels (y up)
    public o b(o world)
    {
        float w = com.badlogic.gdx.h.b.c(), hgt = com.badlogic.gdx.h.b.d();
        world.a = w * ((world.a - centerX) / halfW + 1.0F) / 2.0F;
        world.b = hgt * ((world.b - centerY) / halfH + 1.0F) / 2.0F;
        return world;
    }
}
