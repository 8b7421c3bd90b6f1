/*
 * Handles account switching for the NIM SDK. A lazily created singleton loads user settings,
 * onAccountChanged stores the account in runtime state and account storage and then pushes
 * notification settings to the SDK, and reset clears the sessions and the account id on logout.
 */
package app.notification;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.welreno.zj.android.im_ydl.ImRuntimeState;

import com.welreno.zj.android.im_ydl.config.preference.UserPreferences;

import app.notify.NotificationSettings;
import app.prefs.AccountStore;
import app.settings.UserSettings;
import nim.ChatManager;

public class NotificationHelper {

    public static NotificationHelper instance;

    /**
     * Synchronized, so concurrent first calls build only one instance, and the constructor's
     * settings load happens once through this path.
     */
    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    /**
     * Creating the helper initializes UserSettings with the application context, so that context
     * must already be available in ImRuntimeState.
     */
    public NotificationHelper() {
        // 初始化时加载可能已经持久化的配置项。
        UserSettings.getInstance().init(ImRuntimeState.getAppContext());
    }

    /**
     * 注销时调用，清理登录状态
     */
    public static void reset() {
        // Sessions are cleared before the runtime account id.
        ChatManager.clearSessions();
        ImRuntimeState.clearAccountId();
    }

    // 切换账号时，更新SDK中的状态栏通知配置
    public final void applyStatusBarConfig() {
        // 按已保存的开关设置通知
        NIMClient.toggleNotification(NotificationSettings.Companion.isEnabled());

        // A missing saved config falls back to the default from ImRuntimeState and is written
        // back, so later calls read the saved copy.
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        if (config == null) {
            // 没有已保存的配置时，使用默认的提醒配置并保存下来
            config = ImRuntimeState.getStatusBarConfig();
            UserPreferences.setStatusConfig(config);
        }
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    /**
     * 登录成功后，保存account和token，设置通知选项
     */
    public void onAccountChanged(String account, String token) {
        // The runtime account id is set first, then the credentials are stored, and only then are
        // the notification config and toggle applied.
        ImRuntimeState.setAccountId(account);

        saveAccount(account, token);
        applyStatusBarConfig();
    }

    public final void saveAccount(String account, String token) {
        AccountStore.setAccountId(account);
        AccountStore.setAccountToken(token);
    }
}
