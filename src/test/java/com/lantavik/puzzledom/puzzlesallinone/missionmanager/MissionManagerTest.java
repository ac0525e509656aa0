/*
 * Records level results straight on the game's MissionManager and checks the results. A level
 * recorded twice counts once, progress survives a new MissionManager over the same game, and
 * refreshing an accomplished mission moves to the next mission and adds 5 hints.
 */
package com.lantavik.puzzledom.puzzlesallinone.missionmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lantavik.puzzledom.puzzlesallinone.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mission progress: levels count once toward their objective; an accomplished mission gives hints. */
@RunWith(RobolectricTestRunner.class)
public class MissionManagerTest {
    @Test
    public void levelsCountTowardTheMissionUntilItGivesItsHints() {
        GameDriver d = new GameDriver();
        MissionManager missions = d.game.missions;
        assertFalse(missions.hasMission()); // only from player level 5
        missions.recordLevel("boxes", "easy", 1);
        // The same game, difficulty and level a second time must not add to its objective.
        missions.recordLevel("boxes", "easy", 1);
        missions.recordLevel("boxes", "medium", 2);
        missions.recordLevel("shikaku", "easy", 3);

        // Kept across a relaunch
        missions = new MissionManager(d.game);
        // A new MissionManager on the same game reads the stored progress back, standing in for a
        // relaunch.
        assertEquals(1, missions.getCurrentMission().getLevelObjectives().get(0).getCompletedLevels());
        assertEquals(1, missions.getCurrentMission().getLevelObjectives().get(1).getCompletedLevels());
        assertFalse(missions.isAccomplished());
        // The mission isn't accomplished yet, so refreshing keeps mission number 1.
        missions.refreshMissions();
        assertEquals(1, missions.getMissionNumber());

        missions.recordLevel("boxes", "easy", 2);
        missions.recordLevel("shikaku", "easy", 1);
        assertTrue(missions.isAccomplished());
        int hints = d.game.player.getHints();
        // Refreshing once the mission is accomplished moves to mission 2, adds 5 hints and starts
        // the new objectives at 0.
        missions.refreshMissions();
        assertEquals(2, missions.getMissionNumber());
        assertEquals(hints + 5, d.game.player.getHints());
        assertEquals(0, missions.getCurrentMission().getLevelObjectives().get(0).getCompletedLevels());
    }
}
