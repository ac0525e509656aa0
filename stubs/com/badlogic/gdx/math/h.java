// Stand-in for libGDX Matrix4 (a camera's combined matrix): only passed along, nothing reads it.
package com.badlogic.gdx.math;

public class h
{
}
