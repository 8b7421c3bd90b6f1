package app.event4;

/**
 * Posted after an album upload batch ends, so the album pages reload.
 */
public class RefreshAlbumEvent {
}
