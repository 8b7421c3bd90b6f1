package app.event4;

/**
 * Asks the schedule tab to collapse its summary block, e.g. when the day view is scrolled up.
 */
public class CalendarExpandEvent {
}
