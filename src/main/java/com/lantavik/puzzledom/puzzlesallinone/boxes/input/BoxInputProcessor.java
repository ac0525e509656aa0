/*
 * Takes the first pointer's press, release and drag events and passes them to the puzzle logic as
 * touchDown, touchUp and touchDragged. For each of these events, the screen coordinates go into a
 * shared point, camera.a is called on that point, and its a and b fields are then handed to the
 * puzzle. Every callback returns false, including the key, scroll and move ones, which do nothing
 * else.
 */
package com.lantavik.puzzledom.puzzlesallinone.boxes.input;

import com.badlogic.gdx.graphics.h;
import com.badlogic.gdx.m;
import com.badlogic.gdx.math.o;
import com.lantavik.puzzledom.puzzlesallinone.boxes.sliding.SlidingBoxPuzzle;

public class BoxInputProcessor implements m
{
	SlidingBoxPuzzle gameLogic;
	h camera;
	/**
	 * A single instance is reused for every event, so its values are overwritten on each call.
	 */
	o touchPoint;
	
	public BoxInputProcessor(SlidingBoxPuzzle gameLogic, h camera)
	{
		this.gameLogic = gameLogic;
		this.camera = camera;
		touchPoint = new o();
	}
	
	@Override
	public boolean a(int keycode)
	{
		return false;
	}
	
	@Override
	public boolean b(int keycode)
	{
		return false;
	}
	
	@Override
	public boolean a(char character)
	{
		return false;
	}
	
	@Override
	public boolean a(int screenX, int screenY, int pointer, int button)
	{
		// Only pointer 0 is handled, so touches from any other finger never reach the puzzle.
		if(pointer == 0)
		{
			touchPoint.a(screenX, screenY, 0.0F);
			// This runs before a and b are read, so the puzzle gets the point as it stands after
			// camera.a, not the raw screen integers.
			camera.a(touchPoint);
			gameLogic.touchDown(touchPoint.a, touchPoint.b);
		}
		return false;
	}
	
	@Override
	public boolean b(int screenX, int screenY, int pointer, int button)
	{
		if(pointer == 0)
		{
			touchPoint.a(screenX, screenY, 0.0F);
			camera.a(touchPoint);
			gameLogic.touchUp(touchPoint.a, touchPoint.b);
		}
		return false;
	}
	
	@Override
	public boolean a(int screenX, int screenY, int pointer)
	{
		if(pointer == 0)
		{
			touchPoint.a(screenX, screenY, 0.0F);
			camera.a(touchPoint);
			gameLogic.touchDragged(touchPoint.a, touchPoint.b);
		}
		return false;
	}
	
	@Override
	public boolean a(int screenX, int screenY)
	{
		return false;
	}
	
	@Override
	public boolean c(int amount)
	{
		return false;
	}
}
