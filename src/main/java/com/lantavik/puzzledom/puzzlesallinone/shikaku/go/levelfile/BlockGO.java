/*
 * Holds a boolean flag and a Vector2 that starts as a new zero vector, so getP returns non-null
 * until setP stores another reference.
 */
package com.lantavik.puzzledom.puzzlesallinone.shikaku.go.levelfile;

import com.badlogic.gdx.math.Vector2;

public class BlockGO {
    private boolean t;
    private Vector2 p;

    public BlockGO(){
        this.p = new Vector2();
    }

    public Vector2 getP() {
        return p;
    }

    public void setP(Vector2 p) {
        this.p = p;
    }

    public boolean isT() {
        return t;
    }

    public void setT(boolean flag) {
        this.t = flag;
    }
}
