// Stands in for libGDX scene2d Label: text with a style; its preferred size is estimated from the text.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.Color;

public class h extends b_2 {
    // LabelStyle
    public static class a_2 {
        // font
        public Object a;
        // fontColor
        public Color b;
        // background
        public com.badlogic.gdx.f.a.c.g c;
    }

    // the font size every placeholder font is taken to have
    private static final float FONT_SIZE = 32;

    private CharSequence text;
    private a_2 style;
    private boolean wrap;
    private int alignment = 8;
    private float fontScale = 1;

    public h(CharSequence text, a_2 style) {
        this.text = text;
        this.style = style;
        c(N(), O());
    }

    public h(CharSequence text, m skin, String styleName) {
        this(text, skin.a(styleName, a_2.class));
    }

    // setText
    public void a(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    // setStyle
    public void a(a_2 style) {
        this.style = style;
    }

    // getStyle
    public a_2 E() {
        return style;
    }

    // setWrap
    public void c(boolean wrap) {
        this.wrap = wrap;
    }

    // setAlignment (1 centre, 8 left)
    public void d(int alignment) {
        this.alignment = alignment;
    }

    // setFontScale
    public void g(float fontScale) {
        this.fontScale = fontScale;
    }

    private float textWidth() {
        return text.length() * 0.6f * FONT_SIZE * fontScale;
    }

    // a wrapped label keeps its width and grows in lines
    @Override
    public float N() {
        return wrap && n() > 0 ? n() : textWidth();
    }

    @Override
    public float O() {
        float lines = wrap && n() > 0 ? Math.max(1, (float) Math.ceil(textWidth() / n())) : 1;
        return lines * FONT_SIZE * fontScale;
    }
}
