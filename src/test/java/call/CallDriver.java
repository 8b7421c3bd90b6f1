package call;

import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.av_manager.av.YDLavManager;
import com.welreno.zj.android.utils.ClickUtils;
import com.welreno.zj.android.utils.UserHelper;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import start.AppDriver;

import static start.AppDriver.*;

/** The calls' side of the running app: the counsellor's login with the call SDKs started, and the client's devices. */
final class CallDriver {
    static final String CLIENT_UID = "300001";

    private CallDriver() {
    }

    /** Logs the seeded counsellor in with the app's own login call and keeps the session as the app does. */
    static void login() throws Exception {
        newProcess();
        // Ringtones and notices play through MediaPlayer: every sound is known to the device.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppDriver.login();
        // What the app does once the policy is agreed (SecretActivity; at start on later runs): RTM, RTC and the rest.
        ((MyApplication) app()).initThirdPartySdks();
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

    /** A copy of a list the backend's threads add to, taken under its lock. */
    static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new java.util.ArrayList<>(list);
        }
    }

    /** The call events the app reported for the counsellor, as the backend stored them. */
    @SuppressWarnings("unchecked")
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
