package schedule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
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
import app.schedule.ScheduleHomepageTab;
import backend.BackendServer;
import start.AppDriver;
import backend.CalendarRoutes;
import network.ApiResponse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The backend replacement, the seeded counsellor logged in through it, the schedule tab, and waiting. */
final class ScheduleDriver {
    private static BackendServer backend;

    private ScheduleDriver() {
    }

    static synchronized BackendServer backend() throws IOException {
        if (backend == null) backend = BackendServer.start();
        System.setProperty("api.baseUrl", backend.baseUrl());
        ApiClient.configure();
        return backend;
    }

    /** The seeded counsellor's calendar as the backend holds it. */
    static CalendarRoutes.Doctor calendar() throws IOException {
        return CalendarRoutes.of(backend()).doctor(backend().state.userByUid("10001"));
    }

    /** Logs the seeded counsellor in with the app's own login call; the calendar starts again from its seed. */
    static UserSession login() throws IOException {
        CalendarRoutes.of(backend()).doctors.clear();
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

    /** A screen holding the schedule tab's fragment, as the home screen's tab adapter holds it. */
    static Fragment openScheduleTab(int tabIndex) {
        MMKV.defaultMMKV().encode("tab_index", tabIndex);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = new ScheduleHomepageTab().getFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    static boolean waitUntil(BooleanSupplier cond, long ms) {
        return AppDriver.waitUntil(cond, ms);
    }

    /** Lets time pass on the app's clock (delayed posts run). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** The screen the app started last (within ms), created and resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type, long ms) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null, ms);
        assertEquals(type.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The next screen the app starts (within ms), not created. */
    static Intent nextIntent(long ms) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null, ms);
        return next[0];
    }

    /** The shown view whose text is exactly text, or null. */
    static View withText(View root, String text) {
        if (root == null || !root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
