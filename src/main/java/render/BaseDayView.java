package render;

import android.graphics.Canvas;

import com.obtenia.calendar.model.CalendarDate;
import com.obtenia.calendar.model.Day;

/**
 * Draws the cells of a month grid. Each grid draws with its own copy.
 */
public interface BaseDayView {
    /**
     * Draws day into its cell of the canvas; selectedDate is the date currently selected.
     */
    void drawDay(Canvas canvas, Day day, CalendarDate selectedDate, int cellWidth, int cellHeight);

    BaseDayView copy();
}
