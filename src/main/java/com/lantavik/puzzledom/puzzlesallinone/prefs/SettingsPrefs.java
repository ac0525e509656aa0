package com.lantavik.puzzledom.puzzlesallinone.prefs;

import com.badlogic.gdx.l;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.j;
import com.lantavik.iap.ProductGO;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;

import java.util.Map;

/**
 * The player's store over the engine's preferences. Keys are the save data's names; the per-game
 * ones are prefixed with the game type, e.g. "boxes.completed_games" and the level code
 * "boxes.easy". Counters are longs, times floats.
 */
public class SettingsPrefs {

    public final l prefs;

    public int playerLevel;

    private final j json = new j();

    private Array<ProductGO> products;

    public SettingsPrefs(l prefs) {
        this.prefs = prefs;
        refreshLevel();
    }

    // Purchased, mission and daily hints less the used ones; each day stamp in the daily array is
    // one hint.
    public int getHints() {
        String daily = prefs.getString("daily_hints_array", "");
        long dailyHints = daily.isEmpty() ? 0 : json.a(LongArray.class, daily).size;
        return (int) (prefs.getLong("purchased_hints", 0) + prefs.getLong("mission_hints", 0) + dailyHints - prefs.getLong("used_hints", 0));
    }

    public void addHints(int hints) {
        add("purchased_hints", hints);
    }

    public void useHint() {
        add("used_hints", 1);
    }

    // The store's products with their prices, which the hint shops show.
    public Array<ProductGO> getCoins() {
        return products != null ? products : new Array<ProductGO>();
    }

    public int getTotalLevels() {
        return (int) prefs.getLong("games_count", 0);
    }

    /**
     * Counts the completion and its time, and marks the level in its level code. Only a level
     * completed for the first time gives experience: 10 on easy, 5 more per harder difficulty.
     */
    public long awardExp(String gameType, String category, int level, float seconds) {
        prefs.putFloat(gameType + ".completed_games_time", prefs.getFloat(gameType + ".completed_games_time", 0) + seconds);
        add(gameType + ".completed_games", 1);
        add("games_count", 1);
        char[] code = getLevelCode(gameType, category).toCharArray();
        if (code[level - 1] == '1')
            return 0;
        code[level - 1] = '1';
        prefs.putString(gameType + "." + category, new String(code));
        prefs.flush();
        refreshLevel();
        return expOf(category);
    }

    public void saveGameTime(String gameType, float seconds) {
        prefs.putFloat(gameType + ".game_time", prefs.getFloat(gameType + ".game_time", 0) + seconds);
        prefs.flush();
    }

    // One '0' or '1' per level of the category, as many as Palette.levelCounts gives.
    public String getLevelCode(String gameType, String category) {
        StringBuilder code = new StringBuilder(prefs.getString(gameType + "." + category, ""));
        while (code.length() < Palette.levelCounts.get(gameType).get(category))
            code.append('0');
        return code.toString();
    }

    // Follows the level codes, also after a reset or a cloud save changed them
    public void refreshLevel() {
        playerLevel = levelOf(getExp());
    }

    private long getExp() {
        long exp = 0;
        for (Map.Entry<String, Map<String, Integer>> game : Palette.levelCounts.entrySet())
            for (String category : game.getValue().keySet())
                for (char c : getLevelCode(game.getKey(), category).toCharArray())
                    if (c == '1')
                        exp += expOf(category);
        return exp;
    }

    private static int expOf(String category) {
        return 10 + 5 * Palette.Difficulty.valueOf(category).ordinal();
    }

    // Level n needs 10 * n * (n - 1) exp: 20 for level 2, 60 for 3, 120 for 4, 200 for 5.
    private static int levelOf(long exp) {
        int level = 1;
        while (exp >= 10L * (level + 1) * level)
            level++;
        return level;
    }

    private void add(String key, long value) {
        prefs.putLong(key, prefs.getLong(key, 0) + value);
        prefs.flush();
    }

    public boolean isVip() {
        return prefs.getBoolean("vip", false);
    }

    public void setVip(boolean vip) {
        prefs.putBoolean("vip", vip);
        prefs.flush();
    }

    public boolean hasRated() {
        return prefs.getBoolean("rated", false);
    }

    public void setRated(boolean rated) {
        prefs.putBoolean("rated", rated);
        prefs.flush();
    }

    public boolean isSoundOn() {
        return prefs.getBoolean("sound_on", true);
    }

    public void setSoundOn(boolean soundOn) {
        prefs.putBoolean("sound_on", soundOn);
        prefs.flush();
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("logged_in", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.putBoolean("logged_in", loggedIn);
        prefs.flush();
    }

    // The welcome discount runs on the short timer, the happy hour on the long one.
    public long getShortTimerStart() {
        return prefs.getLong("welcome_discount_time", 0);
    }

    public void setShortTimerStart(long time) {
        prefs.putLong("welcome_discount_time", time);
        prefs.flush();
    }

    public boolean isShortTimerStopped() {
        return prefs.getBoolean("welcome_discount_stopped", false);
    }

    public void setShortTimerStopped(boolean stopped) {
        prefs.putBoolean("welcome_discount_stopped", stopped);
        prefs.flush();
    }

    public long getLongTimerStart() {
        return prefs.getLong("happy_hour_time", 0);
    }

    public void setLongTimerStart(long time) {
        prefs.putLong("happy_hour_time", time);
        prefs.flush();
    }

    // Returns null when no product list has been saved yet.
    public Array<ProductGO> loadProducts() {
        String saved = prefs.getString("products", "");
        if (!saved.isEmpty())
            products = json.a(Array.class, saved);
        return products;
    }

    public void saveProducts(Array<ProductGO> products) {
        this.products = products;
        prefs.putString("products", json.a(products));
        prefs.flush();
    }
}
