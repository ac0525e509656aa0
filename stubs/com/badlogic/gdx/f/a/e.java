// Stands in for libGDX scene2d Group: an actor holding child actors in z-order.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class e extends b_2 {
    private final Array<b_2> children = new Array<>();
    private boolean transform = true;

    // act: the group's actions, then each child's
    @Override
    public void a(float delta) {
        super.a(delta);
        for (b_2 child : new Array<>(children))
            child.a(delta);
    }

    @Override
    public void validate() {
        for (b_2 child : new Array<>(children))
            child.validate();
    }

    @Override
    public b_2 hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() == i.disabled) return null;
        if (!k()) return null;
        Vector2 point = new Vector2();
        for (int n = children.size - 1; n >= 0; n--) {
            b_2 child = children.get(n);
            child.parentToLocalCoordinates(point.set(x, y));
            b_2 hit = child.hit(point.x, point.y, touchable);
            if (hit != null) return hit;
        }
        return super.hit(x, y, touchable);
    }

    public void addActor(b_2 actor) {
        // Re-adding a child of this group moves it to the top here, whereas libGDX returns early
        // and leaves it where it was.
        if (actor.h() != null) actor.h().d(actor);
        children.add(actor);
        actor.setParent(this);
    }

    // removeActor
    public boolean d(b_2 actor) {
        if (!children.removeValue(actor, true)) return false;
        actor.setParent(null);
        return true;
    }

    public void clearChildren() {
        for (b_2 child : children)
            child.setParent(null);
        children.clear();
    }

    // the live array of children
    public Array<b_2> getChildren() {
        return children;
    }

    // setTransform
    public void c(boolean transform) {
        this.transform = transform;
    }
}
