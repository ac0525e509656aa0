// Stand-in for libGDX JsonWriter: only its output type enum is used.
package com.badlogic.gdx.utils;

public class m
{
    public enum b_2 { json }
}
