/*
 * Draws and hit-tests with the same geometry from eventRect: the header height, minus the vertical
 * scroll, plus hours since the column day's midnight times hourHeight. Events are cached per month
 * and fetched lazily the first time a visible column falls in that month. firstVisibleDay fixes
 * which days the columns show; goToDate changes it, and flings, initialize and goToToday all go
 * through it. Gestures go through one GestureDetector: drags change scrollOffset, flings page by
 * numberOfVisibleDays, and confirmed taps go to onTap.
 */
package com.obtenia.calendar.oneday;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Day view of a time grid: a header row with the dates, an hour column and one column per
 * visible day (the layout's noOfVisibleDays, 1 by default). Events come month by month from the
 * MonthChangeListener and are asked again after notifyDataSetChanged. A vertical drag scrolls
 * the hours, a horizontal fling turns to the next or previous days, and a tap reports the event
 * under it or, on an empty spot, the hour tapped.
 */
public class WeekView extends View {
    public interface EventClickListener {
        void onEventClick(WeekViewEvent originEvent, WeekViewEvent renderEvent, RectF eventRect);
    }

    public interface EmptyViewClickListener {
        void onEmptyViewClicked(Calendar time);
    }

    public interface ScrollListener {
        void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay);

        void onVerticalScroll(float distance);

        void onDown(MotionEvent e);
    }

    /**
     * At least 1, so the day-width divisions never divide by zero.
     */
    private final int numberOfVisibleDays;
    private final float hourHeight;
    private final float headerHeight;
    private final float timeColumnWidth;
    private final Paint linePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eventPaint = new Paint();
    private final GestureDetector gestureDetector;
    /**
     * Key is year*100 + month, e.g. May 2024 gives 202405. The listener is asked once per key
     * until notifyDataSetChanged, and a null answer is stored as an empty list.
     */
    private final Map<Integer, List<? extends WeekViewEvent>> monthEvents = new HashMap<>();
    /**
     * Null until goToDate runs; visibleDay then falls back to today.
     */
    private Calendar firstVisibleDay;
    /**
     * Pixels scrolled down from 00:00; drags keep it within clampScroll's range.
     */
    private float scrollOffset;
    private Drawable headerBackground;
    private EventClickListener eventClickListener;
    private EmptyViewClickListener emptyViewClickListener;
    private WeekViewCallbacks.MonthChangeListener monthChangeListener;
    private ScrollListener scrollListener;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int days = 1;
        // The attribute is matched by its plain name, and a missing or unreadable value gives 1.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("noOfVisibleDays".equals(attrs.getAttributeName(i))) days = attrs.getAttributeIntValue(i, 1);
        }
        numberOfVisibleDays = Math.max(1, days);
        hourHeight = dp(60);
        headerHeight = dp(36);
        timeColumnWidth = dp(48);
        linePaint.setColor(Color.parseColor("#FFE8EAF0"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (scrollListener != null) scrollListener.onDown(e);
                // Returning true lets the detector receive the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only drags that are mostly vertical scroll. A positive distanceY, finger moving
                // up, raises the offset and shows later hours.
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    scrollOffset = clampScroll(scrollOffset + distanceY);
                    invalidate();
                    if (scrollListener != null) scrollListener.onVerticalScroll(distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A leftward fling (velocityX < 0) moves forward by one page of days, and a
                // rightward one moves back.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    Calendar day = visibleDay(0);
                    day.add(Calendar.DATE, velocityX < 0 ? numberOfVisibleDays : -numberOfVisibleDays);
                    goToDate(day);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnEventClickListener(EventClickListener listener) {
        eventClickListener = listener;
    }

    public void setEmptyViewClickListener(EmptyViewClickListener listener) {
        emptyViewClickListener = listener;
    }

    public void setMonthChangeListener(WeekViewCallbacks.MonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setHeaderBackgroundDrawable(Drawable drawable) {
        headerBackground = drawable;
        invalidate();
    }

    /** Shows today, scrolled to the hour before the current one. */
    public void initialize() {
        goToToday();
        // Set after goToToday and not clamped here. At 09:xx it is 8*hourHeight, so 08:00 is at
        // the top; at 00:xx it is 0.
        scrollOffset = Math.max(0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - 1) * hourHeight;
    }

    public void goToToday() {
        goToDate(Calendar.getInstance());
    }

    /** Makes date's day the first visible one. */
    public void goToDate(Calendar date) {
        // Normalised to midnight so the comparison below and the column arithmetic work on whole
        // days.
        Calendar day = startOfDay(date);
        Calendar old = firstVisibleDay;
        firstVisibleDay = day;
        invalidate();
        // The listener hears only real changes. It gets a copy of the new day and the old value,
        // which is null the first time.
        if (scrollListener != null && (old == null || old.getTimeInMillis() != day.getTimeInMillis())) {
            scrollListener.onFirstVisibleDayChanged((Calendar) day.clone(), old);
        }
    }

    /** A copy of the first visible day (its start), or null before the view is initialized. */
    public Calendar getFirstVisibleDay() {
        return firstVisibleDay == null ? null : (Calendar) firstVisibleDay.clone();
    }

    /** Forgets the loaded events; they are asked from the MonthChangeListener again. */
    public void notifyDataSetChanged() {
        monthEvents.clear();
        invalidate();
    }

    private static Calendar startOfDay(Calendar time) {
        Calendar day = (Calendar) time.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private Calendar visibleDay(int column) {
        Calendar day = firstVisibleDay == null ? startOfDay(Calendar.getInstance()) : (Calendar) firstVisibleDay.clone();
        day.add(Calendar.DATE, column);
        return day;
    }

    private List<? extends WeekViewEvent> eventsOfMonth(Calendar day) {
        // Calendar months are 0-based, so 1 is added to match the listener's 1-to-12 month.
        int key = day.get(Calendar.YEAR) * 100 + day.get(Calendar.MONTH) + 1;
        if (!monthEvents.containsKey(key)) {
            List<? extends WeekViewEvent> events = monthChangeListener == null ? null
                    : monthChangeListener.onMonthChange(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
            monthEvents.put(key, events == null ? new ArrayList<WeekViewEvent>() : events);
        }
        return monthEvents.get(key);
    }

    /** The block of event in the given column, or null when it is not on that day. */
    private RectF eventRect(WeekViewEvent event, int column) {
        // Events without a start or an end never get a block.
        if (event.getStartTime() == null || event.getEndTime() == null) return null;
        Calendar dayStart = visibleDay(column);
        // Clipped to the column's day. For example, an event from 23:00 to 01:00 fills 23–24 in
        // its first day's column and 0–1 in the next. Each column only sees events from its own
        // month's list.
        long start = Math.max(event.getStartTime().getTimeInMillis(), dayStart.getTimeInMillis());
        long end = Math.min(event.getEndTime().getTimeInMillis(), dayStart.getTimeInMillis() + 24 * 3600_000L);
        if (start >= end) return null;
        float dayWidth = (getWidth() - timeColumnWidth) / numberOfVisibleDays;
        float left = timeColumnWidth + column * dayWidth;
        // For example, with hourHeight 60, header 36 and scroll 480, a start at 09:30 gives 36 -
        // 480 + 9.5*60 = 126.
        float top = headerHeight - scrollOffset + (start - dayStart.getTimeInMillis()) / 3600_000f * hourHeight;
        float bottom = headerHeight - scrollOffset + (end - dayStart.getTimeInMillis()) / 3600_000f * hourHeight;
        return new RectF(left, top, left + dayWidth, bottom);
    }

    private float clampScroll(float offset) {
        // The largest offset puts the 24:00 line at the bottom edge; a view taller than the grid
        // cannot scroll at all.
        float max = Math.max(0, 24 * hourHeight - (getHeight() - headerHeight));
        return Math.max(0, Math.min(max, offset));
    }

    private void onTap(float x, float y) {
        // Taps on the header row or the hour column are ignored.
        if (y < headerHeight || x < timeColumnWidth) return;
        for (int column = 0; column < numberOfVisibleDays; column++) {
            List<? extends WeekViewEvent> events = eventsOfMonth(visibleDay(column));
            // Searched from the end because later list entries are drawn on top, so the topmost
            // block wins. All-day events are skipped, so a tap on one counts as empty.
            for (int i = events.size() - 1; i >= 0; i--) {
                WeekViewEvent event = events.get(i);
                if (event.isAllDay()) continue;
                RectF rect = eventRect(event, column);
                if (rect != null && rect.contains(x, y)) {
                    // The same event is passed as both the origin and the rendered event.
                    if (eventClickListener != null) eventClickListener.onEventClick(event, event, rect);
                    return;
                }
            }
        }
        if (emptyViewClickListener != null) {
            // The column comes from x, and the min guards a tap on the right edge. For example,
            // with header 36, scroll 480, hourHeight 60 and y=200, the hour is (200-36+480)/60 =
            // 10, so 10:00, capped at 23.
            int column = (int) ((x - timeColumnWidth) / ((getWidth() - timeColumnWidth) / numberOfVisibleDays));
            Calendar time = visibleDay(Math.min(column, numberOfVisibleDays - 1));
            time.set(Calendar.HOUR_OF_DAY, Math.min(23, (int) ((y - headerHeight + scrollOffset) / hourHeight)));
            emptyViewClickListener.onEmptyViewClicked(time);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dayWidth = (getWidth() - timeColumnWidth) / numberOfVisibleDays;
        float textHeight = textPaint.getTextSize();
        canvas.save();
        // The grid is clipped below the header so scrolled lines and events never cover it; the
        // header is drawn after restore.
        canvas.clipRect(0, headerHeight, getWidth(), getHeight());
        for (int hour = 0; hour < 24; hour++) {
            float y = headerHeight - scrollOffset + hour * hourHeight;
            canvas.drawLine(timeColumnWidth, y, getWidth(), y, linePaint);
            textPaint.setColor(Color.parseColor("#FFAFB5CB"));
            canvas.drawText(String.format("%02d:00", hour), dp(4), y + textHeight, textPaint);
        }
        for (int column = 0; column < numberOfVisibleDays; column++) {
            List<? extends WeekViewEvent> events = eventsOfMonth(visibleDay(column));
            // Pass 0 draws all-day blocks first, and pass 1 draws timed events over them.
            for (int pass = 0; pass < 2; pass++) {
                for (WeekViewEvent event : events) {
                    if (event.isAllDay() != (pass == 0)) continue;
                    RectF rect = eventRect(event, column);
                    if (rect != null) drawEvent(canvas, event, rect, textHeight);
                }
            }
        }
        canvas.restore();
        if (headerBackground != null) {
            headerBackground.setBounds(0, 0, getWidth(), (int) headerHeight);
            headerBackground.draw(canvas);
        }
        textPaint.setColor(Color.parseColor("#FF1C1F28"));
        for (int column = 0; column < numberOfVisibleDays; column++) {
            Calendar day = visibleDay(column);
            // The month and day label, e.g. "5月1日".
            String label = (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
            canvas.drawText(label, timeColumnWidth + column * dayWidth + dp(4), (headerHeight + textHeight) / 2, textPaint);
        }
    }

    private void drawEvent(Canvas canvas, WeekViewEvent event, RectF rect, float textHeight) {
        // A background drawable is used only for timed events. All-day blocks get a plain colour
        // fill and no text.
        if (event.getBackground() != null && !event.isAllDay()) {
            event.getBackground().setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
            event.getBackground().draw(canvas);
        } else {
            eventPaint.setColor(event.getColor());
            canvas.drawRect(rect, eventPaint);
        }
        if (event.isAllDay()) return;
        // A text colour of 0 means unset, and the default blue is used instead.
        textPaint.setColor(event.getTextColor() == 0 ? Color.parseColor("#FF1698FF") : event.getTextColor());
        float y = rect.top + textHeight + dp(2);
        for (String line : new String[]{event.getTitle(), event.getSubtitle(), event.getServiceType()}) {
            // Null lines are skipped without taking space, and lines that would start below the
            // block's bottom are not drawn.
            if (line == null || y > rect.bottom) continue;
            canvas.drawText(line, rect.left + dp(4), y, textPaint);
            y += textHeight + dp(2);
        }
    }
}
