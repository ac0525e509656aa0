package com.lantavik.puzzledom.puzzlesallinone.screen;

import com.lantavik.puzzledom.puzzlesallinone.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchLevelTest {
    @Test
    public void explore() {
        GameDriver d = new GameDriver().run(2);
        d.tapText("Claim").run(1);
        d.tapText("Boxes").run(0.5).tapText("1").run(1);
        LevelScreen s = (LevelScreen) d.game.getScreen();
        System.out.println(d.screen());
        for (int i = 0; i < 12; i++) {
            System.out.println("hand " + s.handImage.l() + "," + s.handImage.m() + " cam " + s.camera.viewportWidth + "x" + s.camera.viewportHeight + " hud " + s.hudHeight);
            d.run(0.1);
        }
        System.out.println("hints " + d.game.player.getHints() + " level " + d.game.player.playerLevel + " total " + d.game.player.getTotalLevels());
    }
}
