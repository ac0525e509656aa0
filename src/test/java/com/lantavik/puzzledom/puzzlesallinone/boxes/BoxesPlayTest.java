package com.lantavik.puzzledom.puzzlesallinone.boxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.math.m;
import com.lantavik.puzzledom.puzzlesallinone.GameDriver;
import com.lantavik.puzzledom.puzzlesallinone.boxes.go.model.Box;
import com.lantavik.puzzledom.puzzlesallinone.boxes.screen.GameScreen;
import com.lantavik.puzzledom.puzzlesallinone.boxes.sliding.SlidingBoxPuzzle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** Play boxes: a level by its hint steps to level complete, then the rules of the sliding puzzle. */
@RunWith(RobolectricTestRunner.class)
public class BoxesPlayTest {
    private static final String[] DIFFICULTIES = {"Easy", "Medium", "Advanced", "Hard", "Expert"};
    private GameDriver d;
    private GameScreen screen;
    private SlidingBoxPuzzle puzzle;

    @Test
    public void playsEasyLevelByItsHintToLevelComplete() throws Exception {
        open("Easy");
        assertTrue(d.screen(), d.screen().contains("\"Easy - 1\"") && d.screen().contains("\"Turn 0/1\""));
        // The hand shows the first step on easy levels 1 to 5: box 2 to the left
        assertTrue(screen.handImage.h() != null);
        drag(2, -1, 0);
        d.run(4);
        assertEquals("", board());
        assertEquals(1, d.game.assets.comboSound1.getPlayCount());
        assertTrue(d.screen(), d.screen().contains("LevelCompletePopup") && d.screen().contains("\"Level complete!\""));
    }

    @Test
    public void dragSwapsWithNeighbourSlidesIntoGapOrIsRefused() throws Exception {
        open("Hard");
        String start = "0:0,0 1:1,0 2:2,0 3:3,0 4:0,1 5:1,1 6:3,1 7:0,2 8:0,3";
        assertEquals(start, board());
        // Up only swaps with a box above; down stops at the floor
        drag(6, 0, 1);
        drag(3, 0, -1);
        assertEquals(start, board());
        assertEquals("Turn 0/3", turnLabel().getText().toString());
        drag(5, 1, 0);
        assertEquals("0:0,0 1:1,0 2:2,0 3:3,0 4:0,1 5:2,1 6:3,1 7:0,2 8:0,3", board());
        assertEquals(0, d.game.assets.swapSound.getPlayCount());
        drag(0, 1, 0);
        assertEquals("0:1,0 1:0,0 2:2,0 3:3,0 4:0,1 5:2,1 6:3,1 7:0,2 8:0,3", board());
        assertEquals(1, d.game.assets.swapSound.getPlayCount());
        assertEquals("Turn 2/3", turnLabel().getText().toString());
    }

    @Test
    public void boxesFallAndRunsVanishInChains() throws Exception {
        open("Hard");
        // Box 7 leaves the column and box 8 above it falls one cell
        drag(7, 1, 0);
        assertEquals("0:0,0 1:1,0 2:2,0 3:3,0 4:0,1 5:1,1 6:3,1 7:1,2 8:0,2", board());
        // Box 0 slides out: 4 and 8 fall, the row 4,1,2 vanishes, then 8,5 fall beside 0 and that row vanishes
        drag(0, -1, 0);
        assertEquals("3:3,0 6:3,1 7:1,0", board());
        assertEquals(1, d.game.assets.comboSound1.getPlayCount());
        assertEquals(1, d.game.assets.comboSound2.getPlayCount());
        assertEquals(3, drawnBoxes());
    }

    @Test
    public void moveLimitMessageAndUndo() throws Exception {
        open("Medium");
        h.a_2 white = turnLabel().E(), red = d.game.assets.skin.a("label_boxes_red", h.a_2.class);
        drag(0, 0, 1);
        assertEquals("0:0,0 3:3,0 5:2,0", board());
        assertSame(white, turnLabel().E());
        // Off the hint path: at the limit the label turns red and the message shows
        drag(5, -1, 0);
        assertEquals("0:0,0 3:3,0 5:1,0", board());
        assertEquals("Turn 2/2", turnLabel().getText().toString());
        assertSame(red, turnLabel().E());
        assertTrue(d.screen(), d.screen().contains("\"No moves left. Undo or restart!\""));
        // Clearing the board after the limit is no win: undo still works
        drag(3, -1, 0);
        assertEquals("", board());
        undo();
        assertEquals("0:0,0 3:3,0 5:1,0", board());
        assertEquals("Turn 2/2", turnLabel().getText().toString());
        undo();
        assertEquals("0:0,0 3:3,0 5:2,0", board());
        assertEquals("Turn 1/2", turnLabel().getText().toString());
        assertSame(white, turnLabel().E());
        assertEquals(0, screen.messageLabel.y().a, 0.01f);
        // Undo brought back the hint path, so a hint request does not send the board back to its start
        puzzle.requestHint();
        puzzle.requestHint();
        assertEquals("0:0,0 3:3,0 5:2,0", board());
        assertTrue(puzzle.showHint);
    }

