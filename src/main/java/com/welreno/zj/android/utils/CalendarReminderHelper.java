/*
 * Writes one fixed event, plus a 10-minute alert reminder for it, through the system calendar
 * content provider. The event is inserted first, and the reminder is tied to it by the id at the
 * end of the returned event URI. If the event insert returns no URI, no reminder is written. The
 * singleton only sets the static reminderUri string; addCalendarReminder is static and works
 * without it.
 */
package com.welreno.zj.android.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarReminderHelper {
    /**
     * Holds an empty string until the first instance is constructed, and each construction writes
     * the reminders URI into it.
     */
    public static String reminderUri = "";

    public static CalendarReminderHelper instance = null;

    public CalendarReminderHelper() {
        reminderUri = "content://com.android.calendar/reminders";
    }

    /**
     * Creates the single instance under the class lock on the first call and returns that same
     * instance afterwards.
     */
    public static CalendarReminderHelper getInstance() {
        if (instance == null) {
            synchronized (CalendarReminderHelper.class) {
                if (instance == null) {
                    instance = new CalendarReminderHelper();
                }
            }
        }
        return instance;
    }

    // 向系统默认日历添加一个事件及其提醒
    public static void addCalendarReminder(Context context) {
        long _startTime;
        long _endTime;

        // Calendar.set does not touch seconds or milliseconds, so start and end keep the seconds
        // and milliseconds of the moment the method runs.
        Calendar startTime = Calendar.getInstance();
        startTime.set(2015, 6, 23, 7, 30); // 公历2015年7月23日，注意1月是0

        _startTime = startTime.getTimeInMillis();

        Calendar endTime = Calendar.getInstance();
        endTime.set(2015, 6, 23, 10, 30);

        _endTime = endTime.getTimeInMillis();

        // 1.准备两个ContentValues
        ContentValues event = new ContentValues();
        ContentValues reminderValues = new ContentValues();

        TimeZone localTimeZone = TimeZone.getDefault(); // 时区

        event.put(Events.DTSTART, _startTime);
        event.put(Events.DTEND, _endTime);
        event.put(Events.TITLE, "见导师");
        event.put(Events.DESCRIPTION, "去实验室见研究生导师");

        // The event always goes to the calendar whose row id is 3.
        event.put(Events.CALENDAR_ID, 3L);
        event.put(Events.EVENT_LOCATION, "计算机学院");
        event.put(Events.EVENT_TIMEZONE, localTimeZone.getID()); // 时区

        // 事件插入日历
        Uri eventUri = context.getContentResolver().insert(Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        // 事件插入后拿到eventUri，最后一段是该事件的id
        String eventId = eventUri.getLastPathSegment();

        reminderValues.put(Reminders.EVENT_ID, eventId);
        reminderValues.put(Reminders.MINUTES, 10); // 提前几分钟有提醒
        reminderValues.put(Reminders.METHOD, Reminders.METHOD_ALERT); // 提醒方式

        // 提醒插入日历
        context.getContentResolver().insert(Reminders.CONTENT_URI, reminderValues);
    }
}
