package com.lantavik.common.ui;

import com.badlogic.gdx.f.a.b.a_2;
import com.badlogic.gdx.f.a.b.c;
import com.badlogic.gdx.f.a.b.m;

/**
 * A button showing the skin's image of its style name in a cell that can be sized.
 */
public class CloseButton extends a_2 {

    private c imageCell;

    public CloseButton(m skin, String styleName) {
        super(skin, styleName);
        imageCell = e(new com.badlogic.gdx.f.a.b.e(skin.f(styleName)));
    }

    // The image cell
    public c R() {
        return imageCell;
    }
}
