/*
 * Lets the tween engine animate one two-value property of its target under tween type XY:
 * getValues copies the results of l() and m() into the buffer, and setValues passes both
 * interpolated values to a in the same order.
 */
package com.lantavik.puzzledom.puzzlesallinone.tween;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Accessor for animating a pair of float values of its target
 */
public class ActorPositionAccessor implements TweenAccessor<com.badlogic.gdx.f.a.b.e> {
    public static final int XY = 0;

    @Override
    public int getValues(com.badlogic.gdx.f.a.b.e target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case XY:
                returnValues[0] = target.l();
                returnValues[1] = target.m();
                return 2;
            // Any other tween type reports 0 values, and setValues ignores it.
            default:
                return 0;
        }
    }

    @Override
    public void setValues(com.badlogic.gdx.f.a.b.e target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case XY:
                target.a(newValues[0], newValues[1]);
                break;
        }
    }
}
