// Stand-in for libGDX Gdx: the static application, graphics, input, files and net objects.
package com.badlogic.gdx;

public class h
{
    public static a_2 a;
    public static i b;
    public static j d;
    public static e e;
    public static k f;
}
