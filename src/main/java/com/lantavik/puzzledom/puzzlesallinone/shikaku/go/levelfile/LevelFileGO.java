package com.lantavik.puzzledom.puzzlesallinone.shikaku.go.levelfile;

import com.badlogic.gdx.utils.Array;

/**
 * A shikaku level as read from its json file. b holds one entry per cell of the board (x from 0
 * at the left, y from 0 at the bottom), t set on the cells that hold a clue. s is the solution,
 * one "x,y,width,height" rectangle of cells per clue; a clue's number is its rectangle's area.
 */
public class LevelFileGO {
    private Array<BlockGO> b;
    private Array<String> s;

    public Array<BlockGO> getB() {
        return b;
    }

    public Array<String> getS() {
        return s;
    }
}
