/*
 * Static configuration read by screens and managers. It holds the game type and difficulty enums,
 * unlock levels, level counts per category, and colour sets. Only boxes and shikaku have entries
 * in the per-type maps, so lookups for the other enum values return null. keysOf derives a type's
 * per-category save keys from levelCounts.
 */
package com.lantavik.puzzledom.puzzlesallinone.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

/**
 * Game types, difficulties, level counts and the colours of every screen and popup.
 */
public class Palette {

    /**
     * Enum names also serve as string keys in levelCounts and styles, so renaming a constant
     * changes those lookups.
     */
    public enum GameType {blocks, blocks_hexa, boxes, bridges, colorfill, colorfill_blocks, dots, flow, flow_bridges, lazors, pipes, pipes_hexa, shikaku, sokoban, unblockme, unrollme}

    /**
     * Each name doubles as a category key inside levelCounts.
     */
    public enum Difficulty {easy, medium, advanced, hard, expert}

    public enum AdvancedDifficulty {advanced, hard, expert}

    public record Gradient(Color top, Color bottom) {
    }

    /**
     * Every game type, in declaration order.
     */
    public static final Array<GameType> types = new Array<GameType>(GameType.values());

    // Player level at which a game is unlocked
    public static final Map<GameType, Integer> unlockLevels = new HashMap<GameType, Integer>() {{
        // Boxes is open from player level 1 and shikaku from level 2. Other types have no entry
        // here.
        put(GameType.boxes, 1);
        put(GameType.shikaku, 2);
    }};

    // Games sharing the asset set of another game; none of the games here do
    public static final Map<GameType, GameType> gameAliases = new HashMap<GameType, GameType>();

    // Games on the advanced, hard, expert cycle; none of the games here are
    public static final Map<String, GameType> gameTypeValues = new HashMap<String, GameType>();

    // Levels per game type and category
    public static final Map<String, Map<String, Integer>> levelCounts = new HashMap<String, Map<String, Integer>>() {{
        // Example: boxes and shikaku each map easy, medium, advanced, hard and expert to 3, which
        // gives 15 levels per game.
        for (GameType type : new GameType[]{GameType.boxes, GameType.shikaku}) {
            Map<String, Integer> counts = new HashMap<String, Integer>();
            for (Difficulty difficulty : Difficulty.values())
                counts.put(difficulty.name(), 3);
            put(type.name(), counts);
        }
    }};

    /**
     * Top and bottom background colours for each game type.
     */
    public static final Map<GameType, Gradient> gradients = new HashMap<GameType, Gradient>() {{
        put(GameType.boxes, new Gradient(Color.valueOf("5fb8e8"), Color.valueOf("2a6fb0")));
        put(GameType.shikaku, new Gradient(Color.valueOf("4a4f66"), Color.valueOf("23263a")));
    }};

    /**
     * Keyed by the type's name rather than by the enum. Each GameStyle derives its seven colours
     * from these three, passed as main, dark and light.
     */
    public static final Map<String, GameStyle> styles = new HashMap<String, GameStyle>() {{
        put(GameType.boxes.name(), new GameStyle(Color.valueOf("3d8fd1"), Color.valueOf("245f94"), Color.valueOf("a9d8f5")));
        put(GameType.shikaku.name(), new GameStyle(Color.valueOf("5c6384"), Color.valueOf("353a52"), Color.valueOf("c3c8e0")));
    }};

    /**
     * One colour for each game type.
     */
    public static final Map<GameType, Color> gameTypeColors = new HashMap<GameType, Color>() {{
        put(GameType.boxes, Color.WHITE);
        put(GameType.shikaku, Color.valueOf("e6e8f2"));
    }};

    // Tutorial text keys per game type, one row each
    public static final Map<GameType, String[]> hintKeys = new HashMap<GameType, String[]>() {{
        // Three tutorial rows each for boxes and shikaku.
        put(GameType.boxes, new String[]{"tutorialpopup.boxes.1", "tutorialpopup.boxes.2", "tutorialpopup.boxes.3"});
        put(GameType.shikaku, new String[]{"tutorialpopup.shikaku.1", "tutorialpopup.shikaku.2", "tutorialpopup.shikaku.3"});
    }};

    public static final Color transitionColor = Color.valueOf("f2f2f2");
    public static final Color lightbulbColor = Color.valueOf("ffd54f");
    public static final Color cloudIconColor = Color.valueOf("4a90d9");
    public static final Color accentColorLight = Color.valueOf("f5a623");
    public static final Color accentColorDark = Color.valueOf("ffc857");
    public static final Color lightColor = Color.valueOf("4a4a4a");
    public static final Color darkColor = Color.valueOf("e0e0e0");
    public static final Color popupBackground = Color.valueOf("2b2f3a");
    public static final Color iconColor = Color.valueOf("ffffff");
    public static final Color onColor = Color.valueOf("7ed321");
    public static final Color offColor = Color.valueOf("9b9b9b");
    public static final Color rateUsIconLight = Color.valueOf("f5a623");
    public static final Color rateUsIconDark = Color.valueOf("ffc857");

    // Shikaku board colours per difficulty
    public static final Color EASY_BOARD_BORDER_COLOR = Color.valueOf("7ed321");
    public static final Color EASY_BOARD_LINE_COLOR = Color.valueOf("b8e986");
    public static final Color MEDIUM_BOARD_BORDER_COLOR = Color.valueOf("4a90d9");
    public static final Color MEDIUM_BOARD_LINE_COLOR = Color.valueOf("9cc4ee");
    public static final Color ADVANCED_BOARD_BORDER_COLOR = Color.valueOf("f5a623");
    public static final Color ADVANCED_BOARD_LINE_COLOR = Color.valueOf("f8cd7e");
    public static final Color HARD_BOARD_BORDER_COLOR = Color.valueOf("d0021b");
    public static final Color HARD_BOARD_LINE_COLOR = Color.valueOf("e8808d");
    public static final Color EXPERT_BOARD_BORDER_COLOR = Color.valueOf("9013fe");
    public static final Color EXPERT_BOARD_LINE_COLOR = Color.valueOf("c78afe");

    /**
     * The save keys of a game type's level codes, one per category: each holds a '0'/'1' string
     * with one character per level.
     */
    public static Array<String> keysOf(GameType type) {
        // The keys are the category names from levelCounts, so for boxes this returns the five
        // difficulty names in HashMap order, not enum order. A type with no counts gets an empty
        // array.
        Array<String> keys = new Array<String>();
        if (levelCounts.containsKey(type.name()))
            for (String category : levelCounts.get(type.name()).keySet())
                keys.add(category);
        return keys;
    }
}
