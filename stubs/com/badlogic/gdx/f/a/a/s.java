// Stands in for libGDX VisibleAction: shows or hides the actor.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;

public class s extends a_2 {
    private final boolean visible;

    s(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean act(float delta) {
        getActor().setVisible(visible);
        return true;
    }
}
