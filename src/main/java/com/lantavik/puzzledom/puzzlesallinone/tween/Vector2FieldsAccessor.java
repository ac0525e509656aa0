/*
 * Animates the two float fields a and b of its target together (XY) or one at a time (X for a, Y
 * for b), writing every change through the two-argument method a.
 */
package com.lantavik.puzzledom.puzzlesallinone.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.math.b_2;

/**
 * Accessor for animating the two float fields of its target, together or one at a time
 */
public class Vector2FieldsAccessor implements TweenAccessor<b_2> {
    public static final int XY = 0;
    public static final int X = 1;
    public static final int Y = 2;

    @Override
    public int getValues(b_2 target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case XY:
                returnValues[0] = target.a;
                returnValues[1] = target.b;
                return 2;
            case X:
                returnValues[0] = target.a;
                return 1;
            case Y:
                returnValues[0] = target.b;
                return 1;
            // Returning 0 marks the tween type as unknown, and setValues ignores it.
            default:
                return 0;
        }
    }

    @Override
    public void setValues(b_2 target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case XY:
                target.a(newValues[0], newValues[1]);
                break;
            // For a single field the other is re-read and passed unchanged, so with a = 1 and b =
            // 2 a Y tween reaching 7 calls a(1, 7).
            case X:
                target.a(newValues[0], target.b);
                break;
            case Y:
                target.a(target.a, newValues[0]);
                break;
        }
    }
}
