package mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.utils.UserHelper;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.model.UserSession;
import backend.BackendServer;
import start.AppDriver;
import backend.MineRoutes;
import network.ApiResponse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The backend replacement, a counsellor logged in through it, and waiting on the running app. */
final class MineDriver {
    static final int UID = 10001;
    private static BackendServer backend;

    private MineDriver() {
    }

    static synchronized BackendServer backend() throws IOException {
        if (backend == null) backend = BackendServer.start();
        System.setProperty("api.baseUrl", backend.baseUrl());
        ApiClient.configure();
        return backend;
    }

    static MineRoutes mine() throws IOException {
        return MineRoutes.of(backend());
    }

    /** Logs the seeded counsellor in with the app's own login call and keeps the session as the app does. */
    static UserSession login() throws IOException {
        backend();
        Map<String, Object> login = new HashMap<>();
        login.put("countryCode", "86");
        login.put("phoneNumber", "13800000001");
        login.put("password", ApiClient.md5("test1234"));
        login.put("type", 2);
        ApiResponse<UserSession> session = ApiClient.loginByPassword2(login).toBlocking().first();
        assertEquals("200", session.code);
        UserHelper.getInstance().saveUserInfo(session.data);
        MMKV.defaultMMKV().encode("privacy_is_agree", true);
        return session.data;
    }

    static boolean waitUntil(BooleanSupplier cond, long ms) {
        return AppDriver.waitUntil(cond, ms);
    }

    /** Lets a second pass on the app's clock, so a tap is not taken for a double tap. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The screen the app started last (within ms), created and resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type, long ms) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null, ms);
        assertEquals(type.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The shown view whose text is exactly text, or null. */
    static View withText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the shown row labelled text: the label's nearest clickable ancestor. */
    static void clickText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        if (view == null) throw new AssertionError("no clickable " + text);
        view.performClick();
    }
}
