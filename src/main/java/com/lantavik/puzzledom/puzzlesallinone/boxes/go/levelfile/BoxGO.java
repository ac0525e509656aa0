package com.lantavik.puzzledom.puzzlesallinone.boxes.go.levelfile;

import com.badlogic.gdx.math.Vector2;

/**
 * One box of a level file: cell p, type t, and the optional solution steps as comma lists, d the
 * directions (Left, Right, Up, Down) and h their one-based move numbers.
 */
public class BoxGO {
    private Vector2 p;
    private int t;
    private String d;
    private String h;

    public Vector2 getP() {
        return p;
    }

    public int getT() {
        return t;
    }

    public String getD() {
        return d;
    }

    public String getH() {
        return h;
    }
}
