/*
 * The root of a level file, holding its BoxGO entries and returning them from getB.
 */
package com.lantavik.puzzledom.puzzlesallinone.boxes.go.levelfile;

import com.badlogic.gdx.utils.Array;

public class LevelFileGO {
    private Array<BoxGO> b;

    public Array<BoxGO> getB() {
        return b;
    }
}
