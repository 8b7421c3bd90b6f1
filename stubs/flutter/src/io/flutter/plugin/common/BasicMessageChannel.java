// Stand-in for the Flutter embedding (native engine; the Dart side is not here): plain messages on a named channel; send reaches
// the message handler set on the same messenger+name (on the main Looper), and without one the reply is null.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(T message) {
        send(message, null);
    }

    @SuppressWarnings("unchecked")
    public void send(T message, Reply<T> callback) {
        MethodChannel.MAIN.post(() -> {
            Object handler = MethodChannel.getHandler(messenger, name);
            Reply<T> reply = callback != null ? callback : r -> { };
            if (handler instanceof MessageHandler) ((MessageHandler<T>) handler).onMessage(message, reply);
            else reply.reply(null);
        });
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        MethodChannel.setHandler(messenger, name, handler);
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
