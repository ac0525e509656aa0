/*
 * Holds the changing state of one falling flake. The snow effect writes these values when it
 * scatters or respawns a flake and advances them each frame. The bounds object is created once and
 * then edited in place.
 */
package com.lantavik.puzzledom.puzzlesallinone.boxes.go.model;

import com.badlogic.gdx.math.m;

public class Snowflake
{
    /**
     * Used as an index into both the 16-entry size table and the 16 region list, so it must stay
     * in 0..15.
     */
    private int sizeIndex;
    private m bounds;
	/**
	 * Vertical change per second, drawn from -100 to -66; fallSpeed is the rate at which phase
	 * grows per second.
	 */
	private float driftSpeed;
    private float fallSpeed;
	private float swayAmplitude;
	/**
	 * Its integer part counts sway cycles, its fraction sets tilt, and its sine scales the
	 * horizontal sway when drawn.
	 */
	private float phase;
    private float tilt;
	/**
	 * Grows by 45 for each second of delta during update.
	 */
	private float rotation;
    
    public Snowflake()
    {
    	bounds = new m();
    }
    
    public void setSizeIndex(int index)
    {
    	sizeIndex = index;
    }
    
    public int getSizeIndex()
    {
    	return sizeIndex;
    }
    
    public m getBounds()
    {
        return bounds;
    }
    
    public void setDriftSpeed(float speed)
    {
        this.driftSpeed = speed;
    }
    
    public float getDriftSpeed()
    {
        return driftSpeed;
    }
    
    public void setFallSpeed(float speed)
    {
        this.fallSpeed = speed;
    }
    
    public float getFallSpeed()
    {
        return fallSpeed;
    }
    
    public void setSwayAmplitude(float amplitude)
    {
        this.swayAmplitude = amplitude;
    }
    
    public float getSwayAmplitude()
    {
    	return swayAmplitude;
	}
    
    public void setPhase(float phase)
    {
        this.phase = phase;
    }
    
    public float getPhase()
    {
        return phase;
    }
    
    public void setTilt(float tilt)
    {
        this.tilt = tilt;
    }
    
    public void setRotation(float rotation)
    {
    	this.rotation = rotation;
	}
	
	public float getRotation()
	{
		return rotation;
	}
}
