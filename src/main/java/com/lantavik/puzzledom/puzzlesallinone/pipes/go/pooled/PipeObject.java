/*
 * Holds no state: it has no fields and only an empty public no-argument constructor.
 */
package com.lantavik.puzzledom.puzzlesallinone.pipes.go.pooled;

public class PipeObject {

    public PipeObject() {
    }
}
