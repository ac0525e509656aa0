/*
 * Lets the tween engine change a libGDX Color in place, either all four channels together as type
 * 0 or only alpha as type 1; type 0 uses four buffer slots and type 1 uses one.
 */
package com.lantavik.puzzledom.puzzlesallinone.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.Color;

/**
 * Accessor for animating the r, g, b, and a of a Color
 */
public class ColorAccessor implements TweenAccessor<Color> {
    @Override
    public int getValues(Color target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 0: // RGBA
                returnValues[0] = target.r;
                returnValues[1] = target.g;
                returnValues[2] = target.b;
                returnValues[3] = target.a;
                return 4;
            case 1: // A
                returnValues[0] = target.a;
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void setValues(Color target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 0: // RGBA
                target.set(newValues[0], newValues[1], newValues[2], newValues[3]);
                break;
            // r, g and b are passed back as they are so only alpha moves; a type 1 tween from 1 to
            // 0 fades the color out without changing its hue.
            case 1: // A
                target.set(target.r, target.g, target.b, newValues[0]);
                break;
        }
    }
}
