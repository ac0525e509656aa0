/*
 * Checks CountdownTimers both directly over a SettingsPrefs and through the HUD badges of a
 * running game. Direct ticks move the timers, while construction rebuilds them from start times
 * kept in the player store, so a relaunch or a resume follows the wall clock. The badge tests seed
 * the stored start times through the puzzledom preferences and read the remaining time from the
 * quoted labels of the screen dump.
 */
package com.lantavik.puzzledom.puzzlesallinone.timers;

import static com.lantavik.puzzledom.puzzlesallinone.screen.LevelCompleteTest.assertShows;
import static com.lantavik.puzzledom.puzzlesallinone.screen.LevelCompleteTest.openBoxesLevel;
import static com.lantavik.puzzledom.puzzlesallinone.screen.LevelCompleteTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.l;
import com.lantavik.puzzledom.puzzlesallinone.GameDriver;
import com.lantavik.puzzledom.puzzlesallinone.prefs.SettingsPrefs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offers' timers: welcome discount (short, an hour) and happy hour (long, three hours). */
@RunWith(RobolectricTestRunner.class)
public class CountdownTimersTest {
    @Test
    public void timersRunOutAndARelaunchRestoresThemFromTheirStart() {
        SettingsPrefs player = new SettingsPrefs(new l(store()));
        CountdownTimers offers = new CountdownTimers(player);
        assertFalse(offers.isShortActive() || offers.isLongActive());
        offers.startShortTimer();
        offers.startLongTimer();
        // After 3599 s, the short timer of 3600 s has 1 left and the long one of 10800 s has 7201.
        offers.tick(3599);
        assertTrue(offers.isShortActive());
        assertEquals(1, offers.getShortRemaining(), 0.01);
        assertEquals(7201, offers.getLongRemaining(), 0.01);
        // Two more seconds reach 3601, past the hour, so only the long timer stays.
        offers.tick(2);
        assertFalse(offers.isShortActive());
        assertTrue(offers.isLongActive());

        // A relaunch counts from the stored start times, by the clock
        offers = new CountdownTimers(player);
        assertTrue(offers.isShortActive() && offers.isLongActive());
        assertEquals(3600, offers.getShortRemaining(), 5);
        assertEquals(10800, offers.getLongRemaining(), 5);

        // An offer bought (stopped) or past its time is not restored
        offers.stopShortTimer();
        // 10801 s ago is one second past three hours, so this timer is expired on construction.
        player.setLongTimerStart(System.currentTimeMillis() - 10801000L);
        offers = new CountdownTimers(player);
        assertFalse(offers.isShortActive() || offers.isLongActive());
        // Started again, it is restored again
        offers.startShortTimer();
        assertTrue(new CountdownTimers(player).isShortActive());
    }

    @Test
    public void theOfferBadgeCountsDownAndVanishes() {
        // 3540000 ms is 59 minutes, so the short timer has about 60 s left when the level opens.
        store().edit().putLong("welcome_discount_time", System.currentTimeMillis() - 3540000L).commit();
        GameDriver d = openBoxesLevel("1");
        assertShows(d, "Offer");
        String left = timeLeft(d);
        d.run(2);
        // mm:ss strings of equal width compare like the times they show.
        assertTrue(left + " then " + timeLeft(d), timeLeft(d).compareTo(left) < 0);
        // Another 60 s passes the end, and the badge goes.
        d.run(60);
        assertFalse(d.screen(), d.screen().contains("\"Offer\""));
    }

    @Test
    public void bothBadgesCountTheTimeAwayOnResume() {
        long start = System.currentTimeMillis() - 90000L;
        store().edit().putLong("welcome_discount_time", start).putLong("happy_hour_time", start).commit();
        GameDriver d = openBoxesLevel("1");
        // 90 s into both timers, the hour shows 58: and the three hours show 2:58:.
        assertTrue(d.screen(), d.screen().contains("\"58:") && d.screen().contains("\"2:58:"));
        // Ten minutes away: the stored starts move back as the clock would move on
        d.controller.pause().stop();
        // Moving both starts 600 s back while stopped stands for ten minutes away; resume must
        // read them again to show 48: and 2:48:.
        store().edit().putLong("welcome_discount_time", start - 600000L).putLong("happy_hour_time", start - 600000L).commit();
        d.controller.start().resume();
        d.run(0.1);
        assertTrue(d.screen(), d.screen().contains("\"48:") && d.screen().contains("\"2:48:"));
    }

    private static String timeLeft(GameDriver d) {
        // Two digits on each side of a colon inside quotes match the short badge; the long one's
        // single-digit hour does not match. The result is empty when no badge shows.
        Matcher m = Pattern.compile("\"(\\d\\d:\\d\\d)\"").matcher(d.screen());
        return m.find() ? m.group(1) : "";
    }
}
