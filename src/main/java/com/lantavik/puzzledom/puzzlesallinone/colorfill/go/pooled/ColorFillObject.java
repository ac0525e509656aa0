/*
 * An empty pooled object that holds no state and has only a no-argument constructor.
 */
package com.lantavik.puzzledom.puzzlesallinone.colorfill.go.pooled;

public class ColorFillObject {

    public ColorFillObject() {
    }
}
