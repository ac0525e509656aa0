// Stand-in for libGDX InputProcessor; screen coordinates are pixels with y down.
package com.badlogic.gdx;

public interface m
{
    boolean a(int keycode);

    boolean b(int keycode);

    boolean a(char character);

    boolean a(int screenX, int screenY, int pointer, int button);

    boolean b(int screenX, int screenY, int pointer, int button);

    boolean a(int screenX, int screenY, int pointer);

    boolean a(int screenX, int screenY);

    boolean c(int amount);
}
