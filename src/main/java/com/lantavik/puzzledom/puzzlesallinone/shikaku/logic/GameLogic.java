/*
 * Runs a shikaku board from a parsed level. The constructor sizes the grid from the cells, lays
 * out the board, border and grid lines, and fills rectangles with the solution (type 0) and then
 * the clue cells (type 1). Touch calls grow a type 2 rectangle from the start cell while dragging
 * and commit it on release as a move for undo. Each commit, undo or reset runs check, which marks
 * valid shapes, sets the screen's hint flag and ends the level on a full cover.
 */
package com.lantavik.puzzledom.puzzlesallinone.shikaku.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.m;
import com.badlogic.gdx.utils.Array;
import com.lantavik.puzzledom.puzzlesallinone.prefs.SettingsPrefs;
import com.lantavik.puzzledom.puzzlesallinone.shikaku.go.levelfile.BlockGO;
import com.lantavik.puzzledom.puzzlesallinone.shikaku.go.levelfile.LevelFileGO;
import com.lantavik.puzzledom.puzzlesallinone.shikaku.go.rectangle.RectangleGO;
import com.lantavik.puzzledom.puzzlesallinone.shikaku.screen.GameScreen;

/**
 * Shikaku: the player drags rectangles over a grid of clue numbers. A rectangle that covers
 * exactly one clue whose number equals its area is a valid shape. A new rectangle replaces the
 * drawn ones it overlaps, and the level is complete once valid shapes cover every cell.
 */
public class GameLogic {
    // Fill colours of the drawn rectangles, taken in turn
    private static final Color[] colors = {Color.valueOf("f4a6a6"), Color.valueOf("a6cdf4"), Color.valueOf("a8e6a3"),
            Color.valueOf("f9d98c"), Color.valueOf("cdb3f2"), Color.valueOf("8fe3dc")};

    private GameScreen screen;
    public String category;
    public int level;
    public m boardRectangle;
    public m borderRectangle;
    public Array<m> gridLines;
    public Array<RectangleGO> rectangles;
    private int cols, rows;
    private float cellSize;
    // One entry per move: the drawn rectangle first, then the ones it replaced
    private Array<Array<RectangleGO>> moves;
    /**
     * The draft rectangle between touchDown and touchUp; null when no drag is running, which makes
     * drag and release events do nothing.
     */
    private RectangleGO current;
    private int startCol, startRow;
    private boolean complete;

