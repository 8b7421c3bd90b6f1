/*
 * Hands out Android Handlers: a lazily created main-thread handler, and handlers bound to named
 * background HandlerThreads that are started once per name and kept in a map for reuse.
 */
package app.thread;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.HashMap;

public final class ThreadHandlers {

    public static ThreadHandlers instance;
    public static Handler mainHandler;
    public static final String DEFAULT_THREAD_NAME = "Default";
    public final HashMap<String, HandlerThread> threads = new HashMap<>();

    public final static Handler getMainHandler(Context context) {
        if (mainHandler == null) {mainHandler = createMainHandler(context);}
        return mainHandler;
    }

    public static synchronized ThreadHandlers getInstance() {
        if (instance == null) {instance = new ThreadHandlers();}
        return instance;
    }

    public final Handler getDefaultHandler() {return getHandler(DEFAULT_THREAD_NAME);}

    public final HandlerThread getThread(String name) {
        // Locking the map makes lookup and creation atomic, so two callers asking for one name get
        // the same started thread.
        synchronized (threads) {
            HandlerThread thread = threads.get(name);
            if (thread == null) {
                thread = new HandlerThread(buildThreadName(name));
                thread.start();
                threads.put(name, thread);
            }
            return thread;
        }
    }

    public final static String buildThreadName(String name) {
        // A null or empty name labels the thread with the default name, while the map key stays as
        // given.
        return "" + (TextUtils.isEmpty(name) ? DEFAULT_THREAD_NAME : name);
    }

    public final static Handler createMainHandler(Context context) {
        return new Handler(context.getMainLooper());
    }

    /**
     * Each call builds a new Handler, but all share the named thread's single looper.
     */
    public final Handler getHandler(String name) {return new Handler(getThread(name).getLooper());}

}
