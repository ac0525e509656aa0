// Stands in for libGDX MoveToAction.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.math.e;

public class m extends q {
    private final float endX, endY;
    private float startX, startY;

    m(float x, float y, float duration, e interpolation) {
        super(duration, interpolation);
        endX = x;
        endY = y;
    }

    @Override
    void begin() {
        startX = getActor().l();
        startY = getActor().m();
    }

    @Override
    void update(float percent) {
        getActor().a(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}
