// Stands in for libGDX AlphaAction: fades the actor's colour alpha.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.math.e;

public class d extends q {
    private final float end;
    private float start;

    d(float alpha, float duration, e interpolation) {
        super(duration, interpolation);
        end = alpha;
    }

    @Override
    void begin() {
        start = getActor().y().a;
    }

    @Override
    void update(float percent) {
        getActor().y().a = start + (end - start) * percent;
    }
}
