/*
 * Plays shikaku through GameDriver by dragging across board cells and reads the result back from
 * the game logic's rectangle list, filtered by type and validity into sorted x,y,w,h strings.
 * openEasyLevel1 must run first in each play test, since it sets the driver and screen fields that
 * draw, shown and the HUD taps use. The last test needs no play: it loads every shikaku level file
 * counted in Palette and checks its solution against its blocks.
 */
package com.lantavik.puzzledom.puzzlesallinone.shikaku.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.m;
import com.lantavik.puzzledom.puzzlesallinone.GameDriver;
import com.lantavik.puzzledom.puzzlesallinone.Host;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.shikaku.go.levelfile.BlockGO;
import com.lantavik.puzzledom.puzzlesallinone.shikaku.go.levelfile.LevelFileGO;
import com.lantavik.puzzledom.puzzlesallinone.shikaku.go.rectangle.RectangleGO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Play shikaku on easy level 1 (4x4; clues 4 at 0,0 and 3,0, 2 at 2,1, 6 at 1,3; row 0 at the
 * bottom) by touches through the launcher, and the rules the play rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShikakuTest {
    /**
     * Set by openEasyLevel1, or directly in the level file test; shared by the helpers.
     */
    private GameDriver d;
    private GameScreen s;

    @Test
    public void solvesEasyLevelToLevelComplete() throws Exception {
        openEasyLevel1();
        // The four solution rectangles, each holding one clue with its number as area: 2x2 for the
        // 4 at 0,0, 1x2 for the 2 at 2,1, 3x2 for the 6 at 1,3 and 1x4 for the 4 at 3,0.
        for (String r : new String[] {"0,0,2,2", "2,0,1,2", "0,2,3,2", "3,0,1,4"})
            draw(r);
        assertTrue(d.screen(), levelCompleteShows());
    }

    @Test
    public void validShapesAndCompletion() throws Exception {
        openEasyLevel1();
        draw("1,0,1,1"); // no clue
        draw("0,0,1,1"); // clue 4, area 1
        // Type 2 holds the player's rectangles; neither is starred, as one has no clue and the
        // other is smaller than its clue.
        assertEquals("[0,0,1,1, 1,0,1,1]", shown(2));
        assertEquals("[]", validClues());

        draw("0,0,4,1"); // two clues of 4, area 4; replaces the two it covers
        assertEquals("[0,0,4,1]", shown(2));
        assertEquals("[]", validClues());

        draw("0,0,3,2"); // two clues
        // 0,2,3,2 holds only the 6 at 1,3 and has area 6; 3,0,1,4 holds only the 4 at 3,0 and has
        // area 4. Drawing them removes 0,0,4,1, which each overlaps.
        draw("0,2,3,2");
        draw("3,0,1,4");
        assertEquals("[0,0,3,2, 0,2,3,2*, 3,0,1,4*]", shown(2));
        // validClues lists clue positions, not rectangles: the 4 at 0,0 and the 2 at 2,1 sit in
        // the invalid 3x2 and are missing.
        assertEquals("[1,3, 3,0]", validClues());
        assertFalse("every cell covered, one shape invalid", levelCompleteShows());

        // Replaces the 3x2, leaving column 2 of rows 0 and 1 empty.
        draw("0,0,2,2");
        assertEquals("[0,0,2,2*, 0,2,3,2*, 3,0,1,4*]", shown(2));
        assertFalse("two cells uncovered", levelCompleteShows());
        draw("2,0,1,2");
        assertTrue(d.screen(), levelCompleteShows());
    }

    @Test
    public void undoAndResetByTheHudButtons() {
        openEasyLevel1();
        draw("0,0,2,2");
        draw("1,0,2,2");
        assertEquals("[1,0,2,2]", shown(2));
        hudButton(1); // undo puts back what the last rectangle replaced
        assertEquals("[0,0,2,2*]", shown(2));
        assertEquals("[0,0]", validClues());
        // The second undo takes back the first draw; the third finds nothing and changes nothing.
        hudButton(1);
        hudButton(1);
        assertEquals("[]", shown(2));
        assertEquals("[]", validClues());

        draw("0,0,2,2");
        draw("3,0,1,4");
        draw("1,0,2,2");
        hudButton(3); // reset
        assertEquals("[]", shown(2));
        hudButton(1); // nothing left to undo after a reset
        assertEquals("[]", shown(2));
    }

    @Test
    public void clueShowsSolutionRectanglesNotYetDrawn() {
        openEasyLevel1();
        assertEquals("[]", shown(0));
        draw("0,0,2,2");
        // 0,0,2,2 is already drawn, so the first clue shows a different solution rectangle.
        s.useClue();
        assertEquals("[2,0,1,2]", shown(0));
        s.useClue();
        s.useClue();
        // Three clues have shown the three rectangles not drawn, so none remains.
        assertEquals("[0,2,3,2, 2,0,1,2, 3,0,1,4]", shown(0));
        // None left to show: the hint button refuses and takes no hint
        int hints = d.game.player.getHints();
        d.tap(s.hud.getChildren().peek()).run(1);
        assertTrue(d.screen(), d.screen().contains("\"Hints cannot be used now.\""));
        assertEquals(hints, d.game.player.getHints());
    }

    @Test
    public void everyLevelIsTiledByItsSolution() {
        d = new GameDriver();
        for (String category : Palette.levelCounts.get("shikaku").keySet())
            for (int level = 1; level <= Palette.levelCounts.get("shikaku").get(category); level++) {
                String path = "levels/shikaku/" + category + "/" + level + ".json";
                LevelFileGO file = d.game.json.a(LevelFileGO.class, com.badlogic.gdx.h.e.b(path));
                int cells = 0;
                // Each solution entry is x,y,w,h; every block whose position lies inside counts as
                // a cell, and those with isT also count as clues.
                for (String r : file.getS()) {
                    String[] v = r.split(",");
                    int x = Integer.parseInt(v[0]), y = Integer.parseInt(v[1]), w = Integer.parseInt(v[2]), h = Integer.parseInt(v[3]);
                    int clues = 0;
                    for (BlockGO b : file.getB())
                        if (b.getP().x >= x && b.getP().x < x + w && b.getP().y >= y && b.getP().y < y + h) {
                            cells++;
                            if (b.isT()) clues++;
                        }
                    // Exactly one clue per rectangle, and no rectangle larger than 12 cells.
                    assertEquals(path + " " + r, 1, clues);
                    assertTrue(path + " " + r, w * h <= 12);
                }
                // The rectangles must together take in as many blocks as the file holds.
                assertEquals(path, file.getB().size, cells);
            }
    }

    // Title (its first-start daily reward claimed) -> Shikaku -> easy 1, where the tutorial shows; closes it
    private void openEasyLevel1() {
        d = Host.launch();
        // Claim closes the daily reward popup a first start shows, so the taps reach the title.
        d.tapText("Claim").run(1);
        d.tapText("Shikaku").run(0.5).tapText("1").run(2);
        s = (GameScreen) d.game.getScreen();
        assertTrue(d.screen(), d.screen().contains("\"How to play\""));
        // Close dismisses the tutorial that easy level 1 opens with.
        d.tapText("Close").run(1);
    }

    // Drags from the first to the last cell of "x,y,w,h" on the board
    private void draw(String rectangle) {
        String[] v = rectangle.split(",");
        int x = Integer.parseInt(v[0]), y = Integer.parseInt(v[1]), w = Integer.parseInt(v[2]), h = Integer.parseInt(v[3]);
        m board = s.gameLogic.boardRectangle;
        // Each end of the drag is the centre of a cell, x + 0.5 to x + w - 0.5, so touches land
        // inside the first and last cells rather than on their borders; 3,0,1,4 runs from column
        // 3.5, row 0.5 to row 3.5 in cell units.
        float cell = board.e / 4;
        d.drag(s.camera, board.c + (x + 0.5f) * cell, board.d + (y + 0.5f) * cell,
                board.c + (x + w - 0.5f) * cell, board.d + (y + h - 0.5f) * cell);
    }

    private void hudButton(int index) {
        // Index 1 undoes and index 3 resets, as the tests use them.
        d.tap(s.hud.getChildren().get(index));
    }

    // The rectangles of a type as "x,y,w,h", * on a valid shape; of the solution only the shown ones
    private String shown(int type) {
        List<String> out = new ArrayList<String>();
        // For type 0, the solution, only rectangles with their hint visible are listed, so this
        // shows what clues have revealed.
        for (RectangleGO r : s.gameLogic.rectangles)
            if (r.getType() == type && (type != 0 || r.isHintVisible()))
                out.add(r.getCol() + "," + r.getRow() + "," + r.getCols() + "," + r.getRows() + (r.isValidShape() ? "*" : ""));
        // Sorting makes the string independent of list order.
        Collections.sort(out);
        return out.toString();
    }

    private String validClues() {
        List<String> out = new ArrayList<String>();
        for (RectangleGO r : s.gameLogic.rectangles)
            if (r.getType() == 1 && r.isValidShape()) out.add(r.getCol() + "," + r.getRow());
        Collections.sort(out);
        return out.toString();
    }

    // levelComplete shows the popup over the next frames
    private boolean levelCompleteShows() {
        // 1.5 s lets the popup appear; a false result means it did not appear within that time.
        d.run(1.5);
        return d.screen().contains("\"Level complete!\"");
    }
}
