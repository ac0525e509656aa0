/*
 * An empty class whose sole member is a public no-argument constructor.
 */
package com.lantavik.puzzledom.puzzlesallinone.unrollme.go.pooled;

public class UnrollMeObject {

    public UnrollMeObject() {
    }
}
