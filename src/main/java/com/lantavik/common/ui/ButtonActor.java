package com.lantavik.common.ui;

import com.badlogic.gdx.f.a.b.a_2;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.c.g;

/**
 * A button laid out as a table, whose look can be swapped for another ButtonImage.
 */
public class ButtonActor extends a_2 {

    public static class ButtonImage {
        public g up;
    }

    public ButtonActor(m skin, String styleName) {
        super(skin, styleName);
    }

    public void a(ButtonImage style) {
        a(style.up);
    }
}
