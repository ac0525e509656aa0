// Stands in for libGDX scene2d ProgressBar: keeps its range, value and animation settings.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.g;

public class j extends b_2 {
    // ProgressBarStyle
    public static class a_2 {
        // knobBefore, knobAfter
        public g e, f;
    }

    private final float min, max, stepSize;
    private final boolean vertical;
    private final a_2 style;
    private float value, animateDuration;
    private com.badlogic.gdx.math.e animateInterpolation;

    public j(float min, float max, float stepSize, boolean vertical, a_2 style) {
        this.min = min;
        this.max = max;
        this.stepSize = stepSize;
        this.vertical = vertical;
        this.style = style;
        value = min;
    }

    // setValue
    public void g(float value) {
        // Only clamps, unlike libGDX, which also snaps to the step size, fires a change event and
        // animates.
        this.value = Math.min(max, Math.max(min, value));
    }

    // setAnimateInterpolation
    public void a(com.badlogic.gdx.math.e interpolation) {
        animateInterpolation = interpolation;
    }

    // setAnimateDuration
    public void i(float duration) {
        animateDuration = duration;
    }
}
