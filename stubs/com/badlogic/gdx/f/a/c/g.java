// Stands in for libGDX scene2d Drawable.
package com.badlogic.gdx.f.a.c;

public interface g {
    // getLeftWidth
    float a();

    // getRightWidth
    float b();

    // setBottomHeight
    void d(float bottomHeight);
}
