/*
 * An empty pooled object that holds no state and has only a no-argument constructor.
 */
package com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled;

public class BridgeObject {

    public BridgeObject() {
    }
}
