// Stand-in for libGDX Sound: plays nothing, counts how often it was played.
package com.badlogic.gdx.audio;

public class b
{
    private int playCount;

    public b(String name)
    {
    }

    public long play()
    {
        return ++playCount;
    }

    public long loop()
    {
        return ++playCount;
    }

    public void stop()
    {
    }

    public int getPlayCount()
    {
        return playCount;
    }
}
