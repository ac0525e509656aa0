/*
 * Tracks progress through a fixed list of missions, loaded from JSON at construction, and keeps
 * that progress in player preferences. loadCurrentMission rebuilds the current mission's
 * objectives from the stored index and level lists. recordLevel adds a finished level to each
 * matching objective and rewrites the stored lists. refreshMissions pays out hints and moves to
 * the next index once every objective is complete. Every public method reaches the mission through
 * getCurrentMission, which reloads whenever the stored index has changed.
 */
package com.lantavik.puzzledom.puzzlesallinone.missionmanager;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.j;
import com.lantavik.puzzledom.puzzlesallinone.PuzzleGame;
import com.lantavik.puzzledom.puzzlesallinone.missionmanager.go.MissionGO;
import com.lantavik.puzzledom.puzzlesallinone.missionmanager.go.MissionLevelObjectiveGO;

/**
 * Missions from missions/missions.json, played one after the other from player level 5. The
 * number of the current one is kept as curr_mission, the levels completed for each of its
 * objectives as mission_levels ("1,2;3;" for two objectives).
 */
public class MissionManager {

    public static final int MISSION_HINTS = 5;

    private static final int MISSIONS_LEVEL = 5;

    private final PuzzleGame game;

    private final MissionGO[] missions;

    private MissionGO currentMission;

    /**
     * The index as of the last load. Comparing it with the stored curr_mission reveals when the
     * index was changed elsewhere.
     */
    private long missionIndex;

    public MissionManager(PuzzleGame game) {
        this.game = game;
        missions = new j().a(MissionGO[].class, com.badlogic.gdx.h.e.b("missions/missions.json"));
        loadCurrentMission();
    }

    private void loadCurrentMission() {
        missionIndex = game.player.prefs.getLong("curr_mission", 0);
        // Once the index runs past the end of the list there is no mission: getCurrentMission
        // returns null and both hasMission and isAccomplished return false.
        currentMission = missionIndex < missions.length ? missions[(int) missionIndex] : null;
        if (currentMission == null)
            return;
        // Example: "1,2;3;" gives objective 0 levels 1 and 2, and objective 1 level 3. An empty
        // string splits to a single empty part, and its empty piece is skipped, so every objective
        // starts with no levels.
        String[] saved = game.player.prefs.getString("mission_levels", "").split(";");
        Array<MissionLevelObjectiveGO> objectives = currentMission.getLevelObjectives();
        for (int i = 0; i < objectives.size; i++) {
            IntArray levels = new IntArray();
            if (i < saved.length)
                for (String level : saved[i].split(","))
                    if (!level.isEmpty())
                        levels.add(Integer.parseInt(level));
            objectives.get(i).setCompletedLevelNumbers(levels);
            update(objectives.get(i));
        }
    }

    private void update(MissionLevelObjectiveGO objective) {
        // The count comes from the stored list. An objective is complete once the count reaches
        // levelsToComplete; going past it still counts as complete.
        objective.setCompletedLevels(objective.getCompletedLevelNumbers().size);
        objective.setObjectiveComplete(objective.getCompletedLevels() >= objective.getLevelsToComplete());
    }

    // A cloud save or a reset that moved curr_mission starts that mission afresh.
    public MissionGO getCurrentMission() {
        // The level lists belong to the previous mission, so they are cleared before the reload
        // reads them.
        if (missionIndex != game.player.prefs.getLong("curr_mission", 0)) {
            game.player.prefs.putString("mission_levels", "");
            loadCurrentMission();
        }
        return currentMission;
    }

    public int getMissionNumber() {
        getCurrentMission();
        // One-based for display, so index 0 is mission 1.
        return (int) missionIndex + 1;
    }

    public boolean hasMission() {
        // Missions only appear once playerLevel reaches MISSIONS_LEVEL (5).
        return getCurrentMission() != null && game.player.playerLevel >= MISSIONS_LEVEL;
    }

    public boolean isAccomplished() {
        if (getCurrentMission() == null)
            return false;
        for (int i = 0; i < currentMission.getLevelObjectives().size; i++)
            if (!currentMission.getLevelObjectives().get(i).isObjectiveComplete())
                return false;
        return true;
    }

    // Counts a level once for each objective of its game type and category.
    public void recordLevel(String gameType, String category, int level) {
        StringBuilder saved = new StringBuilder();
        // Requires a current mission; it dereferences the result of getCurrentMission directly.
        Array<MissionLevelObjectiveGO> objectives = getCurrentMission().getLevelObjectives();
        for (int i = 0; i < objectives.size; i++) {
            MissionLevelObjectiveGO objective = objectives.get(i);
            // Objectives are matched by enum name, and a level already in the list is not counted
            // twice.
            if (objective.getGameType().name().equals(gameType) && objective.getCategory().name().equals(category)
                    && !objective.getCompletedLevelNumbers().contains(level)) {
                objective.getCompletedLevelNumbers().add(level);
                update(objective);
            }
            // Every objective is written back, whether it matched or not, so the string keeps one
            // part per objective in order. For example, [1,2] and [3] produce "1,2;3;".
            saved.append(objective.getCompletedLevelNumbers().toString(",")).append(';');
        }
        game.player.prefs.putString("mission_levels", saved.toString());
        game.player.prefs.flush();
    }

    // An accomplished mission gives its hints and makes way for the next one.
    public void refreshMissions() {
        if (!isAccomplished())
            return;
        // Adds MISSION_HINTS to the stored hint total (for example, 3 becomes 8), then moves to
        // the next index and clears the level lists.
        game.player.prefs.putLong("mission_hints", game.player.prefs.getLong("mission_hints", 0) + MISSION_HINTS);
        game.player.prefs.putLong("curr_mission", missionIndex + 1);
        game.player.prefs.putString("mission_levels", "");
        game.player.prefs.flush();
        // The reload reads the index just written, so missionIndex matches it and
        // getCurrentMission does not clear the lists a second time.
        loadCurrentMission();
    }
}
