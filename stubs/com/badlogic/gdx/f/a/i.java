// Stands in for libGDX scene2d Touchable.
package com.badlogic.gdx.f.a;

public enum i {
    enabled, disabled, childrenOnly
}
