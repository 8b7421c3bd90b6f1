package event;

/**
 * Asks an open appointment detail sheet to reload its order.
 */
public class OrderRefreshEvent {
}
