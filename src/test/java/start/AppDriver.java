package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.utils.UserHelper;

import api.ApiClient;
import app.config2.UserInfoStore;
import app.face.LivingConfig;
import app.model.UserSession;
import backend.BackendServer;
import backend.IdentityRoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as Robolectric hosts it: the backend replacement the app is pointed at, waiting
 * while the main looper runs, following the screens the app starts, and what a screen shows.
 */
public final class AppDriver {
    /** The seed counsellor's uid. */
    public static final int UID = 10001;
    private static BackendServer backend;

    private AppDriver() {
    }

    /**
     * The backend replacement, started once, and the app's base-URL setting (the system property
     * ApiClient reads) pointed at it, as is the recognition service's (LivingConfig's).
     */
    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) backend = BackendServer.start();
        System.setProperty("api.baseUrl", backend.baseUrl());
        System.setProperty(LivingConfig.SERVER_URL_KEY, backend.baseUrl() + IdentityRoutes.PATH);
        ApiClient.configure();
        return backend;
    }

    /**
     * A first start after installing: no consent and no session. Robolectric gives each test a new
     * application but keeps what the classes of the earlier tests hold in memory (the stored
     * session's cache, the key-value store's open files), which a new process would not have.
     */
    public static void newInstall() {
        UserInfoStore.INSTANCE.clearUserInfo();
        MMKV.defaultMMKV().removeValueForKey("privacy_is_agree");
    }

    /** The seed counsellor logged in with the app's own call, the session kept as the app keeps it, privacy agreed. */
    public static UserSession login() throws IOException {
        backend();
        Map<String, Object> login = new HashMap<>();
        login.put("countryCode", "86");
        login.put("phoneNumber", "13800000001");
        login.put("password", ApiClient.md5("test1234"));
        login.put("type", 2);
        UserSession session = ApiClient.loginByPassword2(login).toBlocking().first().data;
        UserHelper.getInstance().saveUserInfo(session);
        MMKV.defaultMMKV().encode("privacy_is_agree", true);
        return session;
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Lets the main looper run, and background threads answer, until cond holds or ms pass. */
    public static boolean waitUntil(BooleanSupplier cond, long ms) {
        return waitUntil(cond, ms, 0);
    }

    /** As waitUntil, with the app's clock moving 20 ms a round: its timers and countdowns run. */
    public static boolean runUntil(BooleanSupplier cond, long ms) {
        return waitUntil(cond, ms, 20);
    }

    private static boolean waitUntil(BooleanSupplier cond, long ms, long tick) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            if (tick == 0) shadowOf(Looper.getMainLooper()).idle();
            else later(tick);
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets ms pass on the app's clock: delayed posts run, and a tap is no longer taken for a double tap. */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The screen the app starts next (within ms, the clock moving), which must be of type, created and resumed. */
    public static <T extends Activity> T next(Class<T> type, long ms) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, ms);
        assertEquals(type.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The shown text view under root whose text is exactly text, or null. */
    public static TextView withText(View root, String text) {
        if (root == null || !root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first view under root, itself included, that match accepts, or null. */
    public static View find(View root, java.util.function.Predicate<View> match) {
        if (match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the shown row labelled text: the label's nearest clickable ancestor. */
    public static void clickText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        if (view == null) throw new AssertionError("no clickable " + text);
        view.performClick();
    }

    /** The next screen the app starts by itself within ms, or null. */
    public static Intent nextStartedActivity(long ms) {
        ShadowApplication shadow = shadowOf(app());
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null, ms);
        return next[0];
    }

    /** Creates, starts and resumes the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown text views of the screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Writes the screen's window as name.png and its visible texts as name.txt into dir. */
    public static void capture(Activity activity, File dir, String name) throws IOException {
        Files.createDirectories(dir.toPath());
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String texts = activity.getClass().getName() + "\n" + String.join("\n", visibleTexts(activity)) + "\n";
        Files.write(new File(dir, name + ".txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
    }
}
