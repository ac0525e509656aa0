/*
 * An empty pooled object that holds no state and has only a no-argument constructor.
 */
package com.lantavik.puzzledom.puzzlesallinone.blocks_hexa.go.pooled;

public class HexaBlockObject {

    public HexaBlockObject() {
    }
}
