/*
 * An empty pooled object that holds no state and has only a no-argument constructor.
 */
package com.lantavik.puzzledom.puzzlesallinone.lazors.go.pooled;

public class LazorsMirrorObject {

    public LazorsMirrorObject() {
    }
}
