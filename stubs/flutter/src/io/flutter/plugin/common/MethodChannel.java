// Stand-in for the Flutter embedding (native engine; the Dart side is not here): method calls on a named channel. The handler
// set on a messenger+name is what invokeMethod on that messenger+name reaches (on the main Looper), and the Result
// gets its answer; with no handler the call is not implemented.
package io.flutter.plugin.common;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Nothing is encoded, so a value StandardMessageCodec would reject with IllegalArgumentException
 * reaches the handler here as the very object given to invokeMethod.
 */
public class MethodChannel {
    /**
     * Flutter keeps handlers in the messenger; here one static map, keyed weakly by messenger,
     * holds them for all channels.
     */
    private static final Map<BinaryMessenger, Map<String, Object>> HANDLERS = new WeakHashMap<>();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    static void setHandler(BinaryMessenger messenger, String name, Object handler) {
        synchronized (HANDLERS) {
            Map<String, Object> byName = HANDLERS.get(messenger);
            if (byName == null) HANDLERS.put(messenger, byName = new HashMap<>());
            if (handler == null) byName.remove(name);
            else byName.put(name, handler);
        }
    }

    static Object getHandler(BinaryMessenger messenger, String name) {
        synchronized (HANDLERS) {
            Map<String, Object> byName = HANDLERS.get(messenger);
            return byName == null ? null : byName.get(name);
        }
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        setHandler(messenger, name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        MAIN.post(() -> {
            Object handler = getHandler(messenger, name);
            Result result = callback != null ? callback : new Result() {
                @Override
                public void success(Object value) {
                }

                @Override
                public void error(String code, String message, Object details) {
                }

                @Override
                public void notImplemented() {
                }
            };
            if (handler instanceof MethodCallHandler) ((MethodCallHandler) handler).onMethodCall(new MethodCall(method, arguments), result);
            else result.notImplemented();
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
