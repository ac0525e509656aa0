// Stands in for libGDX scene2d InputEvent: a touch in stage coordinates.
package com.badlogic.gdx.f.a;

public class f extends c_2 {
    // the event type
    public enum a_2 {
        touchDown, touchUp, touchDragged
    }

    private final a_2 type;
    private final float stageX, stageY;
    private final int pointer, button;

    public f(a_2 type, float stageX, float stageY, int pointer, int button) {
        this.type = type;
        this.stageX = stageX;
        this.stageY = stageY;
        this.pointer = pointer;
        this.button = button;
    }

    public a_2 getType() {
        return type;
    }

    public float getStageX() {
        return stageX;
    }

    public float getStageY() {
        return stageY;
    }

    public int getPointer() {
        return pointer;
    }

    // getButton: 0 for a touch
    public int o() {
        return button;
    }
}
