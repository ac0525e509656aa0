/*
 * Forwards touches on the shikaku board to GameLogic. Only pointer 0 is handled: its down, drag
 * and up events each run the screen position through the camera and pass the result to touchDown,
 * touchDragged or touchUp, so a second finger can neither start nor bend a rectangle. The other
 * methods ignore their input, and every method returns false.
 */
package com.lantavik.puzzledom.puzzlesallinone.shikaku.input;

import com.badlogic.gdx.graphics.h;
import com.badlogic.gdx.m;
import com.badlogic.gdx.math.o;
import com.lantavik.puzzledom.puzzlesallinone.shikaku.logic.GameLogic;

public class BoardInputHandler implements m {

    GameLogic gameLogic;
    h camera;
    /**
     * One point is reused for every event and overwritten before each use, so it only ever holds
     * the latest converted position.
     */
    o touchPoint;

    public BoardInputHandler(GameLogic gameLogic, h camera) {
        this.gameLogic = gameLogic;
        this.camera = camera;
        touchPoint = new o();
    }

    @Override
    public boolean a(int keycode) {
        return false;
    }

    @Override
    public boolean b(int keycode) {
        return false;
    }

    @Override
    public boolean a(char character) {
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        // Only the first pointer draws; screen pixels are turned into board coordinates.
        if (pointer == 0) {
            touchPoint.a(screenX, screenY, 0);
            camera.a(touchPoint);
            gameLogic.touchDown(touchPoint.a, touchPoint.b);
        }
        return false;
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        if (pointer == 0) {
            touchPoint.a(screenX, screenY, 0);
            camera.a(touchPoint);
            gameLogic.touchUp(touchPoint.a, touchPoint.b);
        }
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        if (pointer == 0) {
            touchPoint.a(screenX, screenY, 0);
            camera.a(touchPoint);
            gameLogic.touchDragged(touchPoint.a, touchPoint.b);
        }
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean c(int amount) {
        return false;
    }
}
