/*
 * Shared calendar constants: a month grid of at most six weeks by seven days, plus a one-second
 * duration.
 */
package com.obtenia.calendar;

public class CalendarConfig {
    /**
     * 一个月最多会有6个星期
     */
    public static final int MAX_WEEKS_PER_MONTH = 6;
    /**
     * 一周有7天
     */
    public static final int DAYS_PER_WEEK = 7;
    /**
     * 时长（毫秒）
     */
    public static final int DURATION_MS = 1000;
}
