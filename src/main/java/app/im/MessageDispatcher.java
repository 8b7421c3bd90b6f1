/*
 * Fans each IMMessage out to registered listeners in registration order, with add, remove and
 * notify synchronized on the dispatcher.
 */
package app.im;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageDispatcher {

    public List<MessageListener> listeners = new ArrayList<MessageListener>();

    /**
     * The lock is held while listeners run, so a listener that adds or removes listeners here
     * changes the ArrayList during iteration, which makes its iterator throw
     * ConcurrentModificationException.
     */
    public synchronized void notifyListeners(IMMessage message) {
        for (MessageListener listener : listeners) {
            listener.onMessage(message);
        }
    }

    public synchronized void addListener(MessageListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public interface MessageListener {
        void onMessage(IMMessage message);
    }
}
