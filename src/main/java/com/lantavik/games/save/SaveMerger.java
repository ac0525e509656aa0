/*
 * Merges saved game progress held as JSON objects. merge starts a chain of background tasks: read
 * the stored save and any conflict through snapshots, fold the conflict in with mergeSnapshots,
 * fold the incoming data in with mergeProgress, then write the result. Both merge methods
 * reconcile the reset_token, the hint and game counters, the reward and promotion timestamps, the
 * daily hint day list and the per-game bit strings. A newer reset token on either side decides the
 * per-game state and curr_mission. snapshots must be set before merge is called.
 */
package com.lantavik.games.save;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.j;
import com.badlogic.gdx.utils.m;
import com.lantavik.games.sync.SyncCallback;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.snapshot.SnapshotStore;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SaveMerger {
    /**
     * Reused by parse for every stored string.
     */
    private JSONParser jsonParser = new JSONParser();
    /**
     * Scratch space for orBits, emptied with setLength(0) before each use.
     */
    private StringBuffer buffer = new StringBuffer();
    /**
     * Assigned by TimeSync.setMerger; LoadSaveTask reads through it and StoreSaveTask writes
     * through it.
     */
    SnapshotStore snapshots;

    /**
     * Thrown by parse, with the parser's own exception attached as the cause.
     */
    class ParseException extends Exception {
    }

    class SnapshotException extends Exception {
    }

    class CounterException extends Exception {
    }

    class HintsException extends Exception {
    }

    /**
     * Returns at once. If the merged save is written, callback gets onSuccess and then onComplete
     * on the UI thread. If the stored save cannot be read, it gets only onComplete.
     */
    public void merge(JSONObject data, SyncCallback callback) {
        mergeAsync(data, callback);
    }

    // Load the stored save, merge, store: LoadSaveTask, then MergeSaveTask and StoreSaveTask
    private void mergeAsync(JSONObject data, SyncCallback callback) {
        LoadSaveTask task = new LoadSaveTask();
        task.callback = callback;
        task.data = data;
        task.merger = this;
        task.execute();
    }

    // A stored save as read: null stays null, text that is not a save object throws
    JSONObject parse(String text) throws ParseException {
        if (text == null) return null;
        try {
            return (JSONObject) jsonParser.parse(text);
        } catch (Exception e) {
            // initCause returns Throwable, so the result is cast back to ParseException.
            throw (ParseException) new ParseException().initCause(e);
        }
    }

    /**
     * Folds fresh progress data into target in place. Counters are added through mergeCounter, and
     * timestamps keep the larger value. The per-game counters and bit strings depend on which
     * reset token is newer.
     */
    void mergeProgress(JSONObject data, JSONObject target) {
        long srcResetToken = 0;
        if (data.containsKey("reset_token")) {
            srcResetToken = ((Number) data.get("reset_token")).longValue();
        }

        long dstResetToken = 0;
        if (target.containsKey("reset_token")) {
            dstResetToken = ((Number) target.get("reset_token")).longValue();
        }

        // The larger token is stored, but the branches below still compare the original two
        // values. Example: data 3 and target 1 stores 3 and replaces target's game state with
        // data's.
        target.put("reset_token", Math.max(srcResetToken, dstResetToken));

        // Counters add up rather than take the larger value. For example, a target map {a:2} plus
        // a data value of 3 collapses to one entry of 5.
        mergeCounter(data, target, "used_hints", "used_hints", false);
        mergeCounter(data, target, "purchased_hints", "purchased_hints", false);
        mergeCounter(data, target, "mission_hints", "mission_hints", false);

        mergeDailyHints(data, target);

        mergeCounter(data, target, "games_count", "games_count", false);

        // Unlike the target side, these four numbers must be present in data. A missing one makes
        // longValue() throw a NullPointerException.
        long srcRewardDay = ((Number) data.get("reward_day")).longValue();
        long srcConsecutiveDays = ((Number) data.get("consecutive_days")).longValue();
        long srcHappyHourTime = ((Number) data.get("happy_hour_time")).longValue();
        long srcWelcomeDiscountTime = ((Number) data.get("welcome_discount_time")).longValue();

        long dstRewardDay = 0;
        if (target.containsKey("reward_day")) {
            dstRewardDay = ((Number) target.get("reward_day")).longValue();
        }

        long dstConsecutiveDays = 0;
        if (target.containsKey("consecutive_days")) {
            dstConsecutiveDays = ((Number) target.get("consecutive_days")).longValue();
        }

        long dstHappyHourTime = 0;
        if (target.containsKey("happy_hour_time")) {
            dstHappyHourTime = ((Number) target.get("happy_hour_time")).longValue();
        }

        long dstWelcomeDiscountTime = 0;
        if (target.containsKey("welcome_discount_time")) {
            dstWelcomeDiscountTime = ((Number) target.get("welcome_discount_time")).longValue();
        }

        // A tie goes to data; otherwise target's larger value stays. Example: data reward_day 10
        // against target 12 keeps 12.
        if (srcRewardDay >= dstRewardDay) {
            target.put("reward_day", srcRewardDay);
        }

        if (srcConsecutiveDays >= dstConsecutiveDays) {
            target.put("consecutive_days", srcConsecutiveDays);
        }

        if (srcHappyHourTime >= dstHappyHourTime) {
            target.put("happy_hour_time", srcHappyHourTime);
        }

        if (srcWelcomeDiscountTime >= dstWelcomeDiscountTime) {
            target.put("welcome_discount_time", srcWelcomeDiscountTime);
        }

        long srcCurrMission = 0;
        if (data.containsKey("curr_mission")) {
            srcCurrMission = ((Number) data.get("curr_mission")).longValue();
        }

        long dstCurrMission = 0;
        if (target.containsKey("curr_mission")) {
            dstCurrMission = ((Number) target.get("curr_mission")).longValue();
        }

        // curr_mission follows the side with the newer token and takes the larger value only when
        // the tokens match. Example: tokens 2 against 1 take data's mission even if it is smaller.
        if (srcResetToken > dstResetToken) {
            target.put("curr_mission", srcCurrMission);
        } else if (dstResetToken > srcResetToken) {
            target.put("curr_mission", dstCurrMission);
        } else {
            target.put("curr_mission", Math.max(srcCurrMission, dstCurrMission));
        }

        JSONObject dataGame = (JSONObject) data.get("game");
        JSONObject targetGame = (JSONObject) target.get("game");
        // A target with no game object starts from an empty one, which is put back after the loop.
        if (targetGame == null) targetGame = new JSONObject();

        // data's game object must hold an entry for every Palette type, since srcGame is read
        // without a null check.
        for (int i = 0; i < Palette.types.size; i++) {
            Palette.GameType type = Palette.types.get(i);

            JSONObject srcGame = (JSONObject) dataGame.get(type.name());
            JSONObject dstGame = (JSONObject) targetGame.get(type.name());

            if (dstGame == null) {
                dstGame = new JSONObject();
            }

            // Equal tokens: the three counters are summed. The two time counters keep a fractional
            // sum; completed_games is truncated to a whole number.
            if (srcResetToken == dstResetToken) {
                mergeCounter(srcGame, dstGame, "completed_games", "completed_games", false);

                mergeCounter(srcGame, dstGame, "completed_games_time", "completed_games_time", true);

                mergeCounter(srcGame, dstGame, "game_time", "game_time", true);
            } else if (srcResetToken > dstResetToken) {
                // data's token is newer, so target's counters are dropped. Each of the three
                // becomes a one-entry map holding data's plain value, all three under this same
                // fresh UUID.
                String uuid = UUID.randomUUID().toString();

                JSONObject completedGames = new JSONObject();
                completedGames.put(uuid, srcGame.get("completed_games"));
                JSONObject completedGamesTime = new JSONObject();
                completedGamesTime.put(uuid, srcGame.get("completed_games_time"));
                JSONObject gameTime = new JSONObject();
                gameTime.put(uuid, srcGame.get("game_time"));

                dstGame.put("completed_games", completedGames);
                dstGame.put("completed_games_time", completedGamesTime);
                dstGame.put("game_time", gameTime);
            }

            // Bit-string keys for this game type.
            Array<String> keys = Palette.keysOf(type);

            for (int j = 0; j < keys.size; j++) {
                String key = keys.get(j);

                String src = (String) srcGame.get(key);
                String dst = (String) dstGame.get(key);

                // Equal tokens OR the two strings, a newer data token overwrites target's string,
                // and an older data token leaves target's string as it is.
                if (srcResetToken == dstResetToken) {
                    dstGame.put(key, orBits(src, dst));
                } else if (srcResetToken > dstResetToken) {
                    dstGame.put(key, src);
                }
            }

            targetGame.put(type.name(), dstGame);
        }

        target.put("game", targetGame);
    }

    /**
     * Merges a conflicting stored save (data) into target in place. It follows mergeProgress, but
     * both sides are in stored form: counters are already maps and are combined with copyMap
     * rather than summed. Every top-level number is optional. data must still hold a game object.
     */
    void mergeSnapshots(JSONObject data, JSONObject target) {
        long srcResetToken = 0;
        if (data.containsKey("reset_token")) {
            srcResetToken = ((Number) data.get("reset_token")).longValue();
        }

        long dstResetToken = 0;
        if (target.containsKey("reset_token")) {
            dstResetToken = ((Number) target.get("reset_token")).longValue();
        }

        target.put("reset_token", Math.max(srcResetToken, dstResetToken));

        // Counter maps keep the entries of both sides, and data wins on a shared key. Example:
        // target {a:2} and data {a:5, b:1} give {a:5, b:1}.
        copyMap(data, target, "used_hints", "used_hints");
        copyMap(data, target, "purchased_hints", "purchased_hints");
        copyMap(data, target, "mission_hints", "mission_hints");

        mergeDailyHints(data, target);

        copyMap(data, target, "games_count", "games_count");

        // Here a missing value on either side counts as 0.
        long srcRewardDay = 0;
        long srcConsecutiveDays = 0;
        long srcHappyHourTime = 0;
        long srcWelcomeDiscountTime = 0;
        long dstRewardDay = 0;
        long dstConsecutiveDays = 0;
        long dstHappyHourTime = 0;
        long dstWelcomeDiscountTime = 0;

        if (data.containsKey("reward_day")) {
            srcRewardDay = ((Number) data.get("reward_day")).longValue();
        }

        if (data.containsKey("consecutive_days")) {
            srcConsecutiveDays = ((Number) data.get("consecutive_days")).longValue();
        }

        if (target.containsKey("reward_day")) {
            dstRewardDay = ((Number) target.get("reward_day")).longValue();
        }

        if (target.containsKey("consecutive_days")) {
            dstConsecutiveDays = ((Number) target.get("consecutive_days")).longValue();
        }

        if (data.containsKey("happy_hour_time")) {
            srcHappyHourTime = ((Number) data.get("happy_hour_time")).longValue();
        }

        if (target.containsKey("happy_hour_time")) {
            dstHappyHourTime = ((Number) target.get("happy_hour_time")).longValue();
        }

        if (data.containsKey("welcome_discount_time")) {
            srcWelcomeDiscountTime = ((Number) data.get("welcome_discount_time")).longValue();
        }

        if (target.containsKey("welcome_discount_time")) {
            dstWelcomeDiscountTime = ((Number) target.get("welcome_discount_time")).longValue();
        }

        if (srcRewardDay >= dstRewardDay) {
            target.put("reward_day", srcRewardDay);
        }

        if (srcConsecutiveDays >= dstConsecutiveDays) {
            target.put("consecutive_days", srcConsecutiveDays);
        }

        if (srcHappyHourTime >= dstHappyHourTime) {
            target.put("happy_hour_time", srcHappyHourTime);
        }

        if (srcWelcomeDiscountTime >= dstWelcomeDiscountTime) {
            target.put("welcome_discount_time", srcWelcomeDiscountTime);
        }

        long srcCurrMission = 0;
        if (data.containsKey("curr_mission")) {
            srcCurrMission = ((Number) data.get("curr_mission")).longValue();
        }

        long dstCurrMission = 0;
        if (target.containsKey("curr_mission")) {
            dstCurrMission = ((Number) target.get("curr_mission")).longValue();
        }

        if (srcResetToken > dstResetToken) {
            target.put("curr_mission", srcCurrMission);
        } else if (dstResetToken > srcResetToken) {
            target.put("curr_mission", dstCurrMission);
        } else {
            target.put("curr_mission", Math.max(srcCurrMission, dstCurrMission));
        }

        JSONObject dataGame = (JSONObject) data.get("game");
        JSONObject targetGame = (JSONObject) target.get("game");
        if (targetGame == null) targetGame = new JSONObject();

        for (int i = 0; i < Palette.types.size; i++) {
            Palette.GameType type = Palette.types.get(i);

            // Only games present on both sides are merged; otherwise the source entry is copied over
            if (!dataGame.containsKey(type.name()) || !targetGame.containsKey(type.name())) {
                if (dataGame.containsKey(type.name())) {
                    targetGame.put(type.name(), dataGame.get(type.name()));
                }
                continue;
            }

            JSONObject srcGame = (JSONObject) dataGame.get(type.name());
            JSONObject dstGame = (JSONObject) targetGame.get(type.name());

            if (dstGame == null) {
                dstGame = new JSONObject();
            }

            // Equal tokens: the per-game counter maps are united by copyMap, as at the top level.
            if (srcResetToken == dstResetToken) {
                copyMap(srcGame, dstGame, "completed_games", "completed_games");
                copyMap(srcGame, dstGame, "completed_games_time", "completed_games_time");
                copyMap(srcGame, dstGame, "game_time", "game_time");
            } else if (srcResetToken > dstResetToken) {
                // Snapshot counters already are maps, so they are copied, not wrapped again.

                JSONObject completedGames = new JSONObject();
                // These three maps must exist in srcGame, because putAll is given whatever get
                // returns.
                completedGames.putAll((Map) srcGame.get("completed_games"));
                JSONObject completedGamesTime = new JSONObject();
                completedGamesTime.putAll((Map) srcGame.get("completed_games_time"));
                JSONObject gameTime = new JSONObject();
                gameTime.putAll((Map) srcGame.get("game_time"));

                dstGame.put("completed_games", completedGames);
                dstGame.put("completed_games_time", completedGamesTime);
                dstGame.put("game_time", gameTime);
            }

            Array<String> keys = Palette.keysOf(type);

            for (int j = 0; j < keys.size; j++) {
                String key = keys.get(j);

                String src = (String) srcGame.get(key);
                String dst = (String) dstGame.get(key);

                // Same bit-string rule as in mergeProgress.
                if (srcResetToken == dstResetToken) {
                    dstGame.put(key, orBits(src, dst));
                } else if (srcResetToken > dstResetToken) {
                    dstGame.put(key, src);
                }
            }
            targetGame.put(type.name(), dstGame);
        }

        target.put("game", targetGame);
    }

    /**
     * Copies every number from the map at key in data into the map at to in target, updating
     * target's map in place when it exists. data's value wins on a shared key, and a missing map
     * on either side counts as empty.
     */
    private void copyMap(JSONObject data, JSONObject target, String key, String to) {
        JSONObject src = (JSONObject) data.get(key);
        JSONObject dst = (JSONObject) target.get(to);
        if (src == null) src = new JSONObject();
        if (dst == null) dst = new JSONObject();
        for (String s : (Set<String>) src.keySet()) {
            dst.put(s, (Number) src.get(s));
        }
        target.put(to, dst);
    }

    // Adds the source value as a new entry and collapses all entries into their sum
    private void mergeCounter(JSONObject data, JSONObject target, String key, String to, boolean isDouble) {
        // data must hold a number at key; null fails at value.floatValue() below.
        Number value = (Number) data.get(key);
        JSONObject mergedResult;
        // If target holds a plain number instead of a map, this cast fails. That number then
        // becomes the first entry under a random UUID. If it is not a Long either, it is logged
        // and dropped.
        try {
            mergedResult = (JSONObject) target.get(to);
        } catch (ClassCastException ce0) {
            mergedResult = new JSONObject();
            try {
                Long oldValue = (Long) target.get(to);
                mergedResult.put(UUID.randomUUID().toString(), oldValue);
            } catch (ClassCastException ce1) {
                com.crashlytics.android.Crashlytics.logException(ce1);
            }
        }
        if (mergedResult == null) mergedResult = new JSONObject();
        // Zero and negative values add no entry.
        if (value.floatValue() > 0) mergedResult.put(UUID.randomUUID().toString(), value);
        // Collapsing starts only at two entries, so a lone existing entry keeps its UUID. Example:
        // {x:2} plus 3 gives {x:2, y:3}, which is summed to 5 under a new UUID.
        if (mergedResult.entrySet().size() > 1) {
            double sum = 0;
            for (Map.Entry e : (Set<Map.Entry>) mergedResult.entrySet()) {
                sum += ((Number) e.getValue()).doubleValue();
            }
            mergedResult.clear();
            String uuid = UUID.randomUUID().toString();
            // Without isDouble the sum is truncated, so 5.7 is stored as 5.
            if (isDouble)
                mergedResult.put(uuid, sum);
            else
                mergedResult.put(uuid, (long) sum);
        }
        // Needed when mergedResult was created here rather than taken from target.
        target.put(to, mergedResult);
    }

    // Combines two bit strings with OR, padding the second one with zeros first
    private String orBits(String src, String dst) {
        // With no dst, src is returned unchanged, even when it is null.
        if (dst != null) {
            // A dst longer than src is not padded; only its first src.length() characters are
            // compared, and the rest are dropped.
            if (dst.length() < src.length()) {
                // Uses the shared buffer field, so calls must not overlap.
                buffer.setLength(0);
                buffer.append(dst);
                int count = src.length() - dst.length();
                for (int i = 0; i < count; i++) {
                    buffer.append(0);
                    // Rebuilt on each pass, so after the loop dst holds the fully padded string.
                    dst = buffer.toString();
                }
            }
            buffer.setLength(0);
            for (int i = 0; i < src.length(); i++) {
                char a = src.charAt(i);
                char b = dst.charAt(i);
                // Any character other than '1' counts as 0. Example: src 0101 with dst 11, padded
                // to 1100, gives 1101.
                if (a == '1' || b == '1') {
                    buffer.append(1);
                } else {
                    buffer.append(0);
                }
            }
            src = buffer.toString();
        }
        return src;
    }

    /**
     * Adds to target's day list each timestamp from data that target lacks, with all of its
     * repeats. A day already in target keeps target's count. Example: data [5,5,7] with target [7]
     * gives [7,5,5]. Both lists are kept as strings under daily_hints_array.
     */
    private void mergeDailyHints(JSONObject data, JSONObject target) {
        j json = new j();
        json.a(m.b_2.json);
        LongArray sourceDays = data.containsKey("daily_hints_array") ?
                json.a(LongArray.class, (String) data.get("daily_hints_array"))
                : new LongArray();
        LongArray targetDays = target.containsKey("daily_hints_array") ?
                json.a(LongArray.class, (String) target.get("daily_hints_array"))
                : new LongArray();

        for (int i = 0; i < sourceDays.size; i++) {
            long dayTimestamp = sourceDays.get(i);
            // The first occurrence of a day adds all of its copies. Later occurrences then find it
            // in targetDays and are skipped, so repeats are not multiplied.
            if (!targetDays.contains(dayTimestamp)) {
                int count = 0;
                for (int j = 0; j < sourceDays.size; j++) {
                    if (sourceDays.get(j) == dayTimestamp) {
                        ++count;
                    }
                }
                for (int q = 0; q < count; q++)
                    targetDays.add(dayTimestamp);
            }
        }
		// The merged list is stored back as a string, replacing target's previous value.
		target.put("daily_hints_array", json.a(targetDays));
	}
}
