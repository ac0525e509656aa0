// Stand-in for libGDX BitmapFont: a named placeholder, no glyphs.
package com.badlogic.gdx.graphics.g2d;

public class c
{
    private final String name;

    public c(String name)
    {
        this.name = name;
    }
}
