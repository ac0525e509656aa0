// Stands in for libGDX TemporalAction: runs over a duration, eased by an interpolation.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.math.e;

public abstract class q extends a_2 {
    private final float duration;
    private final e interpolation;
    private float time;
    private boolean began, complete;

    q(float duration, e interpolation) {
        this.duration = duration;
        this.interpolation = interpolation;
    }

    @Override
    public boolean act(float delta) {
        if (complete) return true;
        if (!began) {
            begin();
            began = true;
        }
        time += delta;
        complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        if (interpolation != null) percent = interpolation.a(percent);
        // Percent is never reversed and no end() follows completion, unlike libGDX TemporalAction.
        update(percent);
        return complete;
    }

    @Override
    public void restart() {
        time = 0;
        began = false;
        complete = false;
    }

    void begin() {
    }

    abstract void update(float percent);
}
