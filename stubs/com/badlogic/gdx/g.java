// Stand-in for libGDX FileHandle: an internal file read from the app's assets.
package com.badlogic.gdx;

import android.content.res.AssetManager;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class g
{
    private final AssetManager assets;
    private final String path;

    public g(AssetManager assets, String path)
    {
        this.assets = assets;
        this.path = path;
    }

    public String readString()
    {
        try(InputStream in = assets.open(path))
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for(int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            // Always decoded as UTF-8, whereas libGDX's readString() without a charset uses the
            // platform default.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        catch(IOException ex)
        {
            throw new RuntimeException("Error reading file: " + path, ex);
        }
    }
}
