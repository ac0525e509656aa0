// Stands in for libGDX scene2d Stage: the actor tree, its actions, touch routing and a text print.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.m;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.o;
import com.badlogic.gdx.utils.Array;

public class h implements m {
    // kinds printed for the stand-in widgets, by class name after "com.badlogic.gdx.f.a."
    private static final String[] KINDS = {"b_2", "Actor", "e", "Group", "b.a_2", "Button", "b.e", "Image",
            "b.h", "Label", "b.j", "ProgressBar", "b.k", "ScrollPane", "b.n", "Table", "b.o", "TextButton",
            "b.s", "Window"};

    private final com.badlogic.gdx.graphics.h camera;
    private final e root = new e();
    // a listener that took a touch down, with its actor, the target, pointer and button
    private static class a_3 {
        d listener;
        b_2 actor, target;
        int pointer, button;
    }

    private final Array<a_3> touchFocuses = new Array<>();

    public h(com.badlogic.gdx.graphics.h camera) {
        this.camera = camera;
        root.a(i.childrenOnly);
    }

    public com.badlogic.gdx.graphics.h getCamera() {
        return camera;
    }

    // addActor
    public void b(b_2 actor) {
        root.addActor(actor);
    }

    // clear: removes every actor and action
    public void f() {
        root.c();
        root.clearChildren();
    }

    // getActors: the live array of top-level actors
    public Array<b_2> d() {
        return root.getChildren();
    }

    // addAction
    public void a(a_2 action) {
        root.a(action);
    }

    // act with the frame time
    public void b() {
        act(com.badlogic.gdx.h.b.getDeltaTime());
    }

    public void act(float delta) {
        root.a(delta);
        root.validate();
    }

    // draw: the stand-in draws nothing
    public void a() {
    }

    // the topmost visible touchable actor at a point in stage coordinates, or null
    public b_2 hit(float stageX, float stageY) {
        root.validate();
        return root.hit(stageX, stageY, true);
    }

    // one line per visible actor, depth first, children indented
    public String print() {
        root.validate();
        StringBuilder out = new StringBuilder();
        for (b_2 actor : root.getChildren())
            print(actor, 0, out);
        return out.toString();
    }

    private void print(b_2 actor, int depth, StringBuilder out) {
        if (!actor.k()) return;
        for (int n = 0; n < depth; n++)
            out.append("  ");
        out.append(kind(actor.getClass()));
        CharSequence text = null;
        if (actor instanceof com.badlogic.gdx.f.a.b.h) text = ((com.badlogic.gdx.f.a.b.h) actor).getText();
        if (actor instanceof com.badlogic.gdx.f.a.b.o) text = ((com.badlogic.gdx.f.a.b.o) actor).R().getText();
        if (text != null) out.append(" \"").append(text).append('"');
        Vector2 low = actor.localToStageCoordinates(new Vector2(0, 0));
        Vector2 high = actor.localToStageCoordinates(new Vector2(actor.n(), actor.o()));
        out.append(' ').append(Math.round(low.x)).append(',').append(Math.round(low.y)).append(' ')
                .append(Math.round(high.x - low.x)).append('x').append(Math.round(high.y - low.y)).append('\n');
        // a text button's label is part of its line
        if (actor instanceof e && !(actor instanceof com.badlogic.gdx.f.a.b.o))
            for (b_2 child : ((e) actor).getChildren())
                print(child, depth + 1, out);
    }

    private static String kind(Class<?> type) {
        while (type.isAnonymousClass())
            type = type.getSuperclass();
        String name = type.getName();
        for (int n = 0; n < KINDS.length; n += 2)
            if (name.equals("com.badlogic.gdx.f.a." + KINDS[n])) return KINDS[n + 1];
        return type.getSimpleName();
    }

    private o toStage(int screenX, int screenY) {
        o point = new o();
        point.a(screenX, screenY, 0);
        return camera.a(point);
    }

    // offers the event to the listeners of the target and then of each ancestor
    private boolean fire(f event) {
        for (b_2 actor = event.getTarget(); actor != null; actor = actor.h()) {
            event.setListenerActor(actor);
            for (d listener : new Array<>(actor.getListeners()))
                if (listener.handle(event)) {
                    event.handle();
                    if (event.getType() != f.a_2.touchDown) continue;
                    a_3 focus = new a_3();
                    focus.listener = listener;
                    focus.actor = actor;
                    focus.target = event.getTarget();
                    focus.pointer = event.getPointer();
                    focus.button = event.o();
                    touchFocuses.add(focus);
                }
        }
        return event.isHandled();
    }

    // touchUp and touchDragged go to the listeners that took the touch down
    private boolean fireFocused(f.a_2 type, int screenX, int screenY, int pointer, int button) {
        o point = toStage(screenX, screenY);
        boolean handled = false;
        for (a_3 focus : new Array<>(touchFocuses)) {
            if (focus.pointer != pointer || type == f.a_2.touchUp && focus.button != button) continue;
            if (type == f.a_2.touchUp) touchFocuses.removeValue(focus, true);
            f event = new f(type, point.a, point.b, pointer, button);
            event.setTarget(focus.target);
            event.setListenerActor(focus.actor);
            if (focus.listener.handle(event)) handled = true;
        }
        return handled;
    }

    // keyDown
    @Override
    public boolean a(int keycode) {
        return false;
    }

    // keyUp
    @Override
    public boolean b(int keycode) {
        return false;
    }

    // keyTyped
    @Override
    public boolean a(char character) {
        return false;
    }

    // touchDown: false when no actor's listener takes it, so the next processor gets it
    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        o point = toStage(screenX, screenY);
        b_2 target = hit(point.a, point.b);
        if (target == null) return false;
        f event = new f(f.a_2.touchDown, point.a, point.b, pointer, button);
        event.setTarget(target);
        return fire(event);
    }

    // touchUp
    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        return fireFocused(f.a_2.touchUp, screenX, screenY, pointer, button);
    }

    // touchDragged
    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        return fireFocused(f.a_2.touchDragged, screenX, screenY, pointer, 0);
    }

    // mouseMoved
    @Override
    public boolean a(int screenX, int screenY) {
        return false;
    }

    // scrolled
    @Override
    public boolean c(int amount) {
        return false;
    }
}
