// Stand-in for libGDX ApplicationListener.
package com.badlogic.gdx;

public interface c
{
    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
