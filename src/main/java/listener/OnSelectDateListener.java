package listener;

import com.obtenia.calendar.model.CalendarDate;

/**
 * Taps on the month grid: a day of the month on display, or a day of the month before (offset
 * -1) or after (offset 1) it.
 */
public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(CalendarDate date, int offset);
}
