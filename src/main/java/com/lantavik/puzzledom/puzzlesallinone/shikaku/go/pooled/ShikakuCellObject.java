/*
 * Holds no fields or methods beyond an empty public constructor.
 */
package com.lantavik.puzzledom.puzzlesallinone.shikaku.go.pooled;

public class ShikakuCellObject {

    public ShikakuCellObject() {
    }
}
