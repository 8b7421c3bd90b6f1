package app.event4;

/**
 * Posted after an appointment is booked or changed (booked, confirmed, rescheduled, cancelled,
 * started, ended), so the schedule reloads.
 */
public class ReservationSuccessEvent {
}
