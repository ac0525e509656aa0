/*
 * Checks the order PopupManager keeps for show and hide in a running game: the popup's place on
 * the stage, its movement over frames, and the moment the callback runs. These are recorded into
 * lists and counters and read after each run of frames. With a duration of zero, both calls
 * complete before returning.
 */
package com.lantavik.puzzledom.puzzlesallinone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.f.a.b_2;
import com.lantavik.puzzledom.puzzlesallinone.GameDriver;
import com.lantavik.puzzledom.puzzlesallinone.screen.BaseScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The popup manager's order: the popup is added, moves, and only then the callback runs. */
@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {
    @Test
    public void callbackRunsWhenTheMoveEnds() {
        final GameDriver d = new GameDriver();
        final b_2 popup = new b_2();
        popup.c(400, 300);
        // The y the popup must stand at when the show callback runs.
        final float centreY = (BaseScreen.default_height - 300) / 2;
        final List<String> done = new ArrayList<>();

        // Slides in from the top: on the stage at once, the callback once it stands centred
        d.game.popups.show(popup, 0, new PopupManager.Callback() {
            public void onDone() {
                done.add("shown at " + popup.l() + "," + popup.m());
            }
        });
        assertTrue(onStage(d, popup));
        // After 0.3 s the slide is still under way, above its centred y, and the callback has not
        // run; by 0.7 s it has.
        d.run(0.3);
        assertTrue(done.isEmpty());
        assertTrue(popup.m() > centreY);
        d.run(0.4);
        assertEquals("[shown at 160.0," + centreY + "]", done.toString());

        // Fades out: stays on the stage until the fade ends, then is removed before the callback
        d.game.popups.hide(popup, 4, new PopupManager.Callback() {
            public void onDone() {
                done.add("hidden, on stage " + onStage(d, popup));
            }
        });
        // Mid fade, the popup is still on the stage and only the show entry is recorded.
        d.run(0.3);
        assertTrue(onStage(d, popup));
        assertEquals(1, done.size());
        d.run(0.4);
        assertFalse(onStage(d, popup));
        assertEquals("hidden, on stage false", done.get(1));
    }

    @Test
    public void zeroDurationActsAtOnce() {
        GameDriver d = new GameDriver();
        b_2 popup = new b_2();
        popup.c(400, 300);
        final int[] calls = {0};
        PopupManager.Callback count = new PopupManager.Callback() {
            public void onDone() {
                calls[0]++;
            }
        };

        // With zero duration the callback runs inside the call, before any frame.
        d.game.popups.show(popup, 3, 0, null, count);
        assertEquals(1, calls[0]);
        assertTrue(onStage(d, popup));
        assertEquals(1, popup.y().a, 0);
        assertEquals((BaseScreen.default_height - 300) / 2, popup.m(), 0.01);

        d.game.popups.hide(popup, 4, 0, null, count);
        assertEquals(2, calls[0]);
        assertFalse(onStage(d, popup));
    }

    private static boolean onStage(GameDriver d, b_2 actor) {
        // true makes contains compare by identity.
        return d.game.stage.d().contains(actor, true);
    }
}
