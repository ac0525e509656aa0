// Stands in for libGDX scene2d Action: one step of behaviour run on an actor each act.
package com.badlogic.gdx.f.a;

public abstract class a_2 {
    private b_2 actor;

    // returns true when the action is done
    public abstract boolean act(float delta);

    public void restart() {
    }

    public void setActor(b_2 actor) {
        this.actor = actor;
    }

    public b_2 getActor() {
        return actor;
    }
}
