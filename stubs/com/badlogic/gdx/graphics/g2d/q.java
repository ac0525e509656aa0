// Stand-in for libGDX TextureRegion (an atlas region): a placeholder without a texture.
package com.badlogic.gdx.graphics.g2d;

public class q extends TextureRegion
{
    public q(String name)
    {
    }
}
