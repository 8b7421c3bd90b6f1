package app.event4;

/**
 * A trend was warmed or unwarmed: its id and the new state (1 warmed, 2 not).
 */
public class ZanEvent {
    public String id;
    public int zan;

    public ZanEvent(String id, int zan) {
        this.id = id;
        this.zan = zan;
    }
}
