// Stands in for libGDX scene2d Button: a touchable table with the skin's drawable of its style as background.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.i;

public class a_2 extends n {
    public a_2(m skin, String styleName) {
        a(skin);
        a(skin.f(styleName));
        a(i.enabled);
    }
}
