/*
 * Has no state or behaviour; only an empty public constructor.
 */
package com.lantavik.puzzledom.puzzlesallinone.shikaku.go.pooled;

public class ShikakuObject {

    public ShikakuObject() {
    }
}
