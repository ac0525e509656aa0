// Stands in for libGDX ClickListener: clicked fires when a touch goes up over the actor it went down on.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.math.Vector2;

public class e implements d {
    private boolean pressed;
    private int pressedPointer = -1;

    public void clicked(f event, float x, float y) {
    }

    @Override
    public boolean handle(c_2 event) {
        if (!(event instanceof f)) return false;
        f input = (f) event;
        switch (input.getType()) {
            case touchDown:
                if (pressed) return false;
                pressed = true;
                pressedPointer = input.getPointer();
                return true;
            case touchUp:
                if (input.getPointer() != pressedPointer) return true;
                b_2 actor = input.getListenerActor();
                Vector2 point = actor.stageToLocalCoordinates(new Vector2(input.getStageX(), input.getStageY()));
                boolean over = false;
                // With no tap-square tolerance and no button filter, unlike libGDX, whose default
                // listener clicks only for the left button.
                for (b_2 hit = actor.hit(point.x, point.y, true); hit != null; hit = hit.h())
                    over |= hit == actor;
                pressed = false;
                pressedPointer = -1;
                if (over) clicked(input, point.x, point.y);
                return true;
            default:
                return true;
        }
    }
}
