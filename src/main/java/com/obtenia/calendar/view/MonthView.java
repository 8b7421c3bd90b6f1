/*
 * Draws one month as 42 cells, working out each cell's date from the first of the month and the
 * weekday offset of day 1. It asks the shared adapter for the selected date on every draw and
 * every tap. A tap is mapped from pixels to a cell, and selectDate saves that date in the adapter,
 * then either redraws and reports it or reports a turn to the neighbouring month.
 */
package com.obtenia.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.obtenia.calendar.CalendarConfig;
import com.obtenia.calendar.CalendarUtils;
import com.obtenia.calendar.component.CalendarAttr;
import com.obtenia.calendar.component.CalendarViewAdapter;
import com.obtenia.calendar.component.State;
import com.obtenia.calendar.model.CalendarDate;
import com.obtenia.calendar.model.Day;

import listener.OnSelectDateListener;
import render.BaseDayView;

/**
 * One month page of the pager: a 6 × 7 grid of day cells drawn by the day renderer. A tap selects
 * the day through the adapter and reports it to the listener.
 */
@SuppressLint("ViewConstructor")
public class MonthView extends View {
    /**
     * Holds the selected date that is shared with the pager; this view reads and writes it through
     * the adapter.
     */
    private final CalendarViewAdapter adapter;
    private final OnSelectDateListener onSelectDateListener;
    private final CalendarAttr.WeekArrayType weekArrayType;
    private final BaseDayView dayRenderer;
    /** The first day of the month on display. */
    private CalendarDate seedDate = new CalendarDate().modifyDay(1);

    public MonthView(Context context, CalendarViewAdapter adapter, OnSelectDateListener onSelectDateListener,
                     CalendarAttr.WeekArrayType weekArrayType, BaseDayView dayRenderer) {
        super(context);
        this.adapter = adapter;
        this.onSelectDateListener = onSelectDateListener;
        this.weekArrayType = weekArrayType;
        this.dayRenderer = dayRenderer;
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void setSeedDate(CalendarDate date) {
        // Kept on day 1 so that dateAt can count cells from the first of the month.
        seedDate = date.modifyDay(1);
        invalidate();
    }

    /** The date in the grid cell at index (row * 7 + column). */
    private CalendarDate dateAt(int index) {
        // offset is the number of cells before day 1 in the first row. For example, offset 3 puts
        // day 1 at index 3 and day 8 at index 10, while indexes 0 to 2 ask for days before the
        // first.
        int offset = CalendarUtils.getFirstWeekdayOffset(seedDate.year, seedDate.month, weekArrayType);
        return seedDate.modifyDay(1 + index - offset);
    }

    public CalendarDate getFirstDateOfRow(int row) {
        return dateAt(row * CalendarConfig.DAYS_PER_WEEK);
    }

    public CalendarDate getLastDateOfRow(int row) {
        // Row r covers indexes 7r to 7r + 6, so row 1 ends at index 13.
        return dateAt(row * CalendarConfig.DAYS_PER_WEEK + CalendarConfig.DAYS_PER_WEEK - 1);
    }

    /** The row holding the selected date, or 0 when it is not in this grid. */
    public int getSelectedRowIndex() {
        CalendarDate selected = adapter.loadSelectedDate();
        for (int row = 0; row < CalendarConfig.MAX_WEEKS_PER_MONTH; row++) {
            long first = getFirstDateOfRow(row).getTimestamp();
            long last = getLastDateOfRow(row).getTimestamp();
            // Both ends are inclusive and are compared by timestamp.
            if (selected.getTimestamp() >= first && selected.getTimestamp() <= last) return row;
        }
        return 0;
    }

    private State stateOf(CalendarDate date) {
        int diff = CalendarUtils.monthOffset(date.year, date.month, seedDate);
        return diff < 0 ? State.PAST_MONTH : diff > 0 ? State.NEXT_MONTH : State.CURRENT_MONTH;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cellWidth = getWidth() / CalendarConfig.DAYS_PER_WEEK;
        // Integer division drops leftover pixels, and before layout the size is 0, so nothing is
        // drawn.
        int cellHeight = getHeight() / CalendarConfig.MAX_WEEKS_PER_MONTH;
        if (cellWidth <= 0 || cellHeight <= 0) return;
        // Loaded once so that all 42 cells compare against the same selected date.
        CalendarDate selected = adapter.loadSelectedDate();
        for (int index = 0; index < CalendarConfig.MAX_WEEKS_PER_MONTH * CalendarConfig.DAYS_PER_WEEK; index++) {
            CalendarDate date = dateAt(index);
            // For example, index 15 becomes row 2, column 1.
            Day day = new Day(date, stateOf(date), index / CalendarConfig.DAYS_PER_WEEK, index % CalendarConfig.DAYS_PER_WEEK);
            dayRenderer.drawDay(canvas, day, selected, cellWidth, cellHeight);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            // For example, width 700 and x 350 give column 350 * 7 / 700 = 3, and the clamps keep
            // a touch on the far edge inside the last cell.
            int col = (int) (event.getX() * CalendarConfig.DAYS_PER_WEEK / getWidth());
            int row = (int) (event.getY() * CalendarConfig.MAX_WEEKS_PER_MONTH / getHeight());
            col = Math.max(0, Math.min(col, CalendarConfig.DAYS_PER_WEEK - 1));
            row = Math.max(0, Math.min(row, CalendarConfig.MAX_WEEKS_PER_MONTH - 1));
            selectDate(dateAt(row * CalendarConfig.DAYS_PER_WEEK + col));
        }
        // Consuming every event, ACTION_DOWN included, is what lets this view receive the
        // ACTION_UP that makes the selection.
        return true;
    }

    /** Selects date as a tap would: a day of another month asks the pager to turn to it. */
    public void selectDate(CalendarDate date) {
        // Saved even for another month's day, so that day is already selected when its page comes
        // up.
        adapter.saveSelectedDate(date);
        State state = stateOf(date);
        if (state == State.CURRENT_MONTH) {
            adapter.invalidatePagers();
            if (onSelectDateListener != null) onSelectDateListener.onSelectDate(date);
        } else if (onSelectDateListener != null) {
            // Passes -1 when the date lies in the month before and 1 for the month after; this
            // grid is not redrawn here.
            onSelectDateListener.onSelectOtherMonth(date, state == State.PAST_MONTH ? -1 : 1);
        }
    }
}
