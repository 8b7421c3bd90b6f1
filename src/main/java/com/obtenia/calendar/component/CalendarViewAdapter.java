package com.obtenia.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obtenia.calendar.model.CalendarDate;
import com.obtenia.calendar.view.MonthView;

import java.util.ArrayList;

import listener.OnSelectDateListener;
import render.BaseDayView;

/**
 * Month pages for the MonthPager. Three month views are reused in turn (page position % 3); the
 * page at the anchor position shows the anchor date's month and every other page is offset from
 * it by its distance in pages. The selected date is shared by all pages.
 */
public class CalendarViewAdapter extends PagerAdapter {
    private static final int PAGE_COUNT = 2000;
    private final ArrayList<MonthView> pagers = new ArrayList<>();
    private CalendarDate selectedDate = new CalendarDate();
    private CalendarDate anchorDate = new CalendarDate();
    private int anchorPosition = PAGE_COUNT / 2;
    private int currentPosition = PAGE_COUNT / 2;

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekArrayType, BaseDayView dayView) {
        for (int i = 0; i < 3; i++) {
            pagers.add(new MonthView(context, this, onSelectDateListener, weekArrayType, i == 0 ? dayView : dayView.copy()));
        }
    }

    public ArrayList<MonthView> getPagers() {
        return pagers;
    }

    public CalendarDate loadSelectedDate() {
        return selectedDate;
    }

    public void saveSelectedDate(CalendarDate date) {
        selectedDate = date;
    }

    /** The month shown at page position. */
    public CalendarDate monthAt(int position) {
        return anchorDate.modifyDay(1).modifyMonth(position - anchorPosition);
    }

    /** Called by the pager when a page becomes current. */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    /** Selects date and shows its month on the current page. */
    public void notifyDataChanged(CalendarDate date) {
        saveSelectedDate(date);
        anchorDate = date;
        anchorPosition = currentPosition;
        for (int position = currentPosition - 1; position <= currentPosition + 1; position++) {
            pagers.get(position % pagers.size()).setSeedDate(monthAt(position));
        }
        invalidatePagers();
    }

    public void invalidatePagers() {
        for (MonthView pager : pagers) pager.invalidate();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MonthView view = pagers.get(position % pagers.size());
        view.setSeedDate(monthAt(position));
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view may already be showing another position; only detach it if it is still this page.
        if (((MonthView) object).getSeedDate().equals(monthAt(position))) container.removeView((View) object);
    }
}
