package call;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.av_manager.av.YDLavManager;
import com.welreno.zj.android.utils.ClickUtils;
import com.welreno.zj.android.utils.UserHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.model.UserSession;
import backend.BackendServer;
import backend.CallRoutesAccess;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import network.ApiResponse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The backend replacement, the seeded counsellor logged in through it, and waiting on the running app. */
final class CallDriver {
    static final int UID = 10001;
    static final String CLIENT_UID = "300001";
    private static BackendServer backend;

    private CallDriver() {
    }

    static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start();
            CallRoutesAccess.register(backend);
        }
        System.setProperty("api.baseUrl", backend.baseUrl());
        ApiClient.configure();
        return backend;
    }

    /** Logs the seeded counsellor in with the app's own login call and keeps the session as the app does. */
    static UserSession login() throws Exception {
        backend();
        newProcess();
        // Ringtones and notices play through MediaPlayer: every sound is known to the device.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Map<String, Object> login = new HashMap<>();
        login.put("countryCode", "86");
        login.put("phoneNumber", "13800000001");
        login.put("password", ApiClient.md5("test1234"));
        login.put("type", 2);
        ApiResponse<UserSession> session = ApiClient.loginByPassword2(login).toBlocking().first();
        assertEquals("200", session.code);
        UserHelper.getInstance().saveUserInfo(session.data);
        MMKV.defaultMMKV().encode("privacy_is_agree", true);
        // What the app does once the policy is agreed (SecretActivity; at start on later runs): RTM, RTC and the rest.
        ((MyApplication) app()).initThirdPartySdks();
        return session.data;
    }

    /**
     * Robolectric gives each test a new application but keeps what classes hold in memory; a new process
     * starts without the last click time and the messaging connection state of the previous test.
     */
    private static void newProcess() throws Exception {
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        YDLavManager.Companion.setCallStatus(-1);
    }

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Lets the main looper run, with the app's clock moving as time passes, until cond holds or ms pass. */
    static boolean waitUntil(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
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

    /** Lets a second pass on the app's clock, so a tap is not taken for a double tap. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The screen the app started last (within ms), created and resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type, long ms) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, ms);
        assertEquals(type.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The shown text view whose text is exactly text, or null. */
    static TextView withText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The other side of the call joins the channel: what the RTC service tells this device when the
     * client's device joins (the engine stand-in carries no second device).
     */
    @SuppressWarnings("unchecked")
    static void peerJoins(int uid) throws Exception {
        RtcEngine engine = RtcEngine.create(app(), "peer", null);
        Field field = RtcEngine.class.getDeclaredField("handlers");
        field.setAccessible(true);
        for (IRtcEngineEventHandler handler : (List<IRtcEngineEventHandler>) field.get(engine)) {
            handler.onUserJoined(uid, 0);
        }
    }

    /** A listener of the given type that hands the arguments of its method named method to onCall and ignores the rest. */
    @SuppressWarnings("unchecked")
    static <T> T listener(Class<T> type, String method, java.util.function.Consumer<Object[]> onCall) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getName().equals(method) && onCall != null) onCall.accept(args);
            return null;
        });
    }

    /** The call events the app reported for the counsellor, as the backend stored them. */
    @SuppressWarnings("unchecked")
    /** A copy of a list the backend's threads add to, taken under its lock. */
    static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new java.util.ArrayList<>(list);
        }
    }

    static List<Object> callEvents() throws IOException {
        Map<String, Object> reports = backend().state.reportsOf(backend().state.userByUid(String.valueOf(UID)));
        return (List<Object>) reports.computeIfAbsent("callEvents", k -> java.util.Collections.synchronizedList(new java.util.ArrayList<>()));
    }

    /** The Tencent IM/TRTC sign-in the app makes after logging in (video/v2/userSig, TUILogin, the signalling listener). */
    static void loginTrtc() throws Exception {
        boolean[] done = {false};
        com.welreno.zj.android.activity.login.LoginSuccessUtils.INSTANCE.getSecret(UserHelper.getInstance().getUserInfo2(),
                () -> {
                    done[0] = true;
                    return kotlin.Unit.INSTANCE;
                }, (code, message) -> kotlin.Unit.INSTANCE);
        org.junit.Assert.assertTrue("signed in to the IM service", waitUntil(() -> done[0], 5000));
    }

    /** The client's device signals through the IM service: what the service tells the listeners this device added. */
    @SuppressWarnings("unchecked")
    static void peerSignals(java.util.function.Consumer<com.tencent.imsdk.v2.V2TIMSignalingListener> signal) throws Exception {
        Field field = com.tencent.imsdk.v2.V2TIMSignalingManager.class.getDeclaredField("listeners");
        field.setAccessible(true);
        for (Object listener : (List<Object>) field.get(com.tencent.imsdk.v2.V2TIMManager.getSignalingManager())) {
            signal.accept((com.tencent.imsdk.v2.V2TIMSignalingListener) listener);
        }
    }

    /** The client's device enters the video room: what the room service lists for the room from then on. */
    @SuppressWarnings("unchecked")
    static void peerEntersRoom(String roomId, String userId) throws Exception {
        Field field = com.tencent.cloud.tuikit.engine.room.TUIRoomEngine.class.getDeclaredField("MEMBERS");
        field.setAccessible(true);
        Map<String, List<String>> members = (Map<String, List<String>>) field.get(null);
        synchronized (members) {
            members.get(roomId).add(userId);
        }
    }
}
