/*
 * Holds one grid cell. The date, state, row and column are fixed when it is built; only the
 * selected flag changes afterwards.
 */
package com.obtenia.calendar.model;

import com.obtenia.calendar.component.State;

/**
 * One cell of the month grid: its date, its row and column, and its state.
 */
public class Day {
    private final CalendarDate date;
    private final State state;
    private final int posRow;
    private final int posCol;
    /**
     * false until setSelected is called.
     */
    private boolean selected;

    public Day(CalendarDate date, State state, int posRow, int posCol) {
        this.date = date;
        this.state = state;
        this.posRow = posRow;
        this.posCol = posCol;
    }

    public CalendarDate getDate() {
        return date;
    }

    public State getState() {
        return state;
    }

    public int getPosRow() {
        return posRow;
    }

    public int getPosCol() {
        return posCol;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
