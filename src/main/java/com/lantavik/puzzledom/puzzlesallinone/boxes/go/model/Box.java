package com.lantavik.puzzledom.puzzlesallinone.boxes.go.model;

import com.badlogic.gdx.math.m;
import com.badlogic.gdx.utils.Array;

/**
 * Plain state holder. The getters hand out the live bounds and arrays, so callers change the box
 * directly.
 */
public class Box
{
	private int type;
	private boolean selected;
	private boolean highlighted;
	private m bounds;
	private m startBounds;
	private Array<Integer> neighbors;
    private Array<Integer> matches;
	private float scale;
	private int slot;
	
	public Box()
    {
		// Bounds start as 0,0,1,1 and the arrays start empty rather than null, so callers never
		// have to null-check them.
		bounds = new m(0, 0, 1.0F, 1.0F);
		startBounds = new m(0, 0, 1.0F, 1.0F);
		neighbors = new Array<Integer>();
        matches = new Array<Integer>();
	}
	
	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public boolean getSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public m getBounds()
	{
		return bounds;
	}
	
	public Array<Integer> getNeighbors()
	{
		return neighbors;
	}
	
	public Array<Integer> getMatches()
	{
		return matches;
	}

	public m getStartBounds()
	{
		return startBounds;
	}

	public boolean getHighlighted()
	{
		return highlighted;
	}

	public void setHighlighted(boolean highlighted)
	{
		this.highlighted = highlighted;
	}

	public float getScale()
	{
		return scale;
	}

	public void setScale(float scale)
	{
		this.scale = scale;
	}

	public int getSlot()
	{
		return slot;
	}

	public void setSlot(int slot)
	{
		this.slot = slot;
	}
}
