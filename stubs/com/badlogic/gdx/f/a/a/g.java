// Stands in for libGDX DelayAction: waits out its time.
package com.badlogic.gdx.f.a.a;

public class g extends q {
    g(float duration) {
        super(duration, null);
    }

    @Override
    void update(float percent) {
    }
}
