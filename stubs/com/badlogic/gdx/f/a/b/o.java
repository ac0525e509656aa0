// Stands in for libGDX scene2d TextButton: a button holding a centred label.
package com.badlogic.gdx.f.a.b;

public class o extends a_2 {
    private final h label;

    public o(String text, m skin, String styleName) {
        super(skin, styleName);
        label = new h(text, skin.a(styleName, h.a_2.class));
        label.d(1);
        e(label).h().d();
        c(N(), O());
    }

    // setText
    public void a(String text) {
        label.a(text);
    }

    // getLabel
    public h R() {
        return label;
    }
}
