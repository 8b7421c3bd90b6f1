/*
 * Holds a static map from app key to ChatModule, plus one ActionListener for forwarded string
 * actions. The map is created lazily on get or register and reset to null when emptied, so each
 * reader guards against null.
 */
package app.chat3;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatModuleRegistry {

    public static HashMap<String, ChatModule> modules;
    public static List<String> pendingIds;
    public static boolean enabled;
    public static ActionListener listener;

    /**
     * Creates the map if it is absent, so the map is non-null afterwards even when the key is
     * missing and null is returned.
     */
    public static ChatModule getModule(String appKey) {
        if (modules == null) modules = new HashMap<>();//用就创建
        return modules.get(appKey);
    }

    /**
     * Picks the first non-null value in HashMap iteration order, which is unspecified, so with
     * several modules registration order does not decide the result.
     */
    public static ChatModule getFirstModule() {
        if (modules == null) return null;
        for (Map.Entry<String, ChatModule> entry : modules.entrySet()) {
            if (entry.getValue() != null) return entry.getValue();
        }
        return null;
    }

    public static void removeModule(String appKey) {
        if (TextUtils.isEmpty(appKey)) return;
        if (modules != null) {
            modules.remove(appKey);
            if (modules.size() == 0) modules = null;
        }
    }

    public static void dispatchAction(Activity context, String action) {
        if (listener != null) listener.onAction(context, action);
    }

    public static void registerModule(ChatModule module, String appKey) {
        if (TextUtils.isEmpty(appKey)) return;
        if (modules == null) modules = new HashMap<>();//用就创建
        // Registering a key a second time replaces the earlier module.
        modules.put(appKey, module);
    }

    public static boolean hasModule(String appKey) {
        return modules != null && modules.containsKey(appKey);
    }

    public static void setListener(ActionListener l) {
        listener = l;
    }

    public interface ActionListener {
        void onAction(Activity context, String action);
    }
}
