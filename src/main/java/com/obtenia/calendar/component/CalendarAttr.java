package com.obtenia.calendar.component;

public class CalendarAttr {
    /**
     * The first column of the month grid: Sunday or Monday.
     */
    public enum WeekArrayType {
        Sunday, Monday
    }
}
