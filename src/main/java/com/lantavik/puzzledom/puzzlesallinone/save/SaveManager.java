package com.lantavik.puzzledom.puzzlesallinone.save;

import com.badlogic.gdx.l;
import com.lantavik.puzzledom.puzzlesallinone.PuzzleGame;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import org.json.simple.JSONObject;

import java.util.Map;

/**
 * Builds the save from the player store in the cloud save's schema, syncs it and applies the merged
 * result to the store. The merge adds each counter to the stored totals, so the save holds what a
 * counter gained since the last sync, whose totals are kept under "synced." keys.
 */
public class SaveManager {
    private static final String[] COUNTERS = {"used_hints", "purchased_hints", "mission_hints", "games_count"};
    private static final String[] VALUES = {"reward_day", "consecutive_days", "happy_hour_time", "welcome_discount_time", "curr_mission", "reset_token"};

    PuzzleGame game;
    l prefs;

    public SaveManager(PuzzleGame game) {
        this.game = game;
        this.prefs = game.player.prefs;
    }

    // The store writes through, so saving is the cloud sync; messages shows its progress and result
    public void save(boolean messages) {
        game.cloudSync.sync(build(), messages);
    }

    // Clears the levels and counters of every game and raises reset_token, so the cloud save takes
    // the cleared progress, then saves
    public void resetProgress() {
        for (Palette.GameType type : Palette.GameType.values()) {
            for (String category : Palette.keysOf(type))
                prefs.remove(type.name() + "." + category);
            for (String key : new String[]{".completed_games", ".completed_games_time", ".game_time"}) {
                prefs.remove(type.name() + key);
                prefs.remove("synced." + type.name() + key);
            }
        }
        prefs.putLong("reset_token", System.currentTimeMillis());
        game.player.refreshLevel();
        save(false);
    }

    JSONObject build() {
        JSONObject save = new JSONObject();
        for (String key : COUNTERS)
            save.put(key, gained(key));
        for (String key : VALUES)
            save.put(key, prefs.getLong(key, 0));
        // An empty day list is left out, as the merge reads a missing one as empty
        if (!prefs.getString("daily_hints_array", "").isEmpty())
            save.put("daily_hints_array", prefs.getString("daily_hints_array", ""));
        JSONObject games = new JSONObject();
        for (Palette.GameType type : Palette.GameType.values()) {
            String name = type.name();
            JSONObject progress = new JSONObject();
            progress.put("completed_games", gained(name + ".completed_games"));
            progress.put("completed_games_time", gainedTime(name + ".completed_games_time"));
            progress.put("game_time", gainedTime(name + ".game_time"));
            for (String category : Palette.keysOf(type))
                progress.put(category, game.player.getLevelCode(name, category));
            games.put(name, progress);
        }
        save.put("game", games);
        return save;
    }

    /**
     * Counters take the merged totals plus what they gained while the sync ran. Returns whether the
     * merge brought progress from the cloud.
     */
    public boolean apply(JSONObject data, JSONObject result) {
        int hints = game.player.getHints();
        boolean restored = false;
        for (String key : COUNTERS)
            restored |= applyCounter(key, total(result.get(key)), ((Number) data.get(key)).longValue());
        for (String key : VALUES) {
            long value = ((Number) result.get(key)).longValue();
            restored |= value != prefs.getLong(key, 0);
            prefs.putLong(key, value);
        }
        prefs.putString("daily_hints_array", (String) result.get("daily_hints_array"));
        JSONObject games = (JSONObject) result.get("game");
        for (Palette.GameType type : Palette.GameType.values()) {
            String name = type.name();
            JSONObject merged = (JSONObject) games.get(name);
            JSONObject sent = (JSONObject) ((JSONObject) data.get("game")).get(name);
            restored |= applyCounter(name + ".completed_games", total(merged.get("completed_games")), ((Number) sent.get("completed_games")).longValue());
            applyTime(name + ".completed_games_time", total(merged.get("completed_games_time")), ((Number) sent.get("completed_games_time")).floatValue());
            applyTime(name + ".game_time", total(merged.get("game_time")), ((Number) sent.get("game_time")).floatValue());
            for (String category : Palette.keysOf(type)) {
                // A missing level code is no level done
                String before = game.player.getLevelCode(name, category);
                prefs.putString(name + "." + category, merged.containsKey(category) ? (String) merged.get(category) : "");
                restored |= !before.equals(game.player.getLevelCode(name, category));
            }
        }
        game.player.refreshLevel();
        return restored || hints != game.player.getHints();
    }

    private long gained(String key) {
        return prefs.getLong(key, 0) - prefs.getLong("synced." + key, 0);
    }

    private double gainedTime(String key) {
        return prefs.getFloat(key, 0) - prefs.getFloat("synced." + key, 0);
    }

    // Whether the cloud held more than the last sync's total and what was sent
    private boolean applyCounter(String key, double total, long sent) {
        boolean restored = (long) total != prefs.getLong("synced." + key, 0) + sent;
        prefs.putLong(key, (long) total + gained(key) - sent);
        prefs.putLong("synced." + key, (long) total);
        return restored;
    }

    private void applyTime(String key, double total, float sent) {
        prefs.putFloat(key, (float) (total + gainedTime(key) - sent));
        prefs.putFloat("synced." + key, (float) total);
    }

    // The sum of a merged counter's entries; a missing counter is 0
    private static double total(Object counter) {
        double sum = 0;
        if (counter == null)
            return sum;
        for (Object value : ((Map) counter).values())
            sum += ((Number) value).doubleValue();
        return sum;
    }
}
