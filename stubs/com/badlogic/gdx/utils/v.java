// Stand-in for libGDX Pool: obtain reuses freed objects, else makes a new one.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public abstract class v<T>
{
    private final ArrayList<T> freeObjects = new ArrayList<T>();

    protected abstract T b();

    public T c()
    {
        return freeObjects.isEmpty() ? b() : freeObjects.remove(freeObjects.size() - 1);
    }

    public void free(T object)
    {
        freeObjects.add(object);
    }
}
