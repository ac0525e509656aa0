// Stands in for libGDX scene2d EventListener.
package com.badlogic.gdx.f.a;

public interface d {
    // returns true when the event was handled
    boolean handle(c_2 event);
}
