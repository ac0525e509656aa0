/*
 * Holds a mission as a libGDX Array of level objectives. The no-argument constructor starts with
 * an empty array, so getLevelObjectives returns null only if a caller sets null.
 */
package com.lantavik.puzzledom.puzzlesallinone.missionmanager.go;

import com.badlogic.gdx.utils.Array;

public class MissionGO {

    private Array<MissionLevelObjectiveGO> levelObjectives;

    public MissionGO() {
        setLevelObjectives(new Array<MissionLevelObjectiveGO>());
    }

    public Array<MissionLevelObjectiveGO> getLevelObjectives() {
        return levelObjectives;
    }

    public void setLevelObjectives(Array<MissionLevelObjectiveGO> levelObjectives) {
        this.levelObjectives = levelObjectives;
    }

}
