/*
 * Animates two properties of its target independently, so each tween changes only one of them:
 * type X reads k() and writes through g, and type Y reads l() and writes through i.
 */
package com.lantavik.puzzledom.puzzlesallinone.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.f.a.b.c;

/**
 * Accessor for animating two float properties of its target, one per tween type
 */
public class ActorXYAccessor implements TweenAccessor<c> {
    public static final int X = 0;
    public static final int Y = 1;

    @Override
    public int getValues(c target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            // Each case fills only slot 0 and returns 1, so the engine interpolates a single
            // value; types other than X and Y return 0 and are ignored when setting.
            case X:
                returnValues[0] = target.k();
                return 1;
            case Y:
                returnValues[0] = target.l();
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void setValues(c target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case X:
                target.g(newValues[0]);
                break;
            case Y:
                target.i(newValues[0]);
                break;
        }
    }
}