    @Test
    public void afterTheHandHintLaterDragsMayGoAnotherWay() throws Exception {
        open("Medium");
        // The hand hint easy levels 1 to 5 start with; its step is Up, the next one Right
        puzzle.showHandHint(0);
        drag(0, 0, 1);
        drag(0, 1, 0);
        assertEquals("", board());
        assertEquals("Turn 2/2", turnLabel().getText().toString());
    }

    @Test
    public void refreshDuringMoveIsIgnoredAndResetsWhenSettled() throws Exception {
        open("Medium");
        startDrag(5, -1, 0);
        // The box is still sliding
        d.tap(screen.hud.getChildren().get(3)).run(1);
        assertEquals("0:0,0 1:1,0 2:2,0 3:3,0 4:0,1 5:1,1", board());
        assertEquals("Turn 1/2", turnLabel().getText().toString());
        d.tap(screen.hud.getChildren().get(3)).run(1);
        assertEquals("0:0,0 1:1,0 2:2,0 3:3,0 4:0,1 5:2,1", board());
        assertEquals("Turn 0/2", turnLabel().getText().toString());
    }

    // Opens level 1 of a difficulty by touches: title, Boxes, the difficulty button until it names it, 1
    private void open(String difficulty) throws Exception {
        // Today's reward already taken: the daily reward popup stays away
        RuntimeEnvironment.getApplication().getSharedPreferences("puzzledom", Context.MODE_PRIVATE).edit()
                .putLong("reward_day", System.currentTimeMillis() / 86400000L + 1).commit();
        d = new GameDriver();
        d.tapText("Boxes").run(0.5);
        for (int i = 0; !DIFFICULTIES[i].equals(difficulty); i++)
            d.tapText(DIFFICULTIES[i]).run(0.5);
        d.tapText("1").run(1);
        screen = (GameScreen) d.game.getScreen();
        Field logic = GameScreen.class.getDeclaredField("gameLogic");
        logic.setAccessible(true);
        puzzle = (SlidingBoxPuzzle) logic.get(screen);
    }

    private void undo() {
        d.tap(screen.hud.getChildren().get(1)).run(1);
    }

    private h turnLabel() {
        for (com.badlogic.gdx.f.a.b_2 actor : d.game.stage.d())
            if (actor instanceof h && ((h) actor).getText().toString().startsWith("Turn"))
                return (h) actor;
        throw new AssertionError(d.screen());
    }

    // Drags box id by whole cells in the world camera, then lets the board settle
    private void drag(int id, float dx, float dy) {
        startDrag(id, dx, dy);
        d.run(1.5);
    }

    private void startDrag(int id, float dx, float dy) {
        m r = null;
        for (int i = 0; i < puzzle.tiles.size; i++)
            if (puzzle.tiles.get(i).getId() == id)
                r = puzzle.tiles.get(i).getBounds();
        d.drag(screen.camera, r.c + 0.5f, r.d + 0.5f, r.c + 0.5f + dx, r.d + 0.5f + dy);
    }

    // The boxes one frame draws
    private int drawnBoxes() {
        final List<q> boxes = new ArrayList<>();
        for (int i = 1; i <= 6; i++)
            boxes.add(d.game.assets.atlas.a("box" + i));
        final int[] drawn = {0};
        d.game.batch = new o() {
            @Override
            public void a(q region, float x, float y, float width, float height) {
                if (boxes.contains(region))
                    drawn[0]++;
            }
        };
        screen.render(0);
        return drawn[0];
    }

    // The boxes left, "id:x,y" in cells from the level file's origin, by id
    private String board() {
        float x0 = Float.MAX_VALUE;
        for (Box b : puzzle.tiles)
            x0 = Math.min(x0, b.getStartBounds().c);
        TreeMap<Integer, String> cells = new TreeMap<>();
        for (Box b : puzzle.tiles)
            if (!b.isRemoved())
                cells.put(b.getId(), b.getId() + ":" + Math.round(b.getBounds().c - x0) + "," + Math.round(b.getBounds().d - puzzle.boardBounds.d));
        return String.join(" ", cells.values());
    }
}
