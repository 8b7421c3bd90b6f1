package com.obtenia.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obtenia.calendar.model.CalendarDate;
import com.obtenia.calendar.model.Day;

import render.BaseDayView;

/**
 * A day cell drawn from a layout: the layout is refreshed for each day, laid out at the cell
 * size and drawn into the grid's canvas.
 */
public abstract class DayView extends RelativeLayout implements BaseDayView {
    protected final Context context;
    protected final int layoutResource;
    protected Day day;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Subclasses update the cell's views for day first; date is the selected date.
     */
    public void refreshContent(CalendarDate date) {
    }

    @Override
    public void drawDay(Canvas canvas, Day day, CalendarDate selectedDate, int cellWidth, int cellHeight) {
        this.day = day;
        refreshContent(selectedDate);
        measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
        layout(0, 0, cellWidth, cellHeight);
        int saveId = canvas.save();
        canvas.translate(day.getPosCol() * cellWidth, day.getPosRow() * cellHeight);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
