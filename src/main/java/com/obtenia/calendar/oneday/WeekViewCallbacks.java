package com.obtenia.calendar.oneday;

import java.util.List;

public class WeekViewCallbacks {
    /**
     * Supplies the events of one month (month 1 to 12) when the day view shows a day of it; null
     * when they are not loaded yet.
     */
    public interface MonthChangeListener {
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }
}
