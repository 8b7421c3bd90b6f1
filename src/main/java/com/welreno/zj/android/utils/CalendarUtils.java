/*
 * Inserts one fixed event into the system calendar provider and then adds a reminder to it. The
 * static insertSchedule does all the work, while the lazily built singleton only picks a reminders
 * address by platform level. The event insert has to succeed first, because the URI it returns
 * supplies the id the reminder points at.
 */
package com.welreno.zj.android.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtils {
    private static String calanderRemiderURL = "";
    private static CalendarUtils instance;

    private CalendarUtils() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            calanderRemiderURL = "content://com.android.calendar/reminders";
        } else {
            calanderRemiderURL = "content://calendar/reminders";
        }
    }

    public static CalendarUtils getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (CalendarUtils.class) {
                if (instance == null) {
                    instance = new CalendarUtils();
                }
            }
        }
        return instance;
    }

    public static void insertSchedule(Context context) {
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, and set() leaves seconds and milliseconds at the current
        // time's values.
        c.set(2015, 6, 23, 7, 30);
        long start = c.getTimeInMillis();

        Calendar c2 = Calendar.getInstance();
        c2.set(2015, 6, 23, 10, 30);
        long end = c2.getTimeInMillis();

        ContentValues values = new ContentValues();
        ContentValues eventContentValues = new ContentValues();
        //获取系统的时区添加到事件值集中
        TimeZone tz = TimeZone.getDefault();

        values.put(Events.DTSTART, start);       //event开始时间
        values.put(Events.DTEND, end);          //event结束时间
        values.put(Events.TITLE, "见导师");       //event标题
        values.put(Events.DESCRIPTION, "去实验室见研究生导师");  //event描写
        // The event is filed under this fixed calendar id, and the provider also needs
        // EVENT_TIMEZONE for a timed event.
        values.put(Events.CALENDAR_ID, 3L);        //在哪个日历账户下
        values.put(Events.EVENT_LOCATION, "计算机学院"); //event中事件发生地
        values.put(Events.EVENT_TIMEZONE, tz.getID());

        Uri uri = context.getContentResolver().insert(Events.CONTENT_URI, values);
        // A null result means no event row was created, so no reminder is added.
        if (uri == null) {
            return;
        }
        //返回一个event的URI
        String eventId = uri.getLastPathSegment();

        // The last path segment of the returned event URI is its row id.
        eventContentValues.put(Reminders.EVENT_ID, eventId);
        //提前minutes分钟，有通知提醒
        eventContentValues.put(Reminders.MINUTES, 10);
        //提醒的方式
        eventContentValues.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        //添加一个提醒,提醒event   时间段为minutes为10分钟
        context.getContentResolver().insert(Reminders.CONTENT_URI, eventContentValues);
    }
}
