/*
 * Wraps ViewPager so that each page change reaches a single MonthPageChangeListener, along with
 * the previous position and whether the user made the change. A private page listener tracks
 * dragging through the scroll states and keeps the adapter's position in step. For a swipe it also
 * saves a new selected date before redrawing the pagers. selectOtherMonth marks the next selection
 * as user-made before it turns the page, and setViewHeight fixes the measured height.
 */
package com.obtenia.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obtenia.calendar.component.CalendarViewAdapter;
import com.obtenia.calendar.model.CalendarDate;

/**
 * Pager of month grids. A page change made by the user (a swipe, or a tap on a day of the next or
 * previous month) is reported with scrollWeekView true; a swipe also selects the first day of the
 * new month (today, for the current month).
 */
public class MonthPager extends ViewPager {
    /**
     * Starting page index, which setAdapter also hands to the adapter.
     */
    private int currentPosition = 1000;
    private int viewHeight;
    /**
     * True from SCROLL_STATE_DRAGGING until SCROLL_STATE_IDLE, so a page that is selected while a
     * swipe settles still sees it.
     */
    private boolean dragging;
    /**
     * Set by selectOtherMonth and cleared by the next onPageSelected, so only that one selection
     * counts as user-made.
     */
    private boolean pendingScrollWeekView;
    private MonthPageChangeListener monthPageChangeListener;

    public interface MonthPageChangeListener {
        void onMonthPageSelected(int position, int previousPosition, boolean scrollWeekView);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered through super because this class's own addOnPageChangeListener takes a
        // MonthPageChangeListener instead.
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (monthPageChangeListener != null) monthPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                int previous = currentPosition;
                currentPosition = position;
                // Read before the pending flag is cleared, so a later setCurrentItem from
                // elsewhere reports false.
                boolean scrollWeekView = dragging || pendingScrollWeekView;
                pendingScrollWeekView = false;
                PagerAdapter adapter = getAdapter();
                if (adapter instanceof CalendarViewAdapter) {
                    CalendarViewAdapter calendarAdapter = (CalendarViewAdapter) adapter;
                    calendarAdapter.setCurrentPosition(position);
                    // Only a swipe picks a date here, because after a tap on another month's day,
                    // MonthView.selectDate has already saved that day. For example, swiping to the
                    // current month selects today, and swiping to any other month selects the date
                    // monthAt returns.
                    if (dragging) {
                        CalendarDate month = calendarAdapter.monthAt(position);
                        CalendarDate today = new CalendarDate();
                        calendarAdapter.saveSelectedDate(month.year == today.year && month.month == today.month ? today : month);
                    }
                    // Runs after the save so that the redrawn pages show the new selection.
                    calendarAdapter.invalidatePagers();
                }
                if (monthPageChangeListener != null) monthPageChangeListener.onMonthPageSelected(position, previous, scrollWeekView);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_DRAGGING) dragging = true;
                else if (state == SCROLL_STATE_IDLE) dragging = false;
                if (monthPageChangeListener != null) monthPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Keeps a single listener, so a second call replaces the first.
     */
    public void addOnPageChangeListener(MonthPageChangeListener listener) {
        monthPageChangeListener = listener;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Set before super.setAdapter so that the adapter knows the current page when the pager
        // first fills its pages.
        if (adapter instanceof CalendarViewAdapter) ((CalendarViewAdapter) adapter).setCurrentPosition(currentPosition);
        super.setAdapter(adapter);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Turns to the month offset pages away, as a tap on a day of that month does. */
    public void selectOtherMonth(int offset) {
        pendingScrollWeekView = true;
        setCurrentItem(currentPosition + offset);
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
