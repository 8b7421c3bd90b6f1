/*
 * Draws one calendar day cell: the day number, marker icons looked up in CalendarUtils.dayMarkers
 * by the date's string form, and colours chosen by selection and by comparing the cell's date with
 * the today field. refreshContent updates text, colours and markers before handing off to the
 * superclass. copy() builds a fresh cell with the same context and layout.
 */
package com.obtenia.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtenia.calendar.component.State;
import com.obtenia.calendar.model.CalendarDate;
import com.obtenia.calendar.view.DayView;

import render.BaseDayView;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class CustomDayView extends DayView {
    /**
     * Captured once when the cell is constructed and used as the reference date for colouring.
     */
    public final CalendarDate today = new CalendarDate();

    public TextView tvDate;
    public ImageView ivMaker1;
    public ImageView ivMaker2;
    public View selectedBackground;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvDate = (TextView) findViewById(R.id.date);
        ivMaker1 = (ImageView) findViewById(R.id.maker1);
        ivMaker2 = (ImageView) findViewById(R.id.maker2);
        selectedBackground = findViewById(R.id.selected_background);
    }

    @Override
    public BaseDayView copy() {
        // Creates a new cell from the same layout rather than cloning this cell's current state.
        return new CustomDayView(context, layoutResource);
    }

    @Override
    public void refreshContent(CalendarDate date) {
        // 更新日期数字
        updateDate();
        // 更新颜色
        updateColors(date);
        // 更新日程标记
        updateMarkers();
        super.refreshContent(date);
    }


    public final void updateDate() {
        // A cell with no date keeps its previous text.
        if (day.getDate() != null) {
            tvDate.setText(day.getDate().day + "");
        }
    }

    public final void updateMarkers() {
        HashMap<String, Integer> markers = CalendarUtils.getDayMarkers();

        CalendarDate date = day.getDate();
        // Marker type 0 shows only the first icon, 1 only the second, and any other value shows
        // both. Dates without an entry hide both, which clears icons left from an earlier date.
        if (markers.containsKey(date.toString())) {
            int type = markers.get(date.toString());
            if (type == 0) {
                ivMaker1.setVisibility(View.VISIBLE);
                ivMaker2.setVisibility(View.GONE);
            } else if (type == 1) {
                ivMaker1.setVisibility(View.GONE);
                ivMaker2.setVisibility(View.VISIBLE);
            } else {
                ivMaker1.setVisibility(View.VISIBLE);
                ivMaker2.setVisibility(View.VISIBLE);
            }

        } else {
            ivMaker1.setVisibility(View.GONE);
            ivMaker2.setVisibility(View.GONE);
        }
    }

    public final void updateColors(CalendarDate date) {
        day.getState();
        CalendarDate date1 = day.getDate();
        int year1 = date1.year;
        // Compares year, then month, then day against today: dates on or after today count as
        // CURRENT_MONTH and earlier ones as PAST_MONTH. With today 2024-05-10, 2024-05-09 is
        // PAST_MONTH and 2024-06-01 is CURRENT_MONTH.
        State state1 = year1 > today.year ? State.CURRENT_MONTH : year1 == today.year ? (date1.month > today.month ? State.CURRENT_MONTH : date1.month == today.month ? (date1.day >= today.day ? State.CURRENT_MONTH : State.PAST_MONTH) : State.PAST_MONTH) : State.PAST_MONTH;
        // date is the selected date passed to refreshContent; the cell is selected only when that
        // date equals its own.
        boolean isSelected = date1.equals(date);
        day.setSelected(isSelected);
        // Colour precedence: a selected cell gets a white number on the selection background, past
        // dates are gray, today is blue and other dates are dark.
        if (day.isSelected()) {
            selectedBackground.setVisibility(View.VISIBLE);
            tvDate.setTextColor(0xFFFFFFFF);
        } else {
            if (state1 == State.NEXT_MONTH || state1 == State.PAST_MONTH) {
                selectedBackground.setVisibility(View.GONE);
                tvDate.setTextColor(0xFFafb5cb);
            } else {
                selectedBackground.setVisibility(View.GONE);
                if (today.equals(date1)) {
                    tvDate.setTextColor(0xFF1698FF);
                } else {
                    tvDate.setTextColor(0xFF1c1f28);
                }
            }
        }
    }
}
