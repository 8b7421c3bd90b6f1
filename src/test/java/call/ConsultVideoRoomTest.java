/*
 * Exercises the video-room consult call on ConferenceGeneralActivity. dialedRoom logs in to the
 * app and to TRTC, calls ApiClient.consultDial2 for order 90001, blocks on the result, and wraps
 * the returned call id in a TRTCCallInfo; each test starts the room page with it. The invite the
 * app sends shows up in CallDriver's recorded call events. inviteIdOf pulls the invite id from
 * there, and CallDriver.peerSignals passes it to onInviteeAccepted as the client's acceptance. The
 * first test checks room entry and the hang-up report; the second makes the room-duration route
 * fail and expects no uncaught exception and a page still running.
 */
package call;

import com.tencent.cloud.tuikit.roomkit.model.data.OrderTimeInfo;
import com.tencent.cloud.tuikit.roomkit.model.data.TRTCCallInfo;
import com.welreno.zj.android.activity.trtc.ConferenceGeneralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.ApiClient;
import app.booking.model.CallResponseBean;
import backend.BackendServer;
import backend.CallRoutes;
import network.ApiResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.AppDriver.*;

/**
 * The counsellor dials an order on the video-room route: the room page invites the client, enters the room
 * once the client accepts, shows the room's time from the server, and hanging up ends the room and reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultVideoRoomTest {

    @Test
    public void videoRoomDial_invitesEntersOnAccept_andHangUpReportsTheEnd() throws Exception {
        TRTCCallInfo info = dialedRoom();
        String callId = info.getCallId();
        ConferenceGeneralActivity.Companion.start(app(), CallDriver.CLIENT_UID, "来访者小林", "", info, "来访者小林", false);
        ConferenceGeneralActivity page = next(ConferenceGeneralActivity.class, 5000);
        assertNotNull("the client shows while ringing", withText(page.getWindow().getDecorView(), "来访者小林"));
        // The push to the client must mention this call id.
        assertTrue("the client is told by push", runUntil(() ->
                CallRoutes.pushes.stream().anyMatch(p -> String.valueOf(p).contains(callId)), 5000));

        // The client accepts: the IM service tells the app's signalling listener, which hands the accept on.
        List<Object> events = CallDriver.callEvents();
        // A one-element array lets the polling lambda keep the id it finds; the assignment inside
        // the condition both records the id and tests it.
        String[] inviteId = {null};
        assertTrue("the invitation is reported", runUntil(() -> (inviteId[0] = inviteIdOf(events, callId)) != null, 5000));
        CallDriver.peerSignals(l -> l.onInviteeAccepted(inviteId[0], CallDriver.CLIENT_UID, null));
        // The room counts as entered once CallRoutes.rooms holds the call id and a 挂断 view is on
        // screen.
        assertTrue("the room is entered and its time shown", runUntil(() ->
                CallRoutes.rooms.containsKey(callId) && withText(page.getWindow().getDecorView(), "挂断") != null, 5000));

        withText(page.getWindow().getDecorView(), "挂断").performClick();
        assertTrue("the page closes", runUntil(page::isFinishing, 5000));
        // The hang-up report is matched by the call id and the quoted code "51".
        assertTrue("the hang-up is reported", runUntil(() -> CallDriver.snapshot(events).stream().anyMatch(e ->
                String.valueOf(e).contains(callId) && String.valueOf(e).contains("\"51\"")), 5000));
    }

    @Test
    public void aFailedRoomTimeRequest_leavesTheCallRunning() throws Exception {
        TRTCCallInfo info = dialedRoom();
        String callId = info.getCallId();
        BackendServer backend = backend();
        // route swaps in a handler that always throws for the duration path and returns the
        // previous route, which the finally block puts back so later requests get the usual
        // answer.
        BackendServer.Route duration = backend.route("video/v2/room/duration", r -> {
            throw new IllegalStateException("server error");
        });
        List<Throwable> uncaught = new ArrayList<>();
        // Throwables escaping on this thread are collected instead of ending the test at once; the
        // handler is reset to null in finally.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread
        try {
            ConferenceGeneralActivity.Companion.start(app(), CallDriver.CLIENT_UID, "来访者小林", "", info, "来访者小林", false);
            ConferenceGeneralActivity page = next(ConferenceGeneralActivity.class, 5000);
            List<Object> events = CallDriver.callEvents();
            String[] inviteId = {null};
            assertTrue(runUntil(() -> (inviteId[0] = inviteIdOf(events, callId)) != null, 5000));
            CallDriver.peerSignals(l -> l.onInviteeAccepted(inviteId[0], CallDriver.CLIENT_UID, null));
            // backend.served records each request with its status; this waits until the duration
            // request has been answered with 500.
            assertTrue(runUntil(() -> backend.served.contains("GET /video/v2/room/duration 500"), 5000));
            // With a condition that is never true, runUntil just lets 500 ms pass, so any
            // follow-up work on the looper runs before the checks.
            runUntil(() -> false, 500);
            assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
            assertFalse("the call goes on", page.isFinishing());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
            backend.route("video/v2/room/duration", duration);
        }
    }

    /** Logs in and dials order 90001 on the video-room route; returns what the appointment's video-room dial opens. */
    private static TRTCCallInfo dialedRoom() throws Exception {
        CallDriver.login();
        CallDriver.loginTrtc();
        Map<String, Object> dial = new HashMap<>();
        dial.put("orderId", "90001");
        dial.put("type", "trtc_room");
        dial.put("userId", CallDriver.CLIENT_UID);
        dial.put("listenUid", String.valueOf(UID));
        // toBlocking().first() makes the test thread wait for the dial's single response.
        ApiResponse<CallResponseBean> dialed = ApiClient.consultDial2(dial).toBlocking().first();
        assertEquals("200", dialed.code);
        // Only the call id comes from the server; every other field is fixed for the test.
        return new TRTCCallInfo("", dialed.data.getCallId(), "90001", "90001", String.valueOf(UID), "林静", "", 1,
                new OrderTimeInfo(50, 50, 0, 50));
    }

    private static String inviteIdOf(List<Object> events, String callId) {
        // Iterates over an array copy, so events the app adds during the loop do not disturb it.
        for (Object e : events.toArray()) {
            String text = String.valueOf(e);
            // The optional backslash before each quote lets this match both inviteId":"ab-12" and
            // its escaped form inviteId\":\"ab-12\" inside another JSON string, giving ab-12
            // either way; the id may hold only lowercase hex digits and dashes.
            Matcher m = Pattern.compile("inviteId\\\\?\":\\\\?\"([0-9a-f-]+)").matcher(text);
            // The first event that both mentions the call id and holds an inviteId wins; returning
            // null when none does yet keeps runUntil polling.
            if (text.contains(callId) && m.find()) return m.group(1);
        }
        return null;
    }
}
