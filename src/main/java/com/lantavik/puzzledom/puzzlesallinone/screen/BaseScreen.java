/*
 * Base for the game's screens. The constructor sets up a world camera sized by setScreenWidth and
 * a multiplexer with BackKey ahead of the shared stage. show installs that multiplexer, and render
 * passes the frame delta to the stage's act and then calls a() on it. Subclasses override
 * backButtonPressed and the empty lifecycle hooks.
 */
package com.lantavik.puzzledom.puzzlesallinone.screen;

import com.lantavik.puzzledom.puzzlesallinone.PuzzleGame;

/**
 * A screen of the game. The HUD is 720 wide and default_height tall; the world camera shows
 * screenWidth by screenHeight world units. Input goes first to the back key, then to the stage,
 * then to what the screen adds to the multiplexer.
 */
public class BaseScreen {

    /**
     * Computed once, when the class loads, as 720 times h.b.d() over h.b.c(). With 1920 and 1080
     * it is 1280. hudHeight copies it, so every screen shares this value.
     */
    public static float default_height = 720.0f * com.badlogic.gdx.h.b.d() / com.badlogic.gdx.h.b.c();

    public PuzzleGame game;

    public com.badlogic.gdx.graphics.h camera;

    public com.badlogic.gdx.graphics.h hudCamera;

    public float screenWidth;

    public float screenHeight;

    public float hudWidth = 720.0f;

    public float hudHeight = default_height;

    public float topSafeSpace;

    public float bottomSafeSpace;

    public com.badlogic.gdx.n multiplexer;

    public BaseScreen(PuzzleGame game) {
        this.game = game;
        // The HUD camera is the stage's own camera, so HUD coordinates are stage coordinates.
        hudCamera = game.stage.getCamera();
        camera = new com.badlogic.gdx.graphics.h();
        setScreenWidth(720);
        // BackKey comes before the stage, so it sees keys first. It takes only keycode 4 and
        // returns false for everything else, which lets those events reach the stage.
        multiplexer = new com.badlogic.gdx.n(new BackKey(), game.stage);
    }

    /**
     * Keeps the same ratio as default_height: width 720 with d() 1920 and c() 1080 gives
     * screenHeight 1280. The camera is then set to those units.
     */
    public void setScreenWidth(int width) {
        screenWidth = width;
        screenHeight = width * (float) com.badlogic.gdx.h.b.d() / com.badlogic.gdx.h.b.c();
        camera.setToOrtho(false, screenWidth, screenHeight);
    }

    public void show() {
        com.badlogic.gdx.h.d.setInputProcessor(multiplexer);
    }

    public void hide() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void render(float delta) {
        game.stage.act(delta);
        game.stage.a();
    }

    public void backButtonPressed() {
    }

    // Hands the back key (keycode 4) to backButtonPressed
    private class BackKey implements com.badlogic.gdx.m {
        public boolean a(int keycode) {
            if (keycode != 4)
                return false;
            backButtonPressed();
            return true;
        }

        /**
         * Also takes the release of keycode 4, so the stage never gets only half of that key
         * press.
         */
        public boolean b(int keycode) {
            return keycode == 4;
        }

        public boolean a(char character) {
            return false;
        }

        public boolean a(int screenX, int screenY, int pointer, int button) {
            return false;
        }

        public boolean b(int screenX, int screenY, int pointer, int button) {
            return false;
        }

        public boolean a(int screenX, int screenY, int pointer) {
            return false;
        }

        public boolean a(int screenX, int screenY) {
            return false;
        }

        public boolean c(int amount) {
            return false;
        }
    }
}
