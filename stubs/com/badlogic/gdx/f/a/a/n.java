// Stands in for libGDX SequenceAction: runs its actions one after another.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.utils.Array;

public class n extends a_2 {
    private final Array<a_2> actions = new Array<>();
    private int index;

    // addAction
    public void a(a_2 action) {
        actions.add(action);
        action.setActor(getActor());
    }

    @Override
    public boolean act(float delta) {
        if (index >= actions.size) return true;
        if (actions.get(index).act(delta)) {
            // the actor is gone when the step cleared this sequence
            if (getActor() == null) return true;
            index++;
            return index >= actions.size;
        }
        return false;
    }

    @Override
    public void restart() {
        index = 0;
        for (a_2 action : actions)
            action.restart();
    }

    @Override
    public void setActor(b_2 actor) {
        for (a_2 action : actions)
            action.setActor(actor);
        super.setActor(actor);
    }
}
