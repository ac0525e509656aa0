// Stand-in for libGDX ShapeRenderer: keeps its colour and shape type, draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;

public class r
{
    public enum a_2 { Filled }

    private final Color color = new Color(Color.WHITE);
    private a_2 shapeType;

    public void a(com.badlogic.gdx.math.h projection)
    {
    }

    public void a(a_2 type)
    {
        shapeType = type;
    }

    public void d()
    {
        shapeType = null;
    }

    public void a(Color tint)
    {
        color.set(tint);
    }

    public Color getColor()
    {
        return color;
    }

    public void a(float x, float y, float width, float height)
    {
    }

    public void a(float x, float y, float width, float height, Color col1, Color col2, Color col3, Color col4)
    {
    }
}
