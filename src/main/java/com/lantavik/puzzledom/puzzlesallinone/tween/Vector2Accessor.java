/*
 * Lets the tween engine move a libGDX Vector2 on both axes at once (XY) or on one axis (X or Y),
 * reading the public x and y fields and writing through set.
 */
package com.lantavik.puzzledom.puzzlesallinone.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.math.Vector2;

/**
 * Accessor for animating the fields of a Vector2
 */
public class Vector2Accessor implements TweenAccessor<Vector2> {
    public static final int XY = 0;
    public static final int X = 1;
    public static final int Y = 2;

    @Override
    public int getValues(Vector2 target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case XY:
                returnValues[0] = target.x;
                returnValues[1] = target.y;
                return 2;
            case X:
                returnValues[0] = target.x;
                return 1;
            case Y:
                returnValues[0] = target.y;
                return 1;
            // Unknown tween types report no values, and setValues does nothing for them.
            default:
                return 0;
        }
    }

    @Override
    public void setValues(Vector2 target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case XY:
                target.set(newValues[0], newValues[1]);
                break;
            // Single-axis tweens pass the other component back unchanged, so with target (1, 2) an
            // X tween reaching 5 leaves it at (5, 2).
            case X:
                target.set(newValues[0], target.y);
                break;
            case Y:
                target.set(target.x, newValues[0]);
                break;
        }
    }
}
