/*
 * Reports where the player is in the app by sending screen names and events to a bridge callback
 * given at construction. Screen names are built by joining a fixed base name with the game type
 * name from typeNames, the pack, the difficulty name from difficultyNames and the level, separated
 * by underscores. Every method checks the callback for null first, so a tracker built with null
 * does nothing.
 */
package com.lantavik.puzzledom.puzzlesallinone.analytics;

import com.lantavik.bridge.BridgeCallback;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;

import java.util.HashMap;
import java.util.Map;

public class ScreenTracker {

    // Map for game type names
    public static final Map<Palette.GameType, String> typeNames = new HashMap<Palette.GameType, String>() {{
        put(Palette.GameType.blocks, "blocks");
        put(Palette.GameType.blocks_hexa, "blocks_hexa");
        put(Palette.GameType.boxes, "boxes");
        put(Palette.GameType.bridges, "bridges");
        // The colorfill types are reported as tangram and tangram_blocks rather than under their
        // enum names.
        put(Palette.GameType.colorfill, "tangram");
        put(Palette.GameType.colorfill_blocks, "tangram_blocks");
        put(Palette.GameType.dots, "dots");
        put(Palette.GameType.flow, "flow");
        put(Palette.GameType.flow_bridges, "flow_bridges");
        put(Palette.GameType.lazors, "lazors");
        put(Palette.GameType.pipes, "pipes");
        put(Palette.GameType.pipes_hexa, "pipes_hexa");
        put(Palette.GameType.shikaku, "shikaku");
        put(Palette.GameType.sokoban, "sokoban");
        put(Palette.GameType.unblockme, "unblockme");
        put(Palette.GameType.unrollme, "unrollme");
    }};

    // Map for difficulty names
    public static final Map<Palette.Difficulty, String> difficultyNames = new HashMap<Palette.Difficulty, String>() {{
        put(Palette.Difficulty.easy, "easy");
        put(Palette.Difficulty.medium, "medium");
        put(Palette.Difficulty.advanced, "advanced");
        put(Palette.Difficulty.hard, "hard");
        put(Palette.Difficulty.expert, "expert");
    }};

    // Screen name descriptors
    String titleScreen = "title_screen";
    String difficultyScreen = "difficulty_screen";
    String levelSelectScreen = "level_select_screen";
    String gameScreen = "game_screen";
    String statisticsScreen = "statistics_screen";
    String shopScreen = "shop_screen";
    String settingsScreen = "settings_screen";
    String quotesScreen = "quotes_screen";

    // Bridge that receives screen names and events
    BridgeCallback client;

    /**
     * onReady is called once here, and only when a callback is given; no other method calls it.
     */
    public ScreenTracker(BridgeCallback client) {
        this.client = client;
        if (client != null)
            client.onReady();
    }

    // Log a mission complete event
    public void logMissionComplete(int missionNumber) {
        // The mission number is stored as a boxed Integer under the key mission_number.
        Map<String, Object> map = new HashMap<>();
        map.put("mission_number", missionNumber);
        // Going through trackEvent reuses its null check on the callback.
        trackEvent("mission_complete", map);
    }

    // Log the title screen
    public void logTitleScreen() {
        if (client != null)
            client.onMessage(titleScreen);
    }

    // Log the difficulty screen
    public void logDifficultyScreen(Palette.GameType gameType, String pack) {
        // A game type or difficulty absent from the name maps makes get return null, which string
        // concatenation writes as the text null.
        if (client != null)
            client.onMessage(difficultyScreen + "_" + typeNames.get(gameType) + "_" + pack);
    }

    // Log the level select screen
    public void logLevelSelectScreen(Palette.GameType gameType, String pack, Palette.Difficulty difficulty) {
        // The level select name adds the difficulty name to the difficulty screen's parts, e.g.
        // level_select_screen_blocks_p1_hard.
        if (client != null)
            client.onMessage(levelSelectScreen + "_" + typeNames.get(gameType) + "_" + pack + "_" + difficultyNames.get(difficulty));
    }

    // Log the game screen
    public void logGameScreen(Palette.GameType gameType, String pack,
                              Palette.Difficulty difficulty, int level) {
        // For example, colorfill, pack p1, easy and level 3 produce game_screen_tangram_p1_easy_3.
        if (client != null)
            client.onMessage(gameScreen + "_" + typeNames.get(gameType) + "_" +
                    pack + "_" + difficultyNames.get(difficulty) + "_" + level);
    }

    // Log the statistics screen
    public void logStatisticsScreen() {
        if (client != null)
            client.onMessage(statisticsScreen);
    }

    // Log the shop screen
    public void logShopScreen() {
        if (client != null)
            client.onMessage(shopScreen);
    }

    // Log the settings screen
    public void logSettingsScreen() {
        if (client != null)
            client.onMessage(settingsScreen);
    }

    // Log the quotes screen
    public void logQuotesScreen() {
        if (client != null)
            client.onMessage(quotesScreen);
    }

    // Track an event with parameters
    public void trackEvent(String name, Map<String, Object> parameters) {
        // The parameter map is handed to onEvent as given; neither name nor map is checked here.
        if (client != null)
            client.onEvent(name, parameters);
    }
}