    public GameLogic(GameScreen screen, LevelFileGO levelFile, String category, int level, SettingsPrefs prefs) {
        this.screen = screen;
        this.category = category;
        this.level = level;

        // The grid is one past the largest cell position on each axis: a cell at x 9, y 7 makes a
        // 10 by 8 board.
        for (BlockGO b : levelFile.getB()) {
            cols = Math.max(cols, (int) b.getP().x + 1);
            rows = Math.max(rows, (int) b.getP().y + 1);
        }

        // The board camera is as wide as the HUD, so the banner and safe space need no scaling.
        float topY = screen.screenHeight - screen.screenWidth * screen.ribbonSizePercent;
        float bottomY = screen.game.adBannerHeight + screen.bottomSafeSpace;
        // Cells are square, sized so the longer side takes 80% of the screen width; 720 wide with
        // 10 by 8 cells gives 57.6 per cell.
        cellSize = screen.screenWidth * 0.8f / Math.max(cols, rows);
        // The first value is half the screen width less half the board width; the second takes
        // 0.55 of the board height, not half, from the middle of the band between bottomY and
        // topY, so the board sits a twentieth of its height below centre.
        boardRectangle = new m(screen.screenWidth * 0.5f - cols * cellSize * 0.5f,
                bottomY + (topY - bottomY) * 0.5f - rows * cellSize * 0.55f, cols * cellSize, rows * cellSize);

        float border = screen.screenWidth * 0.00555f;
        borderRectangle = new m(boardRectangle.c - border, boardRectangle.d - border,
                boardRectangle.e + border * 2, boardRectangle.f + border * 2);

        gridLines = new Array<m>();
        // There are cols - 1 inner vertical lines and rows - 1 horizontal ones, each half a border
        // thick and centred on a cell edge by the quarter-border shift.
        for (int i = 1; i < cols; i++)
            gridLines.add(new m(boardRectangle.c + i * cellSize - border * 0.25f, boardRectangle.d, border * 0.5f, boardRectangle.f));
        for (int i = 1; i < rows; i++)
            gridLines.add(new m(boardRectangle.c, boardRectangle.d + i * cellSize - border * 0.25f, boardRectangle.e, border * 0.5f));

        moves = new Array<Array<RectangleGO>>();
        rectangles = new Array<RectangleGO>();
        for (String s : levelFile.getS()) {
            String[] v = s.split(",");
            rectangles.add(newRectangle(0, Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3])));
        }

        // A clue's number is the area of the solution rectangle that holds it.
        int solutionCount = rectangles.size;
        // Clues are appended after the solutions, so the first solutionCount entries are exactly
        // the solution rectangles the inner loop scans.
        for (BlockGO b : levelFile.getB()) {
            if (!b.isT()) continue;
            RectangleGO clue = newRectangle(1, (int) b.getP().x, (int) b.getP().y, 1, 1);
            for (int i = 0; i < solutionCount; i++)
                if (overlaps(rectangles.get(i), clue)) clue.setNumber(rectangles.get(i).getCols() * rectangles.get(i).getRows());
            rectangles.add(clue);
        }
    }

    public void touchDown(float x, float y) {
        // A rejected touch leaves current null, so the drag and release events that follow are
        // ignored as well.
        if (complete || screen.menuVisible || !boardRectangle.c(x, y)) return;
        startCol = colAt(x);
        startRow = rowAt(y);
        drawTo(x, y);
    }

    public void touchDragged(float x, float y) {
        if (current != null) drawTo(x, y);
    }

    public void touchUp(float x, float y) {
        if (current == null) return;
        drawTo(x, y);

        // The new rectangle goes first and every drawn rectangle it overlaps after it;
        // undoLastMove removes the first and restores the rest.
        Array<RectangleGO> move = new Array<RectangleGO>();
        move.add(current);
        for (int i = rectangles.size - 1; i >= 0; i--) {
            RectangleGO rectangle = rectangles.get(i);
            if (rectangle != current && rectangle.getType() == 2 && overlaps(rectangle, current)) {
                move.add(rectangle);
                rectangles.removeIndex(i);
            }
        }
        moves.add(move);
        current = null;
        check();
    }

    public void showTutorial() {
        screen.game.popups.show(screen.tutorialPopup, 3);
    }

    public void onHide() {
        // A drag cut off by leaving the screen leaves no half-drawn rectangle behind.
        rectangles.removeValue(current, true);
        current = null;
    }

    // Shows the first solution rectangle that is neither shown nor drawn yet; once none is left,
    // the hint button leads to the hints-not-allowed popup.
    public void useClue() {
        RectangleGO hint = nextClue();
        if (hint != null) hint.setHintVisible(true);
        // Asking nextClue again tells whether another hint remains: with solutions A and B, the
        // first use shows A and leaves allowedHints true, the second shows B and sets it false.
        screen.allowedHints = nextClue() != null;
    }

    private RectangleGO nextClue() {
        for (int i = 0; i < rectangles.size; i++) {
            RectangleGO hint = rectangles.get(i);
            if (hint.getType() == 0 && !hint.isHintVisible() && !isDrawn(hint)) return hint;
        }
        return null;
    }

    public void reset() {
        if (complete) return;
        // Only drawn rectangles go; solutions, clues and shown hints stay, and clearing moves
        // leaves nothing to undo.
        for (int i = rectangles.size - 1; i >= 0; i--)
            if (rectangles.get(i).getType() == 2) rectangles.removeIndex(i);
        moves.clear();
        check();
    }

    // Takes the last drawn rectangle away and puts back the ones it replaced.
    public void undoLastMove() {
        if (complete || moves.size == 0) return;
        Array<RectangleGO> move = moves.pop();
        rectangles.removeValue(move.first(), true);
        for (int i = 1; i < move.size; i++)
            rectangles.add(move.get(i));
        check();
    }

    private void drawTo(float x, float y) {
        int col = colAt(x), row = rowAt(y);
        rectangles.removeValue(current, true);
        // The span runs from the start cell to the touched one in either direction: start 3,1 and
        // touch 1,4 give col 1, row 1, 3 wide, 4 high. The old draft is removed first, so the list
        // holds at most one.
        current = newRectangle(2, Math.min(startCol, col), Math.min(startRow, row), Math.abs(col - startCol) + 1, Math.abs(row - startRow) + 1);
        rectangles.add(current);
    }

    private void check() {
        int covered = 0;
        screen.allowedHints = nextClue() != null;
        for (int i = 0; i < rectangles.size; i++)
            if (rectangles.get(i).getType() == 1) rectangles.get(i).setValidShape(false);

        for (int i = 0; i < rectangles.size; i++) {
            RectangleGO shape = rectangles.get(i);
            if (shape.getType() != 2) continue;
            RectangleGO clue = null;
            int clues = 0;
            for (int j = 0; j < rectangles.size; j++)
                if (rectangles.get(j).getType() == 1 && overlaps(shape, rectangles.get(j))) {
                    clue = rectangles.get(j);
                    clues++;
                }
            // clue is null only when clues is 0, and the && stops before reading it. A 2 by 3
            // rectangle holding one clue 6 is valid; one holding clues 6 and 4, or only a 4, is
            // not.
            shape.setValidShape(clues == 1 && clue.getNumber() == shape.getCols() * shape.getRows());
            if (shape.isValidShape()) {
                clue.setValidShape(true);
                covered += shape.getCols() * shape.getRows();
            }
        }

        // Drawn rectangles never overlap, so valid ones with the board's area cover every cell.
        if (covered == cols * rows) {
            complete = true;
            screen.levelComplete();
        }
    }

    private RectangleGO newRectangle(int type, int col, int row, int width, int height) {
        RectangleGO rectangle = new RectangleGO(type, col, row, width, height, new m(boardRectangle.c + col * cellSize,
                boardRectangle.d + row * cellSize, width * cellSize, height * cellSize));
        if (type == 2) {
            // The colour follows the count of committed moves, so every redraw in one drag keeps
            // the same colour, the seventh move repeats the first, and after an undo the next
            // rectangle takes the undone one's colour.
            rectangle.setColor(colors[moves.size % colors.length]);
            for (int i = col; i < col + width; i++)
                for (int j = row; j < row + height; j++) {
                    rectangle.getSquares().add(new m(boardRectangle.c + i * cellSize, boardRectangle.d + j * cellSize, cellSize, cellSize));
                    rectangle.getSquareStates().add(hasClue(i, j) ? 1 : 2);
                }
        }
        return rectangle;
    }

    private boolean hasClue(int col, int row) {
        for (int i = 0; i < rectangles.size; i++)
            if (rectangles.get(i).getType() == 1 && rectangles.get(i).getCol() == col && rectangles.get(i).getRow() == row) return true;
        return false;
    }

    private boolean isDrawn(RectangleGO hint) {
        for (int i = 0; i < rectangles.size; i++) {
            RectangleGO r = rectangles.get(i);
            if (r.getType() == 2 && r.getCol() == hint.getCol() && r.getRow() == hint.getRow()
                    && r.getCols() == hint.getCols() && r.getRows() == hint.getRows()) return true;
        }
        return false;
    }

    private boolean overlaps(RectangleGO a, RectangleGO b) {
        // Ranges are half-open, so rectangles that only share an edge do not overlap: col 0 two
        // wide and col 2 one wide do not.
        return a.getCol() < b.getCol() + b.getCols() && b.getCol() < a.getCol() + a.getCols()
                && a.getRow() < b.getRow() + b.getRows() && b.getRow() < a.getRow() + a.getRows();
    }

    private int colAt(float x) {
        // Points off the board clamp to the nearest edge cell: with 5 columns a point past the
        // right side gives 4, one left of the board gives 0.
        return Math.min(cols - 1, Math.max(0, (int) ((x - boardRectangle.c) / cellSize)));
    }

    private int rowAt(float y) {
        return Math.min(rows - 1, Math.max(0, (int) ((y - boardRectangle.d) / cellSize)));
    }
}
