// Stands in for libGDX scene2d Image: shows a drawable (a placeholder here).
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.g;

public class e extends b_2 {
    private g drawable;

    public e() {
    }

    public e(g drawable) {
        this.drawable = drawable;
    }

    // setDrawable
    public void a(g drawable) {
        this.drawable = drawable;
    }
}
