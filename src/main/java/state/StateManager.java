package state;

/** Holds the app-wide connection state; NetworkChangeReceiver reports when the network comes back. */
public final class StateManager {
    private static final StateManager INSTANCE = new StateManager();
    private volatile boolean networkAvailable;

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public void onNetworkAvailable() {
        networkAvailable = true;
    }
}
