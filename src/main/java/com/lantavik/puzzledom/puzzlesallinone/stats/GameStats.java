/*
 * Counts play events in the player's preferences: a hint use or a completed level adds one to its
 * counter, the player level is stored as given, and each write is flushed at once.
 */
package com.lantavik.puzzledom.puzzlesallinone.stats;

import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.prefs.SettingsPrefs;

/**
 * Play statistics kept as counters in the player's preferences.
 */
public class GameStats {

    private final SettingsPrefs store;

    public GameStats(SettingsPrefs store) {
        this.store = store;
    }

    public void recordHintUsed() {
        count("stats.hints_used");
    }

    public void recordLevelComplete(Palette.GameType gameType, Palette.Difficulty difficulty) {
        count("stats." + gameType.name() + "." + difficulty.name());
    }

    public void recordPlayerLevel(int level) {
        store.prefs.putInteger("stats.player_level", level);
        store.prefs.flush();
    }

    private void count(String key) {
        // A missing key reads as 0, so the first call stores 1.
        store.prefs.putInteger(key, store.prefs.getInteger(key, 0) + 1);
        store.prefs.flush();
    }
}
