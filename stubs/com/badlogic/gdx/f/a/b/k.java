// Stands in for libGDX scene2d ScrollPane: holds one widget at its preferred size, top aligned; no scrolling.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;

public class k extends com.badlogic.gdx.f.a.e {
    private final b_2 widget;
    private boolean disableX, disableY;

    public k(b_2 widget) {
        this.widget = widget;
        addActor(widget);
    }

    // setScrollingDisabled
    public void b(boolean x, boolean y) {
        disableX = x;
        disableY = y;
    }

    // getPrefWidth, getPrefHeight: the widget's
    @Override
    public float N() {
        return widget.N();
    }

    @Override
    public float O() {
        return widget.O();
    }

    @Override
    public void validate() {
        float width = disableX ? n() : Math.max(n(), widget.N());
        float height = Math.max(o(), widget.O());
        widget.a(0, o() - height, width, height);
        super.validate();
    }
}
