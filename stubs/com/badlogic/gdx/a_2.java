// Stand-in for libGDX Application (the parts the code uses).
package com.badlogic.gdx;

public interface a_2
{
    enum a_3 { Android, iOS }

    a_3 c();

    void a(Runnable runnable);

    l getPreferences(String name);
}
