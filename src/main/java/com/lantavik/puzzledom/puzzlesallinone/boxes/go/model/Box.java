/*
 * Holds the state of one puzzle box: its type, two bounds objects, lists of neighbor and match
 * indices, scale, id, falling state with velocity, and the paired hint lists. Other code reads and
 * changes the box through these getters and setters. Each getter for an Array or bounds object
 * returns the instance the box holds, so a caller that edits it changes the box itself.
 */
package com.lantavik.puzzledom.puzzlesallinone.boxes.go.model;

import com.badlogic.gdx.math.m;
import com.badlogic.gdx.utils.Array;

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
	private boolean falling;
	private float velocity;
	private Array<Integer> hintSteps;
	private Array<Integer> hintDirections;
	
	public Box()
    {
		// Both bounds objects start at 0, 0 with 1 and 1 for the other two values, and are
		// replaced only by the caller's in-place edits.
		bounds = new m(0, 0, 1.0F, 1.0F);
		startBounds = new m(0, 0, 1.0F, 1.0F);
		// All four lists are created empty here, so their getters never return null even before a
		// level fills them.
		neighbors = new Array<Integer>();
        matches = new Array<Integer>();
		hintSteps = new Array<Integer>();
		hintDirections = new Array<Integer>();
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

	// The id is the box's slot in the level file's list; undo finds boxes by it.
	public int getId()
	{
		return slot;
	}

	public void setId(int slot)
	{
		this.slot = slot;
	}

	/**
	 * Reads the same field as getSelected, so setRemoved and setSelected write one shared flag.
	 */
	public boolean isRemoved()
	{
		return selected;
	}

	public void setRemoved(boolean removed)
	{
		this.selected = removed;
	}

	public boolean isFalling()
	{
		return falling;
	}

	public void setFalling(boolean falling)
	{
		this.falling = falling;
	}

	public float getVelocity()
	{
		return velocity;
	}

	public void setVelocity(float velocity)
	{
		this.velocity = velocity;
	}

	/**
	 * Zero-based move numbers of this box's solution steps; index i pairs with hintDirections.
	 */
	public Array<Integer> getHintSteps()
	{
		return hintSteps;
	}

	/**
	 * 0 Left, 1 Right, 2 Up, 3 Down.
	 */
	public Array<Integer> getHintDirections()
	{
		return hintDirections;
	}
}
