// Stand-in for libGDX's StringBuilder, over java.lang.StringBuilder.
package com.badlogic.gdx.utils;

public class aj
{
    private final java.lang.StringBuilder text = new java.lang.StringBuilder();

    public void a(int length)
    {
        text.setLength(length);
    }

    public aj b(int value)
    {
        text.append(value);
        return this;
    }

    public aj c(String value)
    {
        text.append(value);
        return this;
    }

    public aj a(float value)
    {
        text.append(value);
        return this;
    }

    public aj a(boolean value)
    {
        text.append(value);
        return this;
    }

    @Override
    public String toString()
    {
        return text.toString();
    }
}
