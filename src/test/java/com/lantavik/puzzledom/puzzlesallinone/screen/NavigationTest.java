package com.lantavik.puzzledom.puzzlesallinone.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lantavik.puzzledom.puzzlesallinone.GameDriver;
import com.lantavik.puzzledom.puzzlesallinone.boxes.screen.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Navigate: title, level select and back, a boxes level, its menu by the back key: info, back, home. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Test
    public void titleToLevelAndHome() {
        // Today's reward already taken: the daily reward popup, which comes when the time fetch ends, stays away
        RuntimeEnvironment.getApplication().getSharedPreferences("puzzledom", Context.MODE_PRIVATE).edit()
                .putLong("reward_day", System.currentTimeMillis() / 86400000L + 1).commit();
        GameDriver d = new GameDriver();
        assertShows(d, TitleScreen.class, "Boxes", "Shikaku");

        d.tapText("Boxes").run(0.5);
        assertShows(d, LevelSelectScreen.class, "Boxes", "Easy", "1", "Back");
        d.back().run(0.5);
        assertShows(d, TitleScreen.class, "Boxes", "Shikaku");

        d.tapText("Boxes").run(0.5).tapText("1").run(1);
        assertShows(d, GameScreen.class, "Easy - 1");

        // On a level the back key opens the menu; the home button is then on the screen below the HUD
        GameScreen level = (GameScreen) d.game.getScreen();
        assertFalse(level.menuVisible);
        d.back().run(1);
        assertTrue(level.menuVisible);
        assertTrue(level.menuTable.m() + level.menuTable.o() <= level.hud.m() + 12);
        // info shows the tutorial, which the back key closes; the menu's back button leads to level select
        d.tap(level.menuTable.getChildren().get(1)).run(1);
        assertTrue(d.screen(), d.screen().contains("\"How to play\""));
        d.back().run(1);
        assertFalse(d.screen(), d.screen().contains("\"How to play\""));
        d.tap(level.menuTable.getChildren().get(2)).run(2);
        assertShows(d, LevelSelectScreen.class, "Boxes", "Easy", "1");
        d.tapText("1").run(1);
        level = (GameScreen) d.game.getScreen();
        d.back().run(1);
        d.tap(level.menuTable.getChildren().first()).run(2);
        assertShows(d, TitleScreen.class, "Boxes", "Shikaku");
        assertFalse(d.screen(), d.screen().contains("Easy - 1"));
    }

    private static void assertShows(GameDriver d, Class<?> screenClass, String... texts) {
        assertEquals(screenClass, d.game.getScreen().getClass());
        for (String text : texts)
            assertTrue(text + " missing:\n" + d.screen(), d.screen().contains("\"" + text + "\""));
    }
}
