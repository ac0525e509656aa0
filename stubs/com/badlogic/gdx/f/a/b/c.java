// Stands in for libGDX scene2d Cell: one table cell with its size, pads, span, fill and expand.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;

public class c {
    b_2 actor;
    int row, column, colspan = 1;
    // negative means the actor's preferred size
    float width = -1, height = -1;
    float padTop, padLeft, padBottom, padRight;
    boolean fillX, fillY, expandX, expandY;

    // takes pads, fill and expand from the row defaults
    void defaults(c from) {
        padTop = from.padTop;
        padLeft = from.padLeft;
        padBottom = from.padBottom;
        padRight = from.padRight;
        fillX = from.fillX;
        fillY = from.fillY;
        expandX = from.expandX;
        expandY = from.expandY;
    }

    float prefWidth() {
        return (width >= 0 ? width : actor == null ? 0 : actor.N()) + padLeft + padRight;
    }

    float prefHeight() {
        return (height >= 0 ? height : actor == null ? 0 : actor.O()) + padTop + padBottom;
    }

    // getActor
    public b_2 b() {
        return actor;
    }

    // size
    public c a(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    // width
    public c a(float width) {
        this.width = width;
        return this;
    }

    // height
    public c b(float height) {
        this.height = height;
        return this;
    }

    // colspan
    public c a(int colspan) {
        this.colspan = colspan;
        return this;
    }

    // pad
    public c e(float pad) {
        padTop = padLeft = padBottom = padRight = pad;
        return this;
    }

    // padTop, padLeft, padBottom, padRight
    public c f(float pad) {
        padTop = pad;
        return this;
    }

    public c g(float pad) {
        padLeft = pad;
        return this;
    }

    public c h(float pad) {
        padBottom = pad;
        return this;
    }

    public c i(float pad) {
        padRight = pad;
        return this;
    }

    // fill
    public c d() {
        fillX = fillY = true;
        return this;
    }

    // fillX
    public c e() {
        fillX = true;
        return this;
    }

    // fillY (guessed)
    public c f() {
        fillY = true;
        return this;
    }

    // center (guessed; actors are centred in their cells anyway)
    public c g() {
        return this;
    }

    // expand
    public c h() {
        expandX = expandY = true;
        return this;
    }

    // expandX
    public c i() {
        expandX = true;
        return this;
    }

    // uniform (guessed; not used by the simple layout)
    public c j() {
        return this;
    }

    // getPadLeft and getPadRight (guessed: a tween accessor reads them and writes them back with g and i)
    public float k() {
        return padLeft;
    }

    public float l() {
        return padRight;
    }
}
