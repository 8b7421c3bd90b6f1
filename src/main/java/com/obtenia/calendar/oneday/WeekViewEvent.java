/*
 * Holds one event for the day view as plain fields, each with a getter and setter, filled in one
 * by one after the empty constructor. Setters store the object passed, so a Calendar changed after
 * setStartTime or setEndTime moves the event as well.
 */
package com.obtenia.calendar.oneday;

import android.graphics.drawable.Drawable;

import java.util.Calendar;

import app.service.ServiceOrder;

/**
 * One block of the day view: a time span with its look. An all-day event fills the whole column
 * width behind the others (open booking times); the others show their title, subtitle and
 * service type. getData() is the service order the block stands for.
 */
public class WeekViewEvent {
    /**
     * Start and end stay null until set, and nothing here checks that the end falls after the
     * start.
     */
    private Calendar startTime;
    private Calendar endTime;
    private String title;
    private String subtitle;
    private String serviceType;
    /**
     * Both colors are plain ints that stay 0 until set.
     */
    private int color;
    private int textColor;
    /**
     * False until setAllDay(true), so a new event is drawn as an ordinary block.
     */
    private boolean allDay;
    private Drawable background;
    private ServiceOrder serviceOrder;

    public WeekViewEvent() {
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * Writes the same field as setBackground, so getBackground returns whichever of the two ran
     * last.
     */
    public void setBackgroundDrawable(Drawable background) {
        this.background = background;
    }

    public ServiceOrder getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(ServiceOrder serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    /**
     * Returns the same object as getServiceOrder, typed as Object, so it is null until
     * setServiceOrder is called.
     */
    public Object getData() {
        return serviceOrder;
    }
}
