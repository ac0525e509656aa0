// Stand-in for libGDX TextureAtlas: resolves any name to a placeholder region, one per name.
package com.badlogic.gdx.graphics.g2d;

import java.util.HashMap;

public class p
{
    private final HashMap<String, q> regions = new HashMap<String, q>();

    public q a(String name)
    {
        q region = regions.get(name);
        if(region == null)
        {
            region = new q(name);
            regions.put(name, region);
        }
        return region;
    }
}
