package call;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.calendar.dialog.AppointmentDetailDialog;
import com.welreno.zj.android.av_manager.av_consult.ConsultAudioHomeActivity;
import com.welreno.zj.android.av_manager.av.YDLavManager;
import com.obtenia.ydl_av.chat.bean.AudioMessageBean;

import app.log.OssLogUploader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import backend.BackendServer;
import backend.CallRoutes;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import schedule.ScheduleDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppDriver.*;

/**
 * From the home screen's 日程 tab the counsellor starts an appointment on the voice route: the dial gives a
 * channel, the call page invites the client, joins once the client accepts, shows the call's time as mm:ss, and
 * hanging up ends and reports the call; once the page is gone the call's logs, zipped, are in the OSS bucket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ConsultCallTest {

    @Test
    public void consultDial_invitesTheClient_joinsOnAccept_andHangUpReportsTheEndAndUploadsTheLogs() throws Exception {
        Intent started = dialAppointment();
        ActivityController<ConsultAudioHomeActivity> controller = Robolectric.buildActivity(ConsultAudioHomeActivity.class, started).setup();
        ConsultAudioHomeActivity page = controller.get();
        AudioMessageBean bean = (AudioMessageBean) page.getIntent().getSerializableExtra("bean");
        assertEquals("90001", bean.getOrderServiceId());

        String channel = bean.getChannelId();
        assertTrue("the client is told by push", runUntil(() ->
                CallRoutes.pushes.stream().anyMatch(p -> String.valueOf(p).contains(channel)), 10000));
        assertTrue("the client accepts and the call connects on the page", runUntil(() ->
                page.findViewById(R.id.llDuration).isShown(), 10000));
        CallDriver.peerJoins(Integer.parseInt(CallDriver.CLIENT_UID));
        assertTrue("the call's time in minutes and seconds", runUntil(() ->
                ((TextView) page.findViewById(R.id.tvRemainingDuration)).getText().toString().matches("\\d{2}:\\d{2}"), 5000));

        later(1000);
        page.findViewById(R.id.ivTab2).performClick();
        assertTrue("the page closes", runUntil(page::isFinishing, 5000));
        List<Object> events = CallDriver.callEvents();
        assertTrue("the hang-up is reported", runUntil(() -> CallDriver.snapshot(events).stream().anyMatch(e ->
                String.valueOf(e).contains(channel) && String.valueOf(e).contains("专家端主动挂断")), 5000));

        // The finished page is destroyed, and the call's logs go to the bucket under the key the uploader builds.
        controller.pause().stop().destroy();
        Method getUrl = OssLogUploader.class.getDeclaredMethod("getUrl", String.class, String.class);
        getUrl.setAccessible(true);
        File object = new File(app().getCacheDir(), "oss/" + OssLogUploader.BUCKET_NAME + "/"
                + getUrl.invoke(OssLogUploader.INSTANCE, channel, String.valueOf(UID)));
        assertTrue("the call's Agora log is uploaded", runUntil(() -> agoraLog(object).contains("joinChannel " + channel), 10000));
    }

    @Test
    public void consultDial_whoseVideoConfigFails_leavesTheAppRunning() throws Exception {
        Intent started = dialAppointment();
        BackendServer backend = backend();
        BackendServer.Route[] config = new BackendServer.Route[1];
        config[0] = backend.route("systemconfig/getSystemConfigByKeyword", r -> {
            if ("consult_agora_video".equals(r.get("keyword"))) throw new IllegalStateException("server error");
            return config[0].answer(r);
        });
        List<Throwable> uncaught = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread
        try {
            ActivityController<ConsultAudioHomeActivity> controller = Robolectric.buildActivity(ConsultAudioHomeActivity.class, started).setup();
            ConsultAudioHomeActivity page = controller.get();
            assertTrue("the client accepts and the call connects on the page", runUntil(() ->
                    page.findViewById(R.id.llDuration).isShown(), 10000));
            assertTrue(runUntil(() -> backend.served.contains("GET /systemconfig/getSystemConfigByKeyword 500"), 5000));
            waitUntil(() -> false, 500);
            assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
            later(1000);
            page.findViewById(R.id.ivTab2).performClick();
            assertTrue("the page closes", runUntil(page::isFinishing, 5000));
            controller.pause().stop().destroy();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
            backend.route("systemconfig/getSystemConfigByKeyword", config[0]);
        }
    }

    /** From the home screen's 日程 tab, a voice appointment started on the voice route with the client online: the call page's intent. */
    private static Intent dialAppointment() throws Exception {
        backend.CalendarRoutes.of(backend()).doctors.clear(); // the calendar as seeded
        CallDriver.login();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        YDLavManager.Companion.getInstance().login(String.valueOf(UID));
        assertTrue(runUntil(() -> YDLavManager.Companion.getCallStatus() == 3, 10000));
        RtmClient client = RtmClient.createInstance(app(), "client", CallDriver.listener(RtmClientListener.class, "", null));
        client.getRtmCallManager().setEventListener(CallDriver.listener(RtmCallEventListener.class, "onRemoteInvitationReceived",
                args -> client.getRtmCallManager().acceptRemoteInvitation((RemoteInvitation) args[0], null)));
        client.login("", CallDriver.CLIENT_UID, null);

        // From the home screen's 日程 tab: a voice appointment to serve, started on the voice route.
        ScheduleDriver.service("90001").status = 2;
        // ARouter starts routes from the application it was first initialised with: this test's, as in a new process
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app());
        MainActivity home = ScheduleDriver.home();
        AppointmentDetailDialog sheet = ScheduleDriver.openAppointment(home, "来访者小林");
        assertTrue(runUntil(() -> "待咨询".equals(((TextView) sheet.findViewById(R.id.tv_order_state)).getText().toString()), 5000));
        ScheduleDriver.pickRoute(home, sheet, "语音通话");
        Intent started = nextStartedActivity(5000);
        assertEquals(ConsultAudioHomeActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The agorasdk.log inside the zip stored at file, "" while there is none. */
    private static String agoraLog(File file) {
        try (ZipFile zip = new ZipFile(file)) {
            return new String(zip.getInputStream(zip.getEntry("agorasdk.log")).readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
