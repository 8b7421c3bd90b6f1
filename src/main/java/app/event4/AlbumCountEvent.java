package app.event4;

/**
 * Posted by the album's first tab page after a first-page load: the photo counts per audit state.
 */
public class AlbumCountEvent {
    public int approvedCount;
    public int pendingCount;
    public int rejectedCount;

    public AlbumCountEvent(int approvedCount, int pendingCount, int rejectedCount) {
        this.approvedCount = approvedCount;
        this.pendingCount = pendingCount;
        this.rejectedCount = rejectedCount;
    }
}
