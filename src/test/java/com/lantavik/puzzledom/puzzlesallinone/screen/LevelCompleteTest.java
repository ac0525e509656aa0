/*
 * Plays an easy Boxes level to completion through GameDriver and checks what follows: the
 * experience and rank shown, the stored level code, the share intent, and the chain of popups that
 * each press of Next brings before the next level opens. Each test seeds the puzzledom preferences
 * through store before the game starts, so the counts and codes it writes are the starting state.
 * The static helpers are shared with other tests: openBoxesLevel starts the game on a level,
 * solveByHand plays its single move, awaitLevel waits for the level screen to change, and
 * assertShows looks for exact label texts in the screen dump.
 */
package com.lantavik.puzzledom.puzzlesallinone.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lantavik.bridge.BridgeCallback;
import com.lantavik.puzzledom.puzzlesallinone.GameDriver;
import com.lantavik.puzzledom.puzzlesallinone.analytics.ScreenTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TimeZone;

/** Level complete: experience, level up, the popups of the next button in their order, the next level. */
@RunWith(RobolectricTestRunner.class)
public class LevelCompleteTest {
    @Test
    public void solvingALevelAwardsExperienceAndNextOpensTheNextLevel() {
        GameDriver d = openBoxesLevel("1");
        // A one-element array, so the anonymous callback can record the thread it was called on.
        final Thread[] completedOn = {null};
        d.game.tracker = new ScreenTracker(new BridgeCallback() {
            public void onReady() {}
            public void onMessage(String message) {}
            public void onEvent(String id, Map<String, Object> parameters) {
                if (id.equals("level_complete"))
                    completedOn[0] = Thread.currentThread();
            }
        });
        LevelScreen level = solveByHand(d);
        assertShows(d, "Level complete!", "Rank 1", "+10 XP");
        // Completed on the thread that runs the frames
        assertSame(Thread.currentThread(), completedOn[0]);
        // Only the first character turns to 1: there is one character per level of the category,
        // level 1 first.
        assertEquals("100", d.game.player.getLevelCode("boxes", "easy"));
        d.tapText("Share");
        // The share goes out as a chooser, so the text lives in the intent packed under
        // EXTRA_INTENT.
        Intent share = shadowOf(d.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I solved level 1 (Easy) of Boxes"));
        d.tapText("Minimize").run(1);
        assertFalse(d.screen().contains("Level complete!"));
        d.back().run(1); // maximizes it again
        assertShows(d, "Level complete!");
        d.tapText("Next");
        // awaitLevel returns only once a LevelScreen other than the solved one is shown.
        assertNotSame(level, awaitLevel(d, level));
        assertShows(d, "Easy - 2");
        assertFalse(d.screen().contains("Level complete!"));
    }

    @Test
    public void nextAfterTheLastLevelOfACategoryOpensTheNextDifficulty() {
        // 001 marks easy level 3 as done, so solving it again adds nothing to experience.
        store().edit().putString("boxes.easy", "001").commit();
        GameDriver d = openBoxesLevel("3");
        LevelScreen level = solveByHand(d);
        // Level 3 was completed before: it counts, but gives no experience
        assertShows(d, "Rank 1", "+0 XP");
        assertEquals(1, d.game.player.getTotalLevels());
        d.tapText("Next");
        awaitLevel(d, level);
        // Level 3 is the last of easy here, so Next moves on to Medium level 1.
        assertShows(d, "Medium - 1");
    }

    @Test
    public void levelUpShowsRankAndTheGameItUnlocks() {
        // 010 marks level 2 as done; its 10 and the 10 earned for level 1 make the 20 at which
        // rank 2 begins, as in SettingsPrefsTest.
        store().edit().putString("boxes.easy", "010").commit();
        GameDriver d = openBoxesLevel("1");
        LevelScreen level = solveByHand(d);
        assertShows(d, "Rank 2", "+10 XP");
        assertEquals(2, d.game.player.playerLevel);
        // Continue steps from the level complete popup to the rank popup, then to the unlock
        // popup, before Close returns to level complete.
        d.tapText("Continue").run(1);
        assertShows(d, "Rank up!", "You reached rank 2");
        // The HUD ribbon under "Rank" moves on with it
        assertTrue(d.screen(), d.screen().matches("(?s).*\"Rank\"[^\n]*\n *Label \"2\" .*"));
        d.tapText("Continue").run(1);
        assertShows(d, "Shikaku is now unlocked!");
        d.tapText("Close").run(1);
        assertShows(d, "Level complete!", "Next");
    }

    @Test
    public void nextShowsConsentHappyHourMissionVipAndRateUsInTurn() {
        // 478380 levels (divisible by 7, 201, 51 and 20) once this one is done; rank 5 with mission 1
        // one level short
        store().edit().putLong("games_count", 478379).putString("boxes.medium", "111").putString("boxes.advanced", "111")
                .putString("boxes.hard", "111").putString("shikaku.easy", "110").putString("mission_levels", "2;1,2;").commit();
        GameDriver d = openBoxesLevel("1");
        assertShows(d, "Boxes: 1/2", "Mission 1: 75% complete");
        solveByHand(d);
        assertShows(d, "Boxes: complete", "Mission 1: 100% complete");
        assertEquals(5, d.game.player.getHints()); // the mission's reward

        // No on the consent popup leads to an Understood answer and stores consent status 3.
        d.tapText("Next").run(1).tapText("No").run(1);
        assertShows(d, "Understood");
        assertEquals(3, d.game.consent.getConsentStatus());
        d.tapText("OK").run(1).tapText("Next").run(1);
        // One Next per popup: each press shows the next one in line, here happy hour, which also
        // starts the long timer.
        assertShows(d, "Happy hour!");
        assertTrue(d.game.offers.isLongActive());
        d.tapText("Close").run(1).tapText("Next").run(1);
        assertShows(d, "Mission 1 complete!");
        d.tapText("Continue").run(2);
        assertShows(d, "Mission 2");
        d.tapText("Close").run(1).tapText("Next").run(1);
        assertShows(d, "Become VIP");
        d.tapText("No, thanks").run(1).tapText("Next").run(1);
        assertShows(d, "Rate us");
        d.tapText("Later").run(1);
        LevelScreen level = (LevelScreen) d.game.getScreen();
        // Only after Rate us is closed does Next open the following level.
        d.tapText("Next");
        awaitLevel(d, level);
        assertShows(d, "Easy - 2");
    }

    @Test
    public void tenthLevelOffersTheWelcomeDiscount() {
        // Nine levels were played before, so this completion is the tenth.
        store().edit().putLong("games_count", 9).commit();
        GameDriver d = openBoxesLevel("1");
        LevelScreen level = solveByHand(d);
        d.tapText("Next").run(1);
        assertShows(d, "Welcome offer", "€2.99");
        // The welcome offer starts the short timer, whose Offer badge then shows on the next
        // level.
        assertTrue(d.game.offers.isShortActive());
        d.tapText("No, thanks").run(1).tapText("Next");
        awaitLevel(d, level);
        assertShows(d, "Easy - 2", "Offer");
    }

    @Test
    public void reachingRankFiveUnlocksMissionsAndGoesToTheNextMissionLevel() {
        store().edit().putString("boxes.easy", "010").putString("boxes.medium", "111").putString("boxes.advanced", "111")
                .putString("boxes.hard", "111").commit();
        GameDriver d = openBoxesLevel("1");
        LevelScreen level = solveByHand(d);
        // Continue passes the rank up and unlock popups; Next then shows the missions popup
        // instead of opening a level.
        d.tapText("Continue").run(1).tapText("Continue").run(1).tapText("Next").run(1);
        assertShows(d, "Missions unlocked!");
        d.tapText("Missions").run(2);
        assertShows(d, "Mission 1", "Boxes Easy: 1/2\nShikaku Easy: 0/2");
        d.tapText("Play");
        awaitLevel(d, level);
        // Play opens easy level 3, the first Boxes easy level left undone once levels 1 and 2 are
        // complete.
        assertShows(d, "Easy - 3");
    }

    /**
     * These are the puzzledom preferences of the Robolectric application; tests write their seeds
     * here before a GameDriver is made.
     */
    public static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("puzzledom", Context.MODE_PRIVATE);
    }

