package event;

/**
 * Posted when an H5 page is about to be shown again, so the page is told through its
 * "viewWillAppear" event.
 */
public class ViewWillAppearEvent {
}
