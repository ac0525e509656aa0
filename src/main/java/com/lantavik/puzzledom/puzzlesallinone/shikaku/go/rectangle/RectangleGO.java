package com.lantavik.puzzledom.puzzlesallinone.shikaku.go.rectangle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.m;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

/**
 * One rectangle of the board: a solution hint (type 0), a clue cell (type 1) or a rectangle the
 * player drew (type 2). It keeps its cells (col, row, cols, rows) and its bounds on the board;
 * a drawn rectangle also has one square per cell, state 1 (white) under a clue and 2 elsewhere.
 */
public class RectangleGO {
    private int type;
    private int col, row, cols, rows;
    private int number;
    private Color color;
    private m rectangle;
    private Array<m> squares;
    private IntArray squareStates;
    private boolean hintVisible;
    private boolean validShape;

    public RectangleGO(int type, int col, int row, int cols, int rows, m rectangle) {
        this.type = type;
        this.col = col;
        this.row = row;
        this.cols = cols;
        this.rows = rows;
        this.rectangle = rectangle;
        // Black is not filled by the screen.
        color = Color.BLACK;
        squares = new Array<m>();
        squareStates = new IntArray();
    }

    public int getType() {
        return type;
    }

    public int getCol() {
        return col;
    }

    public int getRow() {
        return row;
    }

    public int getCols() {
        return cols;
    }

    public int getRows() {
        return rows;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public m getRectangle() {
        return rectangle;
    }

    public Array<m> getSquares() {
        return squares;
    }

    public IntArray getSquareStates() {
        return squareStates;
    }

    public boolean isHintVisible() {
        return hintVisible;
    }

    public void setHintVisible(boolean hintVisible) {
        this.hintVisible = hintVisible;
    }

    public boolean isValidShape() {
        return validShape;
    }

    public void setValidShape(boolean validShape) {
        this.validShape = validShape;
    }
}
