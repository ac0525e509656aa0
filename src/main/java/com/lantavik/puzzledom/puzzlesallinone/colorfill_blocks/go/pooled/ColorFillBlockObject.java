/*
 * An empty pooled object that holds no state and has only a no-argument constructor.
 */
package com.lantavik.puzzledom.puzzlesallinone.colorfill_blocks.go.pooled;

public class ColorFillBlockObject {

    public ColorFillBlockObject() {
    }
}
