// Stands in for libGDX RepeatAction; Actions makes it repeat forever.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.f.a.b_2;

public class k extends a_2 {
    private final a_2 action;

    k(a_2 action) {
        this.action = action;
    }

    @Override
    public boolean act(float delta) {
        // Unlike libGDX RepeatAction, takes no count; ends only once its actor is null.
        if (action.act(delta)) {
            if (getActor() == null) return true;
            action.restart();
        }
        return false;
    }

    @Override
    public void restart() {
        action.restart();
    }

    @Override
    public void setActor(b_2 actor) {
        action.setActor(actor);
        super.setActor(actor);
    }
}
