// Stands in for libGDX BaseDrawable: a named placeholder with an optional tint; no image.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.Color;

public class c implements g {
    private final String name;
    private final Color tint;
    private float leftWidth, rightWidth, bottomHeight;

    public c(String name, Color tint) {
        this.name = name;
        this.tint = tint;
    }

    @Override
    public float a() {
        return leftWidth;
    }

    @Override
    public float b() {
        return rightWidth;
    }

    @Override
    public void d(float bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    @Override
    public String toString() {
        return name;
    }
}
