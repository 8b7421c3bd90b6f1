package event;

/**
 * Posted each time the schedule tab resumes and refetches its data.
 */
public class CalendarRefreshEvent {
}
