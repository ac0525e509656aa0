package com.lantavik.puzzledom.puzzlesallinone;

import static org.junit.Assert.assertTrue;

import com.lantavik.puzzledom.puzzlesallinone.screen.TitleScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher comes up and shows the title screen. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsTitleScreen() {
        GameDriver driver = new GameDriver().run(3);
        String screen = driver.screen();
        System.out.println(screen);
        assertTrue(driver.game.getScreen() instanceof TitleScreen);
        assertTrue(screen, screen.contains("\"Boxes\"") && screen.contains("\"Shikaku\""));
    }
}
