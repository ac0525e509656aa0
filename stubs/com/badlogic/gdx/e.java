// Stand-in for libGDX Files: internal files are the app's assets.
package com.badlogic.gdx;

import android.content.res.AssetManager;

public class e
{
    private final AssetManager assets;

    public e(AssetManager assets)
    {
        this.assets = assets;
    }

    public g b(String path)
    {
        return new g(assets, path);
    }
}
