/*
 * An empty pooled object that holds no state and has only a no-argument constructor.
 */
package com.lantavik.puzzledom.puzzlesallinone.dots.go.pooled;

public class DotsObject {

    public DotsObject() {
    }
}
