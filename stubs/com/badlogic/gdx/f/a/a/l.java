// Stands in for libGDX MoveByAction.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.math.e;

public class l extends q {
    private final float amountX, amountY;
    private float lastPercent;

    l(float amountX, float amountY, float duration, e interpolation) {
        super(duration, interpolation);
        this.amountX = amountX;
        this.amountY = amountY;
    }

    @Override
    void begin() {
        lastPercent = 0;
    }

    @Override
    void update(float percent) {
        float step = percent - lastPercent;
        getActor().a(getActor().l() + amountX * step, getActor().m() + amountY * step);
        lastPercent = percent;
    }
}
