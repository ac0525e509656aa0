// Stand-in for libGDX Batch.
package com.badlogic.gdx.graphics.g2d;

public interface a_2
{
    void a(com.badlogic.gdx.math.h projection);

    void a();

    void b();
}
