/*
 * Exposes the fields c and d of its target to the tween engine as one two-value tween, type WH:
 * getValues reads both fields and setValues writes the interpolated pair back through a, keeping
 * the same order.
 */
package com.lantavik.puzzledom.puzzlesallinone.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.math.m;

/**
 * Accessor for animating the two float fields of its target
 */
public class ActorSizeAccessor implements TweenAccessor<m> {
    public static final int WH = 0;

    @Override
    public int getValues(m target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case WH:
                returnValues[0] = target.c;
                returnValues[1] = target.d;
                return 2;
            // Unknown tween types report 0 values, and setValues leaves the target untouched for
            // them.
            default:
                return 0;
        }
    }

    @Override
    public void setValues(m target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case WH:
                target.a(newValues[0], newValues[1]);
                break;
        }
    }
}
