// Stand-in for libGDX TextureRegion (an atlas region): a named placeholder without a texture.
package com.badlogic.gdx.graphics.g2d;

public class q extends TextureRegion
{
    private final String name;

    public q(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
