// Stand-in for libGDX InputMultiplexer: offers each event to its processors in order.
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.Arrays;

public class n implements m
{
    private final ArrayList<m> processors = new ArrayList<m>();

    public n(m... processors)
    {
        this.processors.addAll(Arrays.asList(processors));
    }

    /**
     * Accepts a null processor, unlike libGDX InputMultiplexer, whose addProcessor throws
     * NullPointerException.
     */
    public void a(m processor)
    {
        processors.add(processor);
    }

    // a copy, so a processor may change the list while it handles an event
    private m[] items()
    {
        return processors.toArray(new m[0]);
    }

    @Override
    public boolean a(int keycode)
    {
        for(m p : items())
            if(p.a(keycode))
                return true;
        return false;
    }

    @Override
    public boolean b(int keycode)
    {
        for(m p : items())
            if(p.b(keycode))
                return true;
        return false;
    }

    @Override
    public boolean a(char character)
    {
        for(m p : items())
            if(p.a(character))
                return true;
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button)
    {
        for(m p : items())
            if(p.a(screenX, screenY, pointer, button))
                return true;
        return false;
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button)
    {
        for(m p : items())
            if(p.b(screenX, screenY, pointer, button))
                return true;
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer)
    {
        for(m p : items())
            if(p.a(screenX, screenY, pointer))
                return true;
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY)
    {
        for(m p : items())
            if(p.a(screenX, screenY))
                return true;
        return false;
    }

    @Override
    public boolean c(int amount)
    {
        for(m p : items())
            if(p.c(amount))
                return true;
        return false;
    }
}
