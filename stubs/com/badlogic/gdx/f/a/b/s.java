// Stands in for libGDX scene2d Window: a table with a title and a skin background; a modal one takes every touch.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.i;

public class s extends n {
    private final String title;
    private boolean modal, movable = true, keepWithinStage = true, resizable;

    public s(String title, m skin, String styleName) {
        this.title = title;
        a(skin);
        a(skin.f(styleName));
        a(i.enabled);
        // takes the touches of a modal window, and the rest of a touch it took
        a(new d() {
            @Override
            public boolean handle(c_2 event) {
                return modal || ((f) event).getType() != f.a_2.touchDown;
            }
        });
    }

    @Override
    public b_2 hit(float x, float y, boolean touchable) {
        b_2 hit = super.hit(x, y, touchable);
        return hit == null && modal && k() && (!touchable || getTouchable() == i.enabled) ? this : hit;
    }

    // setModal
    public void e(boolean modal) {
        this.modal = modal;
    }

    // setMovable
    public void d(boolean movable) {
        this.movable = movable;
    }

    // setKeepWithinStage
    public void f(boolean keepWithinStage) {
        this.keepWithinStage = keepWithinStage;
    }

    // setResizable
    public void h(boolean resizable) {
        this.resizable = resizable;
    }

    // guessed: lays the content out once it is built (pack, layout or validate in libGDX)
    public void d_() {
        validate();
    }
}
