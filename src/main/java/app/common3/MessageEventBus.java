package app.common3;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the open chat lists about messages changed outside them: a card whose state changed (the
 * list redraws it, or adds it when it is new to that session), a recalled message (removed) and a
 * cleared session (emptied).
 */
public class MessageEventBus {
    private static final MessageEventBus instance = new MessageEventBus();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onMessageChanged(IMMessage message);

        void onMessageRemoved(IMMessage message);

        void onSessionCleared(String sessionId);
    }

    public static MessageEventBus getInstance() {
        return instance;
    }

    public void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void post(IMMessage message) {
        for (Listener l : listeners) {
            l.onMessageChanged(message);
        }
    }

    public void remove(IMMessage message) {
        for (Listener l : listeners) {
            l.onMessageRemoved(message);
        }
    }

    public void clearSessionMessages(String sessionId) {
        for (Listener l : listeners) {
            l.onSessionCleared(sessionId);
        }
    }
}
