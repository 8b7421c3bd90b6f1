/*
 * Static entry point to one lazily created MessageDispatcher: register creates it on first use,
 * dispatch forwards messages to it, and unregister removes listeners.
 */
package app.im;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBus {
    public static MessageDispatcher dispatcher;

    /**
     * Messages dispatched before any register call are dropped, since no dispatcher exists yet.
     */
    public static void dispatch(IMMessage message) {
        if (dispatcher != null) {
            dispatcher.notifyListeners(message);
        }
    }

    public static void register(MessageDispatcher.MessageListener listener) {
        if (dispatcher == null) {
            dispatcher = new MessageDispatcher();
        }
        dispatcher.addListener(listener);
    }

    public static void unregister(MessageDispatcher.MessageListener listener) {
        if (dispatcher != null) {
            dispatcher.removeListener(listener);
        }
    }
}
