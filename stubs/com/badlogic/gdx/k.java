// Stand-in for libGDX Net: opens a URI.
package com.badlogic.gdx;

public interface k
{
    boolean a(String uri);
}
