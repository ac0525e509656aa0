/*
 * Checks the cloud save path end to end and SaveMerger's rules on their own. The sign-in tests
 * write cloud_save.json, and a conflict file when given, before tapping Sign in, then inspect the
 * player's progress, the screen text and the stored files. The merge tests build saves with the
 * save helper, run mergeProgress or mergeSnapshots into a target and assert on the merged JSON:
 * counters summed, level codes ORed bit by bit, and a larger reset_token deciding whose game
 * progress and mission win.
 */
package com.lantavik.games.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.LongArray;
import com.lantavik.puzzledom.puzzlesallinone.GameDriver;
import com.lantavik.puzzledom.puzzlesallinone.Host;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.screen.LevelCompleteTest;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** The cloud save: a sync through the launcher, and the rules by which SaveMerger merges. */
@RunWith(RobolectricTestRunner.class)
public class SaveMergerTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own merger.
     */
    private final SaveMerger merger = new SaveMerger();

    @Test
    public void signInRestoresTheCloudSaveAndItsConflict() throws Exception {
        // Stored by another device, and a second version of it that conflicts, sharing its hints;
        // 2 hints bought here
        LevelCompleteTest.store().edit().putLong("purchased_hints", 2).commit();
        // Both cloud saves share purchased_hints entry x, which counts once as 5, not 10; boxes
        // easy ORs the local 100 with the cloud 010 into 110, and medium 001 comes only from the
        // conflict.
        GameDriver d = signIn(JSONValue.toJSONString(save(true, "purchased_hints", map("x", 5L), "boxes.easy", "010")),
                JSONValue.toJSONString(save(true, "purchased_hints", map("x", 5L), "games_count", map("y", 4L), "boxes.medium", "001")));
        Host.finishBackground();
        d.run(1);
        assertTrue(d.screen(), d.screen().contains("Your progress has been restored from the cloud."));
        assertEquals("110", d.game.player.getLevelCode("boxes", "easy"));
        assertEquals("001", d.game.player.getLevelCode("boxes", "medium"));
        assertEquals(1 + 5 + 2, d.game.player.getHints());
        assertEquals(1 + 4, d.game.player.getTotalLevels());
        // After the merge the stored cloud file holds the merged codes and the conflict file is
        // gone.
        JSONObject stored = (JSONObject) new JSONParser().parse(new String(Files.readAllBytes(new File(d.activity.getFilesDir(), "cloud_save.json").toPath())));
        assertEquals("110", game(stored).get("easy"));
        assertEquals("001", game(stored).get("medium"));
        assertFalse(new File(d.activity.getFilesDir(), "cloud_save_conflict.json").exists());
    }

    @Test
    public void aNewerCloudSaveWithoutAGameAppliesNoProgressForIt() throws Exception {
        // The cloud's reset_token 5 beats the local 0, so local progress yields: boxes easy
        // becomes the cloud's 010, and shikaku easy, absent from the cloud, drops to 000 rather
        // than keeping 100.
        LevelCompleteTest.store().edit().putString("shikaku.easy", "100").commit();
        JSONObject cloud = save(true, "reset_token", 5L, "boxes.easy", "010");
        ((Map) cloud.get("game")).remove("shikaku");
        GameDriver d = signIn(JSONValue.toJSONString(cloud), null);
        Host.finishBackground();
        d.run(1);
        assertFalse(d.game.gameSync.isRunning());
        assertEquals("010", d.game.player.getLevelCode("boxes", "easy"));
        assertEquals("000", d.game.player.getLevelCode("shikaku", "easy"));
        // A later sync runs
        d.game.player.awardExp("boxes", "easy", 3, 30);
        d.game.saveManager.save(false);
        d.run(0.1);
        Host.finishBackground();
        JSONObject stored = (JSONObject) new JSONParser().parse(new String(Files.readAllBytes(new File(d.activity.getFilesDir(), "cloud_save.json").toPath())));
        // Level 3 sets the third bit, so the cloud's 010 becomes 011 in the stored file.
        assertEquals("011", game(stored).get("easy"));
    }

    @Test
    public void anUnreadableCloudSaveIsLeftAsItIs() throws Exception {
        GameDriver d = signIn("not json", null);
        Host.finishBackground();
        d.run(1);
        assertFalse(d.game.gameSync.isRunning());
        assertFalse(d.screen(), d.screen().contains("Cloud save"));
        // The unreadable file stays byte for byte, no cloud dialog shows, and the local 100 from
        // signIn is kept.
        assertEquals("not json", new String(Files.readAllBytes(new File(d.activity.getFilesDir(), "cloud_save.json").toPath())));
        assertEquals("100", d.game.player.getLevelCode("boxes", "easy"));
    }

    @Test
    public void theNewerResetTokenDecidesProgressAndCountersAreSummed() {
        // Equal tokens: counters summed into one entry, codes ORed, the larger mission
        JSONObject target = save(true, "used_hints", map("a", 3L, "b", 4L), "curr_mission", 9L,
                "boxes.completed_games", map("a", 2L), "boxes.completed_games_time", map("a", 1.5), "boxes.easy", "011");
        merger.mergeProgress(save(false, "used_hints", 5L, "curr_mission", 3L,
                "boxes.completed_games", 3L, "boxes.completed_games_time", 2.5, "boxes.easy", "100"), target);
        // 3 + 4 from the map plus the source's 5 make 12 in a single entry; games 2 + 3 = 5, time
        // 1.5 + 2.5 = 4.0, codes 011 | 100 = 111, mission max(9, 3) = 9.
        assertEquals(12L, only(target.get("used_hints")));
        assertEquals(5L, only(game(target).get("completed_games")));
        assertEquals(4.0, only(game(target).get("completed_games_time")));
        assertEquals("111", game(target).get("easy"));
        assertEquals(9L, target.get("curr_mission"));

        // A newer local token replaces the game's counters and codes and takes its mission;
        // an older one leaves them; the hints are summed either way
        for (long token : new long[]{2, 0}) {
            target = save(true, "reset_token", 1L, "used_hints", map("a", 3L), "curr_mission", 9L,
                    "boxes.completed_games", map("a", 2L), "boxes.easy", "011");
            merger.mergeProgress(save(false, "reset_token", token, "used_hints", 5L, "curr_mission", 3L,
                    "boxes.completed_games", 3L, "boxes.easy", "100"), target);
            assertEquals(Math.max(token, 1), target.get("reset_token"));
            assertEquals(8L, only(target.get("used_hints")));
            assertEquals(token > 1 ? 3L : 2L, only(game(target).get("completed_games")));
            assertEquals(token > 1 ? "100" : "011", game(target).get("easy"));
            assertEquals(token > 1 ? 3L : 9L, target.get("curr_mission"));
        }
    }

    @Test
    public void bitsDailyHintsAndDayFieldsMerge() {
        JSONObject target = save(true, "boxes.easy", "01", "boxes.medium", "100", "daily_hints_array", days(5),
                "reward_day", 12L, "consecutive_days", 2L, "happy_hour_time", 9L, "welcome_discount_time", 1L);
        // Each day field keeps the larger of its two values here: reward_day 12, consecutive_days
        // 3, happy_hour_time 9, welcome_discount_time 8; medium, 000 in the source, stays 100.
        merger.mergeProgress(save(false, "boxes.easy", "101", "daily_hints_array", days(7, 7, 5),
                "reward_day", 10L, "consecutive_days", 3L, "happy_hour_time", 5L, "welcome_discount_time", 8L), target);
        assertEquals("111", game(target).get("easy")); // "01" is read as "010"
        assertEquals("100", game(target).get("medium"));
        assertEquals(new LongArray(new long[]{5, 7, 7}), new Json().fromJson(LongArray.class, (String) target.get("daily_hints_array")));
        assertEquals(12L, target.get("reward_day"));
        assertEquals(3L, target.get("consecutive_days"));
        assertEquals(9L, target.get("happy_hour_time"));
        assertEquals(8L, target.get("welcome_discount_time"));
    }

    @Test
    public void conflictingSnapshotsMergeKeyByKey() {
        // The target lacks mission_hints and the whole shikaku game; the conflict supplies both,
        // counter maps merge by key, and codes OR: 010 | 100 = 110.
        JSONObject target = save(true, "used_hints", map("a", 2L), "boxes.completed_games", map("a", 2L), "boxes.easy", "010");
        target.remove("mission_hints");
        ((Map) target.get("game")).remove("shikaku");
        JSONObject conflict = save(true, "used_hints", map("b", 3L), "mission_hints", map("c", 1L),
                "boxes.completed_games", map("b", 3L), "boxes.easy", "100", "shikaku.hard", "001");
        merger.mergeSnapshots(conflict, target);
        assertEquals(map("a", 2L, "b", 3L), target.get("used_hints"));
        assertEquals(map("c", 1L), target.get("mission_hints"));
        assertEquals(map("a", 2L, "b", 3L), game(target).get("completed_games"));
        assertEquals("110", game(target).get("easy"));
        assertEquals("001", ((Map) ((Map) target.get("game")).get("shikaku")).get("hard"));

        // A newer conflict's counters, maps already, replace the game's as they are
        conflict.put("reset_token", 1L);
        merger.mergeSnapshots(conflict, target);
        // With the conflict's token 1 over the target's 0, completed_games is only the conflict's
        // b entry and easy is its 100.
        assertEquals(map("b", 3L), game(target).get("completed_games"));
        assertEquals("100", game(target).get("easy"));
    }

    // A save in SaveManager's schema, all zero but the pairs given ("boxes.easy" is in the game's
    // part); a stored one keeps its counters as maps
    private static JSONObject save(boolean stored, Object... pairs) {
        JSONObject save = new JSONObject(), games = new JSONObject();
        // Stored saves hold counters as maps of entries; the others hold plain numbers, the shape
        // these tests pass as mergeProgress's first argument.
        for (String key : new String[]{"used_hints", "purchased_hints", "mission_hints", "games_count"})
            save.put(key, stored ? new JSONObject() : (Object) 0L);
        for (String key : new String[]{"reward_day", "consecutive_days", "happy_hour_time", "welcome_discount_time", "curr_mission", "reset_token"})
            save.put(key, 0L);
        // Every game type gets three counters and a 000 code for each of its category keys, so a
        // test's pairs only override.
        for (Palette.GameType type : Palette.types) {
            JSONObject game = new JSONObject();
            for (String key : new String[]{"completed_games", "completed_games_time", "game_time"})
                game.put(key, stored ? new JSONObject() : (Object) 0L);
            for (String category : Palette.keysOf(type))
                game.put(category, "000");
            games.put(type.name(), game);
        }
        save.put("game", games);
        for (int i = 0; i < pairs.length; i += 2) {
            // A two-part key such as boxes.easy goes into that game's part under its second part;
            // a key without a dot is top level.
            String[] key = ((String) pairs[i]).split("\\.");
            (key.length == 2 ? (JSONObject) games.get(key[0]) : save).put(key[key.length - 1], pairs[i + 1]);
        }
        return save;
    }

    private static JSONObject map(Object... pairs) {
        JSONObject map = new JSONObject();
        // Arguments alternate key and value.
        for (int i = 0; i < pairs.length; i += 2)
            map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    private static String days(long... days) {
        // The day list is encoded as a libGDX Json string of a LongArray, the same way the test
        // decodes daily_hints_array.
        return new Json().toJson(new LongArray(days));
    }

    private static JSONObject game(JSONObject save) {
        return (JSONObject) ((JSONObject) save.get("game")).get("boxes");
    }

    // A counter collapsed into its one entry
    private static Object only(Object counter) {
        // The map's text is the failure message, so a counter that did not collapse shows its
        // entries.
        assertEquals(counter.toString(), 1, ((Map) counter).size());
        return ((Map) counter).values().iterator().next();
    }

    // A player who has played a level signs in, with the cloud holding what is given
    private static GameDriver signIn(String save, String conflict) throws Exception {
        GameDriver d = Host.launch();
        d.tapText("Claim").run(1);
        // Level 1 of boxes easy is won before sign-in, giving the local code 100 the merges start
        // from.
        d.game.player.awardExp("boxes", "easy", 1, 30);
        // The cloud files exist before Sign in is tapped; the conflict file only when one is
        // given.
        Files.write(new File(d.activity.getFilesDir(), "cloud_save.json").toPath(), save.getBytes());
        if (conflict != null)
            Files.write(new File(d.activity.getFilesDir(), "cloud_save_conflict.json").toPath(), conflict.getBytes());
        return d.tapText("Settings").run(1).tapText("Sign in").run(0.5);
    }
}
