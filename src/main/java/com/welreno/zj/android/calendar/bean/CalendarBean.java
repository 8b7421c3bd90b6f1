/*
 * Holds one calendar day (year, month, day) plus per-cell display flags such as selected, weekend
 * or current day. Equality and hashing use only the year, month and day, while `compareTo` orders
 * beans by their yyyyMMdd text. `copy` duplicates every field, and `differ` hands the day
 * difference to `CalendarDiffer`.
 */
package com.welreno.zj.android.calendar.bean;

import com.welreno.zj.android.calendar.CalendarDiffer;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

public final class CalendarBean
        implements Serializable, Comparable<CalendarBean> {
    private int day;
    private int hour;
    private int leapMonth;
    private int month;
    private int type;
    private int week;
    private int year;
    private boolean isCurrentDay;
    private boolean isCurrentMonth;
    private boolean isLeapYear;
    private boolean isLessCurrentDay;
    private boolean isSelected;
    private boolean isWeekend;
    private boolean than60Day;

    public CalendarBean() {
    }

    public final int differ(CalendarBean bean) {
        return CalendarDiffer.differ(this, bean);
    }

    @Override
    public int hashCode() {
        // Equal dates give equal hashes, matching `equals`; for example, 2024-03-05 gives
        // (2024*13+3)*32+5 = 842085.
        return (this.year * 13 + this.month) * 32 + this.day;
    }

    @Override
    public boolean equals(Object o) {
        if ((o != null) && ((o instanceof CalendarBean))) {
            CalendarBean bean = (CalendarBean) o;
            if ((bean.getYear() == this.year) && (bean.getMonth() == this.month) && (bean.getDay() == this.day)) {
                return true;
            }
        }
        // When the dates differ, or the object is not a CalendarBean, this falls back to identity
        // equality.
        return super.equals(o);
    }

    public String getCommitTime() {
        // Zero-padded and hyphenated, so 2024, 3, 5 gives "2024-03-05".
        return String.format("%04d-%02d-%02d", this.year, this.month, this.day);
    }

    public int getDay() {
        return this.day;
    }

    public int getHour() {
        return this.hour;
    }

    public int getLeapMonth() {
        return this.leapMonth;
    }

    public int getMonth() {
        return this.month;
    }

    public long getTimeInMillis() {
        // `getInstance` starts at the current moment in the default zone, so the time of day comes
        // from now and the bean's hour is not applied.
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, this.year);
        // Field 2 is MONTH, which Calendar counts from zero, hence the minus one; fields 1 and 5
        // are YEAR and DAY_OF_MONTH.
        calendar.set(2, -1 + this.month);
        calendar.set(5, this.day);
        calendar.setTimeZone(TimeZone.getDefault());
        return calendar.getTimeInMillis();
    }

    public int getType() {
        return this.type;
    }

    public int getWeek() {
        return this.week;
    }

    public int getYear() {
        return this.year;
    }

    public boolean isAvailable() {
        // Checks each field against fixed ranges only, not the length of the month, so 2023-02-31
        // returns true.
        return (this.year > 0) && (this.month > 0) && (this.day > 0) && (this.day <= 31) && (this.month <= 12) && (this.year >= 1900) && (this.year <= 2099);
    }

    public boolean isCurrentDay() {
        return this.isCurrentDay;
    }

    public boolean isCurrentMonth() {
        return this.isCurrentMonth;
    }

    public boolean isLeapYear() {
        return this.isLeapYear;
    }

    public boolean isLessCurrentDay() {
        return this.isLessCurrentDay;
    }

    public boolean isSameMonth(CalendarBean bean) {
        // Ignores day; a null argument throws NullPointerException.
        return (this.year == bean.getYear()) && (this.month == bean.getMonth());
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public boolean isThan60Day() {
        return this.than60Day;
    }

    public boolean isWeekend() {
        return this.isWeekend;
    }

    public void setCurrentDay(boolean isCurrentDay) {
        this.isCurrentDay = isCurrentDay;
    }

    public void setCurrentMonth(boolean isCurrentMonth) {
        this.isCurrentMonth = isCurrentMonth;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLeapMonth(int leapMonth) {
        this.leapMonth = leapMonth;
    }

    public void setLeapYear(boolean isLeapYear) {
        this.isLeapYear = isLeapYear;
    }

    public void setLessCurrentDay(boolean isLessCurrentDay) {
        this.isLessCurrentDay = isLessCurrentDay;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setThan60Day(boolean isThan60Day) {
        this.than60Day = isThan60Day;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setWeekend(boolean isWeekend) {
        this.isWeekend = isWeekend;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Produces compact yyyyMMdd text, for example 2024, 3, 5 gives "20240305"; appending ""
        // adds nothing, and years are not padded.
        StringBuilder builder = new StringBuilder().append(this.year).append("");
        String monthText;
        if (this.month < 10) {
            monthText = "0" + this.month;
        } else {
            monthText = Integer.valueOf(this.month).toString();
        }
        StringBuilder builder2 = builder.append(monthText).append("");
        String dayText;
        if (this.day < 10) {
            dayText = "0" + this.day;
        } else {
            dayText = Integer.valueOf(this.day).toString();
        }
        return builder2.append(dayText).toString();
    }


    @Override
    public int compareTo(CalendarBean bean) {
        // String order matches date order while years have four digits, which holds within the
        // 1900–2099 range of `isAvailable`; a null argument ranks below this bean.
        return bean == null ? 1 : toString().compareTo(bean.toString());
    }

    public CalendarBean copy() {
        // The full constructor has no hour parameter, so hour is copied separately below.
        CalendarBean bean = new CalendarBean(this.type, this.year, this.month, this.leapMonth, this.day, this.isLeapYear, this.isCurrentMonth, this.isCurrentDay, this.isWeekend, this.week, this.isLessCurrentDay, this.than60Day, this.isSelected);
        bean.hour = this.hour;
        return bean;
    }

    /**
     * Argument order is type, year, month, leapMonth, day and then the flags and week, not the
     * field declaration order, so check each position when calling it.
     */
    public CalendarBean(int type, int year, int month, int leapMonth, int day, boolean isLeapYear, boolean isCurrentMonth, boolean isCurrentDay, boolean isWeekend, int week, boolean isLessCurrentDay, boolean isThan60Day, boolean isSelected) {
        this.type = type;
        this.year = year;
        this.month = month;
        this.leapMonth = leapMonth;
        this.day = day;
        this.isLeapYear = isLeapYear;
        this.isCurrentMonth = isCurrentMonth;
        this.isCurrentDay = isCurrentDay;
        this.isWeekend = isWeekend;
        this.week = week;
        this.isLessCurrentDay = isLessCurrentDay;
        this.than60Day = isThan60Day;
        this.isSelected = isSelected;
    }
}
