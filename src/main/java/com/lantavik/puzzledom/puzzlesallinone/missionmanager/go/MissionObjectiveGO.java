/*
 * Base for mission objectives, holding only a completion flag that starts false and changes only
 * through its setter.
 */
package com.lantavik.puzzledom.puzzlesallinone.missionmanager.go;

public class MissionObjectiveGO {

    private boolean objectiveComplete;

    public boolean isObjectiveComplete() {
        return objectiveComplete;
    }

    public void setObjectiveComplete(boolean objectiveComplete) {
        this.objectiveComplete = objectiveComplete;
    }

}
