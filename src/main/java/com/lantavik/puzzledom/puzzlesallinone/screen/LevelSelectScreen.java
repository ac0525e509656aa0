/*
 * Builds the level grid for one game type and category on the shared stage. It holds a title, a
 * button that builds this screen again for the next difficulty, one numbered button per level and
 * a back button. Level buttons open the game type's GameScreen through reflection. show logs the
 * visit with a variant taken from the type name.
 */
package com.lantavik.puzzledom.puzzlesallinone.screen;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.o;
import com.lantavik.puzzledom.puzzlesallinone.PuzzleGame;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;

import java.lang.reflect.Constructor;

/**
 * The levels of one game type and category, a button that moves to the next difficulty and a
 * back button to the title screen.
 */
public class LevelSelectScreen extends BaseScreen {

    Palette.GameType gameType;

    String category;

    public LevelSelectScreen(final PuzzleGame game, final Palette.GameType gameType, final String category, boolean fadeIn) {
        super(game);
        this.gameType = gameType;
        this.category = category;
        game.stage.f();

        h title = new h(game.strings.get("game." + gameType.name()), game.assets.skin, "label_title");
        title.a(0, hudHeight * 0.8f, hudWidth, 100);
        title.d(1);
        game.stage.b(title);

        // Cycles easy, medium, advanced, hard, expert
        final Palette.Difficulty next = Palette.Difficulty.values()[(Palette.Difficulty.valueOf(category).ordinal() + 1) % Palette.Difficulty.values().length];
        // The button is labelled with the current difficulty, not the next one. With five
        // difficulties, expert (ordinal 4) opens (4 + 1) % 5 = 0, which is easy again.
        o difficultyButton = new o(game.strings.get("difficulty." + category), game.assets.skin, "button_popup_ok_light");
        difficultyButton.a(160, hudHeight * 0.8f - 130, 400, 100);
        difficultyButton.a(game.buttonClickListener);
        difficultyButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                game.setScreen(new LevelSelectScreen(game, gameType, next.name(), false));
            }
        });
        game.stage.b(difficultyButton);

        // Five levels a row
        int levelCount = Palette.levelCounts.get(gameType.name()).get(category);
        // Button i goes to column i % 5 and row i / 5, spaced 125 apart. Level 7 (i = 6) sits at x
        // 60 + 125 = 185, 260 + 125 below the 0.8 line. A game type or category missing from
        // levelCounts makes the unboxing throw NullPointerException.
        for (int i = 0; i < levelCount; i++) {
            // level is 1-based and final, so each anonymous listener captures its own value.
            final int level = i + 1;
            o levelButton = new o("" + level, game.assets.skin, "button_popup_ok_light");
            levelButton.a(60 + i % 5 * 125, hudHeight * 0.8f - 260 - i / 5 * 125, 100, 100);
            levelButton.a(game.buttonClickListener);
            levelButton.a(new com.badlogic.gdx.f.a.c.e() {
                @Override
                public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                    openLevel(level);
                }
            });
            game.stage.b(levelButton);
        }

        o backButton = new o(game.strings.get("levelselect.back"), game.assets.skin, "button_popup_cancel_light");
        backButton.a(160, 60, 400, 100);
        backButton.a(game.buttonClickListener);
        backButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                backButtonPressed();
            }
        });
        game.stage.b(backButton);
    }

    // The game screen is found by name, as LevelScreen finds it
    private void openLevel(int level) {
        try {
            // The class name is built from the type name, so a type named boxes gives
            // ...boxes.screen.GameScreen. Its constructor must take exactly (PuzzleGame, String,
            // String, int, boolean, boolean).
            Class gameClass = Class.forName("com.lantavik.puzzledom.puzzlesallinone." + gameType.name() + ".screen.GameScreen");
            Constructor gameScreenConstructor = gameClass.getConstructor(PuzzleGame.class, String.class, String.class, int.class, boolean.class, boolean.class);
            // Passes the type name, the category and the 1-based level, then true and false for
            // the two boolean parameters.
            game.setScreen((BaseScreen) gameScreenConstructor.newInstance(game, gameType.name(), category, level, true, false));
        } catch (ReflectiveOperationException ex) {
            // On any reflective failure the stack trace is printed and the current screen stays.
            ex.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        // A type name with underscores logs its second part as the variant, so "x_y_z" logs "y". A
        // name without one logs "Classic".
        String[] parts = gameType.name().split("_");
        game.tracker.logLevelSelectScreen(gameType, parts.length > 1 ? parts[1] : "Classic", Palette.Difficulty.valueOf(category));
    }

    @Override
    public void backButtonPressed() {
        game.setScreen(new TitleScreen(game));
    }
}
