// Stand-in for libGDX Preferences, kept in Android SharedPreferences (written through at once).
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class l
{
    private final SharedPreferences prefs;

    public l(SharedPreferences prefs)
    {
        this.prefs = prefs;
    }

    public l putInteger(String key, int value)
    {
        // libGDX keeps puts pending until flush(), but here apply() stores each one, so an app
        // that never flushes still keeps its values.
        prefs.edit().putInt(key, value).apply();
        return this;
    }

    public l putLong(String key, long value)
    {
        prefs.edit().putLong(key, value).apply();
        return this;
    }

    public l putFloat(String key, float value)
    {
        prefs.edit().putFloat(key, value).apply();
        return this;
    }

    public l putBoolean(String key, boolean value)
    {
        prefs.edit().putBoolean(key, value).apply();
        return this;
    }

    public l putString(String key, String value)
    {
        prefs.edit().putString(key, value).apply();
        return this;
    }

    public int getInteger(String key)
    {
        return getInteger(key, 0);
    }

    public int getInteger(String key, int defValue)
    {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue)
    {
        return prefs.getLong(key, defValue);
    }

    public float getFloat(String key, float defValue)
    {
        return prefs.getFloat(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue)
    {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue)
    {
        return prefs.getString(key, defValue);
    }

    public void remove(String key)
    {
        prefs.edit().remove(key).apply();
    }

    public void flush()
    {
        // values are written through when put
    }
}
