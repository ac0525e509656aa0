/*
 * Launches the game against a local TimeServer and reads the daily reward popup that shows. The
 * first test claims once and checks the stored stamp, the hint and that a relaunch on the same day
 * shows no popup. The second test presets the stored streak, then moves the server's time between
 * relaunches to cover the seventh day, the day after, and a gap.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.LongArray;
import com.lantavik.puzzledom.puzzlesallinone.GameDriver;
import com.lantavik.puzzledom.puzzlesallinone.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** The daily reward on entering the title screen, dated by the time server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest {
    /**
     * Milliseconds in a day.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final long NOON = 1704888000000L; // 2024-01-10 12:00 UTC

    @Test
    public void claimGrantsTheServersDayOnce() throws Exception {
        try (Host.TimeServer server = new Host.TimeServer(NOON)) {
            GameDriver d = Host.launch();
            assertEquals(1, shownDay(d));
            d.tapText("Claim").tapText("Claim").run(1); // the second tap while the popup leaves
            assertFalse(d.screen().contains("Claim"));
            // Today's day index in local time: the zone offset at NOON is added before integer
            // division by DAY. The one stored stamp is the start of that day, today * DAY.
            long today = (NOON + TimeZone.getDefault().getOffset(NOON)) / DAY;
            LongArray stamps = new Json().fromJson(LongArray.class, d.game.player.prefs.getString("daily_hints_array", ""));
            assertEquals(new LongArray(new long[]{today * DAY}), stamps);
            assertEquals(1, d.game.player.getHints());

            d = Host.relaunch(d); // the same day: nothing more
            assertFalse(d.screen(), d.screen().contains("Claim"));
        }
    }

    @Test
    public void seventhDayGivesTheBigRewardAndAMissedDayStartsAgain() throws Exception {
        // reward_day set to yesterday with 6 consecutive days makes the first claim the seventh
        // day in a row.
        long today = (NOON + TimeZone.getDefault().getOffset(NOON)) / DAY;
        RuntimeEnvironment.getApplication().getSharedPreferences("puzzledom", 0).edit()
                .putLong("reward_day", today - 1).putLong("consecutive_days", 6).commit();
        // days after NOON, the day shown, hints granted, consecutive days then
        long[][] claims = {{0, 7, 3, 7}, {1, 1, 1, 8}, {3, 1, 1, 1}};
        try (Host.TimeServer server = new Host.TimeServer(NOON)) {
            GameDriver d = null;
            for (long[] claim : claims) {
                // time is volatile, so the server thread answers with the new value on the next
                // request.
                server.time = NOON + claim[0] * DAY;
                // The first pass launches; later passes relaunch, which keeps the stored
                // preferences.
                d = d == null ? Host.launch() : Host.relaunch(d);
                assertEquals(claim[1], shownDay(d));
                int hints = d.game.player.getHints();
                d.tapText("Claim").tapText("Claim").run(1);
                // The hints granted are the difference from before the claim. Three days after
                // NOON, two days have been missed, so the streak falls back to 1.
                assertEquals(claim[2], d.game.player.getHints() - hints);
                assertEquals(claim[3], d.game.player.prefs.getLong("consecutive_days", 0));
            }
        }
    }

    // The day the popup marks current, 1 to 7
    private static int shownDay(GameDriver d) {
        // Looks for the popup among the stage's actors. The first of its seven cells whose T()
        // result is the same object as currentStyle or currentBigStyle gives the day, counted from
        // 1.
        for (Object actor : d.game.stage.d())
            if (actor instanceof DailyRewardPopup) {
                DailyRewardPopup popup = (DailyRewardPopup) actor;
                com.badlogic.gdx.f.a.b.n[] cells = {popup.dayCell1, popup.dayCell2, popup.dayCell3, popup.dayCell4, popup.dayCell5, popup.dayCell6, popup.dayCell7};
                for (int i = 0; i < 7; i++)
                    if (cells[i].T() == popup.currentStyle || cells[i].T() == popup.currentBigStyle)
                        return i + 1;
            }
        // Reached when no popup is on the stage, or when no cell matches either style.
        throw new AssertionError("no daily reward:\n" + d.screen());
    }
}
