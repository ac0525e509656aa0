/*
 * Describes one mission objective as a number of levels to finish for a game type and a
 * difficulty. It keeps a counter and an IntArray of finished level numbers, and inherits the
 * completion flag from MissionObjectiveGO. The fields are plain state read and written through
 * accessors. Nothing here updates completedLevels, the level list and the flag together, so
 * callers must keep them in step.
 */
package com.lantavik.puzzledom.puzzlesallinone.missionmanager.go;

import com.badlogic.gdx.utils.IntArray;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette.Difficulty;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette.GameType;

public class MissionLevelObjectiveGO extends MissionObjectiveGO {

    private GameType gameType;
    private Difficulty category;
    private int levelsToComplete;
    private int completedLevels;
    private IntArray completedLevelNumbers;

    /**
     * Leaves every field at its default, so completedLevelNumbers is null and levelsToComplete is
     * zero until the setters are called.
     */
    public MissionLevelObjectiveGO() {

    }

    public MissionLevelObjectiveGO(GameType gameType,
                                   Difficulty category,
                                   int levelsToComplete) {
        // Only this constructor creates the IntArray. completedLevels still starts at zero here.
        completedLevelNumbers = new IntArray();
        this.gameType = gameType;
        this.category = category;
        this.levelsToComplete = levelsToComplete;
    }

    public int getLevelsToComplete() {
        return levelsToComplete;
    }

    public void setLevelsToComplete(int levelsToComplete) {
        this.levelsToComplete = levelsToComplete;
    }

    public int getCompletedLevels() {
        return completedLevels;
    }

    public void setCompletedLevels(int completedLevels) {
        this.completedLevels = completedLevels;
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public Difficulty getCategory() {
        return category;
    }

    public void setCategory(Difficulty category) {
        this.category = category;
    }

    public IntArray getCompletedLevelNumbers() {
        return completedLevelNumbers;
    }

    public void setCompletedLevelNumbers(IntArray completedLevelNumbers) {
        this.completedLevelNumbers = completedLevelNumbers;
    }

}
