/*
 * Drives SettingsPrefs directly over the Robolectric preferences that LevelCompleteTest.store
 * returns. Values written there before construction are what the object reads, and a second object
 * over the same store shows what was persisted.
 */
package com.lantavik.puzzledom.puzzlesallinone.prefs;

import static com.lantavik.puzzledom.puzzlesallinone.screen.LevelCompleteTest.store;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.l;
import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.j;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player store: experience only for a first completion, the player level from it, the hint count. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPrefsTest {
    @Test
    public void experienceOnlyForAFirstCompletionAndLevelsFromIt() {
        SettingsPrefs player = new SettingsPrefs(new l(store()));
        // The first completion of easy level 1 earns 10 and a repeat earns 0, yet getTotalLevels
        // counts both calls, giving 2.
        assertEquals(10, player.awardExp("boxes", "easy", 1, 5));
        assertEquals(0, player.awardExp("boxes", "easy", 1, 5));
        assertEquals(2, player.getTotalLevels());
        assertEquals(1, player.playerLevel);
        // Medium level 3 earns 15, bringing the total to 25, and its code marks only the third
        // place.
        assertEquals(15, player.awardExp("shikaku", "medium", 3, 5));
        assertEquals("001", player.getLevelCode("shikaku", "medium"));
        assertEquals(2, player.playerLevel); // 25 exp, 20 make level 2
        assertEquals(2, new SettingsPrefs(new l(store())).playerLevel);
    }

    @Test
    public void hintsArePurchasedMissionAndDailyLessUsed() {
        // Seeds 5 mission hints and a daily array of two entries; with 12 bought and one used, 12
        // + 5 + 2 - 1 = 18.
        store().edit().putLong("mission_hints", 5).putString("daily_hints_array", new j().a(new LongArray(new long[] {1, 2}))).commit();
        SettingsPrefs player = new SettingsPrefs(new l(store()));
        player.addHints(12);
        player.useHint();
        assertEquals(18, player.getHints());
    }
}
