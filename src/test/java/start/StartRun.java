package start;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.login.SecretActivity;
import com.welreno.zj.android.activity.login.SplashActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import app.model.UserSession;
import network.ApiResponse;

/**
 * Run by StartApp (not a test): boots the app from its manifest, starts the launcher screen and
 * follows the screens the app opens, writing each one's picture and texts under target/start/.
 * As a new user it agrees on the privacy screen, as a user would; with start.session set it logs in
 * first (phone:password) so the app starts with a stored session.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {
    static final File OUT = new File("target/start");
    private static final int MAX_SCREENS = 8;

    @Test
    public void run() throws Exception {
        AppDriver.backend();
        String account = System.getProperty("start.session", "");
        AppDriver.newInstall();
        startProviders();
        if (!account.isEmpty()) storeSession(account.split(":", 2));
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(AppDriver.app(), SplashActivity.class);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        for (int n = 1; n <= MAX_SCREENS && screen != null; n++) {
            AppDriver.waitUntil(() -> false, 1500);
            AppDriver.capture(screen, OUT, n + "-" + screen.getClass().getSimpleName());
            System.out.println("[start] screen " + n + ": " + screen.getClass().getName() + " " + AppDriver.visibleTexts(screen));
            if (screen instanceof SecretActivity) screen.findViewById(R.id.user_secret_agree).performClick();
            Intent next = AppDriver.nextStartedActivity(8000);
            screen = next == null ? null : AppDriver.launch(next);
        }
    }

    /** The manifest's content providers, which the system creates as the process starts (Robolectric leaves it to its host). */
    @SuppressWarnings("unchecked")
    private static void startProviders() throws Exception {
        Context app = AppDriver.app();
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(p.name)).create(p);
        }
    }

    /** The session a login through the backend leaves, with the privacy policy agreed. */
    private static void storeSession(String[] account) {
        Map<String, Object> login = new HashMap<>();
        login.put("countryCode", "86");
        login.put("phoneNumber", account[0]);
        login.put("password", ApiClient.md5(account.length > 1 ? account[1] : ""));
        login.put("type", 2);
        ApiResponse<UserSession> session = ApiClient.loginByPassword2(login).toBlocking().first();
        System.out.println("[start] login " + account[0] + ": " + session.code + " " + session.msg);
        if (!"200".equals(session.code)) return;
        UserHelper.getInstance().saveUserInfo(session.data);
        MMKV.defaultMMKV().encode("privacy_is_agree", true);
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
    }
}
