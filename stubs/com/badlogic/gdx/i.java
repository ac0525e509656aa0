// Stand-in for libGDX Graphics: screen size in pixels, the GL object and the frame time.
package com.badlogic.gdx;

public interface i
{
    int c();

    int d();

    com.badlogic.gdx.graphics.e b();

    float getDeltaTime();
}
