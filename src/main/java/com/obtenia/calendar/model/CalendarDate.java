package com.obtenia.calendar.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One calendar day, month 1 to 12. toString() gives "year-month-day" without zero padding, the
 * form the day markers and the schedule dates use, e.g. "2024-5-1".
 */
public class CalendarDate implements Serializable {
    public int year;
    public int month;
    public int day;
    /** 星期文字（来自日程数据） */
    public String weekStr;
    /** 日期状态：0-已过期，1-今天 */
    public int state;

    /** Today. */
    public CalendarDate() {
        this(Calendar.getInstance());
    }

    public CalendarDate(int year, int month, int day) {
        // Out-of-range parts roll over, e.g. month 13 becomes January of the next year.
        this(calendarOf(year, month, day));
    }

    /** Parses "yyyy-M-d", with or without zero padding. */
    public CalendarDate(String date) {
        this(Integer.parseInt(date.split("-")[0].trim()), Integer.parseInt(date.split("-")[1].trim()),
                Integer.parseInt(date.split("-")[2].trim()));
    }

    private CalendarDate(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendarOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    public static CalendarDate convertFrom(Calendar calendar) {
        return new CalendarDate(calendar);
    }

    /** The start of this day. */
    public Calendar convert() {
        return calendarOf(year, month, day);
    }

    public long getTimestamp() {
        return convert().getTimeInMillis();
    }

    /** The same month with the day of month set to day. */
    public CalendarDate modifyDay(int day) {
        return new CalendarDate(year, month, day);
    }

    /** offset months later (earlier when negative); the day is kept within the new month. */
    public CalendarDate modifyMonth(int offset) {
        Calendar calendar = calendarOf(year, month, 1);
        calendar.add(Calendar.MONTH, offset);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, max));
        return new CalendarDate(calendar);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) return false;
        CalendarDate other = (CalendarDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
