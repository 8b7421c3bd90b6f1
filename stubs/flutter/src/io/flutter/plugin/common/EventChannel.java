// Stand-in for the Flutter embedding (native engine; the Dart side is not here): an event stream on a named channel. As on the
// wire, a "listen" method call on the same messenger+name starts the stream (events go to that call's Result) and
// "cancel" ends it.
package io.flutter.plugin.common;

public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) {
            MethodChannel.setHandler(messenger, name, null);
            return;
        }
        MethodChannel.setHandler(messenger, name, (MethodChannel.MethodCallHandler) (call, result) -> {
            if ("listen".equals(call.method)) {
                handler.onListen(call.arguments, new EventSink() {
                    @Override
                    public void success(Object event) {
                        result.success(event);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        result.error(errorCode, errorMessage, errorDetails);
                    }

                    @Override
                    public void endOfStream() {
                    }
                });
            } else if ("cancel".equals(call.method)) {
                handler.onCancel(call.arguments);
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
