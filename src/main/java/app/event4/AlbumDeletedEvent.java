package app.event4;

/**
 * Posted after album photos are deleted: index is the tab (0 approved, 1 pending, 2 rejected),
 * deletedNumber how many were removed there.
 */
public class AlbumDeletedEvent {
    public int index;
    public int deletedNumber;

    public AlbumDeletedEvent(int index, int deletedNumber) {
        this.index = index;
        this.deletedNumber = deletedNumber;
    }
}