    // Starts with today's daily reward claimed, so no popup waits on the time server
    public static GameDriver openBoxesLevel(String level) {
        long now = System.currentTimeMillis();
        // Days since the epoch on the local clock: the zone offset is added before dividing by the
        // 86400000 ms of a day. At UTC+2, an instant at 23:00 UTC already counts as the next day.
        store().edit().putLong("reward_day", (now + TimeZone.getDefault().getOffset(now)) / 86400000L).commit();
        GameDriver d = new GameDriver();
        d.tapText("Boxes").run(0.5).tapText(level);
        awaitLevel(d, null);
        return d;
    }

    // Runs frames until a level screen other than the given one shows
    static LevelScreen awaitLevel(GameDriver d, LevelScreen previous) {
        // At most 40 steps of 0.05 s, two seconds of game time; with previous null, any level
        // screen ends the wait. If none comes, the cast below fails the test.
        for (int i = 0; i < 40 && (d.game.getScreen() == previous || !(d.game.getScreen() instanceof LevelScreen)); i++)
            d.run(0.05);
        return (LevelScreen) d.game.getScreen();
    }

    // Plays the one move of an easy boxes level where the hint hand shows it, from the box to its target
    static LevelScreen solveByHand(GameDriver d) {
        LevelScreen level = (LevelScreen) d.game.getScreen();
        // The hand is read once before and once after the 1.2 s its animation is given, so the
        // drag runs between its two resting points in HUD camera coordinates.
        float x = level.handImage.l(), y = level.handImage.m() + level.handImage.o() / 2;
        d.run(1.2);
        d.drag(level.hudCamera, x, y, level.handImage.l(), level.handImage.m() + level.handImage.o() / 2);
        d.waitFor("Level complete!").run(1.5);
        return level;
    }

    public static void assertShows(GameDriver d, String... texts) {
        // Quotes are part of the match, so a label must equal the text; Rank 1 does not match a
        // label Rank 10.
        for (String text : texts)
            assertTrue(text + " missing:\n" + d.screen(), d.screen().contains("\"" + text + "\""));
    }
}
