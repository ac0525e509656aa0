// Stands in for libGDX scene2d Table: cells in rows, top to bottom; sizes come from the cells.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.utils.Array;

public class n extends com.badlogic.gdx.f.a.e {
    private m skin;
    private g background;
    private final Array<c> cells = new Array<>();
    private c rowDefaults;
    private int rows;

    public n() {
        a(i.childrenOnly);
    }

    private c add(b_2 actor) {
        c cell = new c();
        if (rowDefaults != null) cell.defaults(rowDefaults);
        cell.actor = actor;
        cell.row = rows;
        cells.add(cell);
        if (actor != null) addActor(actor);
        return cell;
    }

    // add
    public c e(b_2 actor) {
        return add(actor);
    }

    // add() for an empty cell
    public c V() {
        return add(null);
    }

    // row: ends the current row; the cell returned holds the next row's defaults
    public c X() {
        if (cells.size > 0 && cells.peek().row == rows) rows++;
        rowDefaults = new c();
        return rowDefaults;
    }

    // getCell
    public c f(b_2 actor) {
        for (c cell : cells)
            if (cell.actor == actor) return cell;
        return null;
    }

    // getCells
    public Array<c> Y() {
        return cells;
    }

    // getBackground, setBackground
    public g T() {
        return background;
    }

    public void a(g background) {
        this.background = background;
    }

    // getSkin, setSkin
    public m af() {
        return skin;
    }

    public void a(m skin) {
        this.skin = skin;
    }

    // pack: takes the preferred size and lays out
    public void ah() {
        c(N(), O());
        validate();
    }

    // column widths and row heights from the cells' preferred sizes; numbers the columns
    private float[][] grid() {
        int columns = 0, column = 0, row = 0;
        for (c cell : cells) {
            if (cell.row != row) {
                row = cell.row;
                column = 0;
            }
            cell.column = column;
            column += cell.colspan;
            columns = Math.max(columns, column);
        }
        float[] widths = new float[columns], heights = new float[row + 1];
        for (c cell : cells) {
            if (cell.colspan == 1) widths[cell.column] = Math.max(widths[cell.column], cell.prefWidth());
            heights[cell.row] = Math.max(heights[cell.row], cell.prefHeight());
        }
        for (c cell : cells) {
            if (cell.colspan == 1) continue;
            float extra = (cell.prefWidth() - sum(widths, cell.column, cell.column + cell.colspan)) / cell.colspan;
            for (int n = cell.column; extra > 0 && n < cell.column + cell.colspan; n++)
                widths[n] += extra;
        }
        return new float[][]{widths, heights};
    }

    private static float sum(float[] values, int from, int to) {
        float total = 0;
        for (int n = from; n < to; n++)
            total += values[n];
        return total;
    }

    // getPrefWidth, getPrefHeight
    @Override
    public float N() {
        if (cells.size == 0) return super.N();
        float[] widths = grid()[0];
        return sum(widths, 0, widths.length);
    }

    @Override
    public float O() {
        if (cells.size == 0) return super.O();
        float[] heights = grid()[1];
        return sum(heights, 0, heights.length);
    }

    // shares the space beyond the preferred sizes among the expanded columns (or rows); what the
    // table lacks comes from its expanded scroll panes, the one widget that may be smaller
    private void expand(float[] sizes, float space, boolean columns) {
        boolean[] expanded = new boolean[sizes.length];
        int count = 0;
        for (c cell : cells) {
            int index = columns ? cell.column : cell.row;
            if ((columns ? cell.expandX && cell.colspan == 1 : cell.expandY) && !expanded[index] && (space > 0 || cell.actor instanceof k)) {
                expanded[index] = true;
                count++;
            }
        }
        for (int n = 0; n < sizes.length; n++)
            if (expanded[n]) sizes[n] = Math.max(0, sizes[n] + space / count);
    }

    // lays the cells' actors out inside the table, centred in its size
    @Override
    public void validate() {
        if (cells.size > 0) {
            float[][] grid = grid();
            float[] widths = grid[0], heights = grid[1];
            expand(widths, n() - sum(widths, 0, widths.length), true);
            expand(heights, o() - sum(heights, 0, heights.length), false);
            float left = (n() - sum(widths, 0, widths.length)) / 2;
            float top = o() - (o() - sum(heights, 0, heights.length)) / 2;
            for (c cell : cells) {
                if (cell.actor == null) continue;
                float areaX = left + sum(widths, 0, cell.column) + cell.padLeft;
                float areaWidth = sum(widths, cell.column, cell.column + cell.colspan) - cell.padLeft - cell.padRight;
                float areaHeight = heights[cell.row] - cell.padTop - cell.padBottom;
                float areaY = top - sum(heights, 0, cell.row) - cell.padTop - areaHeight;
                float width = cell.fillX ? areaWidth : Math.min(areaWidth, cell.prefWidth() - cell.padLeft - cell.padRight);
                float height = cell.fillY ? areaHeight : Math.min(areaHeight, cell.prefHeight() - cell.padTop - cell.padBottom);
                cell.actor.a(areaX + (areaWidth - width) / 2, areaY + (areaHeight - height) / 2, width, height);
            }
        }
        super.validate();
    }
}
