package app.event4;

/**
 * Posted when the doctor's head image or qualification was changed from an H5 page, so the pages
 * showing it reload.
 */
public class RefreshHomePageEvent {
}
