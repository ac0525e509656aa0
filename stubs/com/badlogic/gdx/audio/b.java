// Stand-in for libGDX Sound: plays nothing, records how it was played.
package com.badlogic.gdx.audio;

public class b
{
    private final String name;
    private int playCount;
    private boolean looping;

    public b(String name)
    {
        this.name = name;
    }

    public long play()
    {
        return ++playCount;
    }

    public long loop()
    {
        looping = true;
        return ++playCount;
    }

    public void stop()
    {
        looping = false;
    }

    public int getPlayCount()
    {
        return playCount;
    }

    public boolean isLooping()
    {
        return looping;
    }

    public String getName()
    {
        return name;
    }
}
