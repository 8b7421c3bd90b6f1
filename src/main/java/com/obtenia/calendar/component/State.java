package com.obtenia.calendar.component;

/**
 * Where a day cell stands against the month on display (or against today, for CustomDayView).
 */
public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH
}
