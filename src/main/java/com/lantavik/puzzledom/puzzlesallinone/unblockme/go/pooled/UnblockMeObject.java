/*
 * Carries no fields or methods, just an empty public constructor.
 */
package com.lantavik.puzzledom.puzzlesallinone.unblockme.go.pooled;

public class UnblockMeObject {

    public UnblockMeObject() {
    }
}
