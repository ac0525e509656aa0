/*
 * Declares no state or behaviour; only an empty public constructor.
 */
package com.lantavik.puzzledom.puzzlesallinone.sokoban.go.pooled;

public class SokobanObject {

    public SokobanObject() {
    }
}
