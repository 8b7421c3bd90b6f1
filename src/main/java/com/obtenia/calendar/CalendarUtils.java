/*
 * Static date and layout helpers for the calendar widget. Date math works on plain years and
 * 1-based months, going through java.util.Calendar and SimpleDateFormat in the default time zone
 * when weekday data is needed, while calcWeekday computes weekdays arithmetically. translateView
 * and animateScrollTranslation move a RecyclerView vertically inside a CoordinatorLayout and keep
 * its dependent views informed. dayMarkers is process-wide mutable state: callers fill it through
 * setDayMarkers, and day cells read it through getDayMarkers to decide which marker icons to show.
 */
package com.obtenia.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtenia.calendar.component.CalendarAttr;
import com.obtenia.calendar.model.CalendarDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class CalendarUtils {

    /**
     * Keys are date strings as produced by CalendarDate.toString() and values are marker types;
     * the map is static and shared by every caller.
     */
    public static HashMap<String, Integer> dayMarkers = new HashMap<>();

    public static int monthOffset(int ayear, int amonth, CalendarDate date) {
        // Positive when the target month is later than date: target 2024-03 against 2023-11 gives
        // 12 + (3 - 11) = 4.
        return (ayear - date.getYear()) * 12 + (amonth - date.getMonth());
    }

    // 获取每月的第一天，是哪个星期
    public static int getFirstWeekdayOffset(int ayear, int amonth, CalendarAttr.WeekArrayType arrayType) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firstDayOfMonth(ayear, amonth));
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so for a Sunday-first
        // grid subtracting 1 gives the number of leading blank cells, 0 to 6.
        if (arrayType == CalendarAttr.WeekArrayType.Sunday) {
            // 周日为起始
            return calendar.get(Calendar.DAY_OF_WEEK) - 1;
        } else {
            // 周一为起始
            int offset = calendar.get(Calendar.DAY_OF_WEEK) + 5;
            // For a Monday-first grid, adding 5 and then folding values of 7 or more down by 7
            // maps Monday (2) to 0, Saturday (7) to 5 and Sunday (1) to 6.
            return offset >= CalendarConfig.DAYS_PER_WEEK ? offset - 7 : offset;
        }
    }

    public static int getDaysInMonth(int year, int month) {
        // Out-of-range months move one step only: any month above 12 becomes January of the next
        // year and any month below 1 becomes December of the previous year, so 14 is treated as 1,
        // not 2.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int days;
        // Gregorian leap rule: 2024 and 2000 give February 29 days, while 1900 gives 28 because it
        // is divisible by 100 but not by 400.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            arr[1] = 29;
        }
        try {
            days = arr[month - 1];
        } catch (Exception e) {
            days = 0;
            e.getStackTrace();
        }
        return days;
    }

    // 获取该日期所在周的周六
    public static CalendarDate getSaturdayOf(CalendarDate date) {
        Calendar calendar = Calendar.getInstance();
        String datestr = date.toString();
        Date date1 = null;
        // The date is rebuilt by parsing its toString() text, so that text must match yyyy-M-d,
        // for example 2024-5-9.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        try {
            date1 = format.parse(datestr);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        calendar.setTime(date1);
        // Adding 7 minus DAY_OF_WEEK lands on the Saturday of a Sunday-to-Saturday week: Wednesday
        // (4) moves 3 days, Saturday stays put and Sunday moves 6 days forward.
        calendar.add(Calendar.DAY_OF_MONTH, 7 - calendar.get(Calendar.DAY_OF_WEEK));

        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    // 获取该日期之后最近的周日（当天为周日则返回当天）
    public static CalendarDate getSundayOf(CalendarDate date) {
        Calendar calendar = Calendar.getInstance();
        String datestr = date.toString();
        // Starts as the current time, so a parse failure yields the Sunday on or after today
        // rather than an error.
        Date date1 = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        try {
            date1 = format.parse(datestr);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        calendar.setTime(date1);
        if (calendar.get(Calendar.DAY_OF_WEEK) != 1) {
            // Adding 8 minus DAY_OF_WEEK reaches the next Sunday: Monday (2) moves 6 days and
            // Saturday (7) moves 1. Sunday is excluded by the check because it would move a whole
            // week.
            calendar.add(Calendar.DAY_OF_MONTH, 7 - calendar.get(Calendar.DAY_OF_WEEK) + 1);
        }
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }


    /**
     * The bounds are ints, but a value inside them keeps its fraction: clamp(2.5f, 0, 3) returns
     * 2.5.
     */
    public static float clamp(float value, int min, int max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    @SuppressLint("SimpleDateFormat")
    public static Date firstDayOfMonth(int year, int month) {
        String Syear = year + "";
        String Smonth;
        // The month is zero-padded to fit the yyyy-MM-dd pattern, so year 2024 and month 3 become
        // 2024-03-01.
        if (month > 9) {
            Smonth = month + "";
        } else {
            Smonth = "0" + month;
        }
        String Sday = "01";
        String datestr = Syear + "-" + Smonth + "-" + Sday;
        Date date = new Date();
        // SimpleDateFormat is lenient by default, so a month such as 13 rolls into the next year
        // instead of failing; a real parse failure returns the current time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = format.parse(datestr);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return date;
    }

    // 计算星期几（蔡勒公式，0 为星期日）
    public static int calcWeekday(int year, int month, int day) {
        // January and February count as months 13 and 14 of the previous year, as the formula
        // requires.
        if (month == 1 || month == 2) {
            year = year - 1;
            month += 12;
        }
        int century = year / 100;
        int yearOfCentury = year - century * 100;
        // Example for 2024-01-01: year 2023, month 13, century 20 and yearOfCentury 23 give 23 + 5
        // + 5 - 40 + 36 + 1 - 1 = 29, and 29 % 7 = 1, which is Monday.
        int weekday = yearOfCentury + yearOfCentury / 4 + century / 4 - century * 2 + (month + 1) * 26 / 10 + day - 1;
        // The -2 * century term can make the sum negative, and Java's % keeps the sign, so 7 is
        // added until the sum is non-negative.
        while (weekday < 0) {
            weekday += 7;
        }
        return weekday % 7;
    }

    public static float translateView(View child, float delta, int top, int bottom) {
        // Moves the child opposite to delta within [top, bottom] and returns the part of delta
        // actually used. From 0, with delta 30 and bounds -100..0, the child moves to -30 and 30
        // is returned. Already at -100, the same delta returns 0, so the caller can pass the rest
        // on.
        float oldTranslation = child.getTranslationY();
        float newTranslation = clamp(oldTranslation - delta, top, bottom);

        float consumed = newTranslation - oldTranslation;
        child.setTranslationY(child.getTranslationY() + consumed);

        return -consumed;
    }

    public static void animateScrollTranslation(final CoordinatorLayout coordinator, final RecyclerView container, int offset, int duration) {
        final Scroller scroller = new Scroller(coordinator.getContext(), new DecelerateInterpolator());

        int currentTrans = (int) container.getTranslationY();
        // Scrolls from the current translation, truncated to int, to offset over duration
        // milliseconds with deceleration.
        scroller.startScroll(0, currentTrans, 0, offset - currentTrans, duration);

        ViewCompat.postOnAnimation(container, new Runnable() {

            @Override
            public void run() {
                // Each animation frame applies the scroller's current Y, tells the
                // CoordinatorLayout that views depending on container must update, and reposts
                // itself until the scroll finishes.
                if (scroller.computeScrollOffset()) {
                    container.setTranslationY(scroller.getCurrY());
                    coordinator.dispatchDependentViewsChanged(container);
                    ViewCompat.postOnAnimation(container, this);
                }
            }
        });
    }


    // 返回该日期所在月份的天数
    public static int daysInMonthOf(CalendarDate date) {
        return CalendarUtils.getDaysInMonth(date.year, date.month);
    }

    public static int currentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int currentMonth() {
        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based months used elsewhere
        // here.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    // 获取TouchSlop
    public static int touchSlop(Context context) {
        return ViewConfiguration
                .get(context)
                .getScaledTouchSlop();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static HashMap<String, Integer> getDayMarkers() {
        return dayMarkers;
    }

    public static void setDayMarkers(HashMap<String, Integer> markers) {
        // Replaces the shared reference, so later edits to the caller's map are seen by every
        // reader of getDayMarkers.
        CalendarUtils.dayMarkers = markers;
    }

    public static void clearMarkers() {
        // Clears in place, which also empties any map the caller handed to setDayMarkers.
        CalendarUtils.dayMarkers.clear();
    }
}
