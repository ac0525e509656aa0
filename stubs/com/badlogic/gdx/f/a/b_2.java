// Stands in for libGDX scene2d Actor: bounds, origin, scale, colour, visibility, actions, listeners.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class b_2 {
    private e parent;
    private float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1;
    private final Color color = new Color(1, 1, 1, 1);
    private boolean visible = true;
    private i touchable = i.enabled;
    private final Array<a_2> actions = new Array<>();
    private final Array<d> listeners = new Array<>();

    // act: runs the actions, dropping each one that is done
    public void a(float delta) {
        for (int n = 0; n < actions.size; n++) {
            a_2 action = actions.get(n);
            if (action.act(delta) && n < actions.size) {
                int index = actions.get(n) == action ? n : actions.indexOf(action, true);
                if (index != -1) {
                    actions.removeIndex(index);
                    action.setActor(null);
                    n--;
                }
            }
        }
    }

    // draw: the stand-in draws nothing
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
    }

    // lays out this actor's content before hit tests and prints
    public void validate() {
    }

    public b_2 hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != i.enabled) return null;
        if (!visible) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    public Vector2 parentToLocalCoordinates(Vector2 v) {
        v.x = (v.x - x - originX) / scaleX + originX;
        v.y = (v.y - y - originY) / scaleY + originY;
        return v;
    }

    public Vector2 localToParentCoordinates(Vector2 v) {
        v.x = (v.x - originX) * scaleX + originX + x;
        v.y = (v.y - originY) * scaleY + originY + y;
        return v;
    }

    public Vector2 stageToLocalCoordinates(Vector2 v) {
        if (parent != null) parent.stageToLocalCoordinates(v);
        return parentToLocalCoordinates(v);
    }

    public Vector2 localToStageCoordinates(Vector2 v) {
        for (b_2 a = this; a != null; a = a.parent)
            a.localToParentCoordinates(v);
        return v;
    }

    // addAction
    public void a(a_2 action) {
        action.setActor(this);
        actions.add(action);
    }

    // getActions
    public Array<a_2> b() {
        return actions;
    }

    // clearActions
    public void c() {
        for (a_2 action : actions)
            action.setActor(null);
        actions.clear();
    }

    // addListener
    public void a(d listener) {
        // A null listener is accepted here and nothing is returned, unlike libGDX, which throws
        // IllegalArgumentException on null and returns whether the listener was added.
        if (!listeners.contains(listener, true)) listeners.add(listener);
    }

    Array<d> getListeners() {
        return listeners;
    }

    // getParent
    public e h() {
        return parent;
    }

    void setParent(e parent) {
        this.parent = parent;
    }

    // isVisible
    public boolean k() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    // setTouchable
    public void a(i touchable) {
        this.touchable = touchable;
    }

    public i getTouchable() {
        return touchable;
    }

    // setPosition
    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    // setBounds
    public void a(float x, float y, float width, float height) {
        a(x, y);
        c(width, height);
    }

    // setX
    public void b(float x) {
        this.x = x;
    }

    // setY
    public void c(float y) {
        this.y = y;
    }

    // setWidth
    public void d(float width) {
        this.width = width;
    }

    // setHeight
    public void e(float height) {
        this.height = height;
    }

    // setSize
    public void c(float width, float height) {
        // No hook runs when the size changes here, whereas libGDX calls sizeChanged(), which its
        // widgets use to invalidate their layout.
        this.width = width;
        this.height = height;
    }

    // setOrigin
    public void d(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    // setScale
    public void f(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    // getX, getY, getWidth, getHeight
    public float l() {
        return x;
    }

    public float m() {
        return y;
    }

    public float n() {
        return width;
    }

    public float o() {
        return height;
    }

    // getPrefWidth and getPrefHeight: widgets compute theirs, a plain actor gives its size
    public float N() {
        return width;
    }

    public float O() {
        return height;
    }

    // getScaleX, getScaleY
    public float v() {
        return scaleX;
    }

    public float w() {
        return scaleY;
    }

    // getZIndex: the index among the parent's children
    public int A() {
        return parent == null ? -1 : parent.getChildren().indexOf(this, true);
    }

    // setZIndex
    public void c(int index) {
        if (parent == null) return;
        Array<b_2> children = parent.getChildren();
        if (!children.removeValue(this, true)) return;
        // A negative index is clamped to 0 here, whereas libGDX throws IllegalArgumentException
        // for it.
        children.insert(Math.min(Math.max(index, 0), children.size), this);
    }

    // getColor: the live colour
    public Color y() {
        return color;
    }

    // setColor
    public void a(Color color) {
        this.color.set(color);
    }
}
