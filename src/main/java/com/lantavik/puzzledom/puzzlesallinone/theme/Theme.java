/*
 * Declares the two theme values, light and dark, with nothing attached.
 */
package com.lantavik.puzzledom.puzzlesallinone.theme;

public enum Theme {
    light, dark
}
