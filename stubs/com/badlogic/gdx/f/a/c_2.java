// Stands in for libGDX scene2d Event: target, current listener actor and handled flag.
package com.badlogic.gdx.f.a;

public class c_2 {
    private b_2 target, listenerActor;
    private boolean handled;

    public b_2 getTarget() {
        return target;
    }

    public void setTarget(b_2 target) {
        this.target = target;
    }

    public b_2 getListenerActor() {
        return listenerActor;
    }

    public void setListenerActor(b_2 listenerActor) {
        this.listenerActor = listenerActor;
    }

    public void handle() {
        handled = true;
    }

    public boolean isHandled() {
        return handled;
    }
}
