/*
 * Supplies one two-value tween type, XY: getValues stores l() then m() in the buffer, and
 * setValues passes the interpolated pair back to a in the same order.
 */
package com.lantavik.puzzledom.puzzlesallinone.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.f.a.b.h;

/**
 * Accessor for animating a pair of float values of its target
 */
public class ShapePointAccessor implements TweenAccessor<h> {
    public static final int XY = 0;

    @Override
    public int getValues(h target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case XY:
                returnValues[0] = target.l();
                returnValues[1] = target.m();
                // The count of 2 tells the engine how many slots to interpolate; other types
                // return 0.
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void setValues(h target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case XY:
                target.a(newValues[0], newValues[1]);
                break;
        }
    }
}
