/*
 * Covers the video confide call on ConfideTrtcActivity, with the client's side simulated through
 * CallDriver. Each test logs in to the app and to TRTC, then has CallDriver.peerSignals deliver
 * onReceiveNewInvitation carrying a Gson-serialised TRTCCallInfo, and the app opens the call page.
 * The first test answers, has the client enter the room, checks the countdown, saves a note
 * through the confideNote dialog fragment, reopens it to see the stored text, and hangs up through
 * a popup. The second passes null where the first passes "7001" and expects tapping the note
 * button to leave the page running with no note dialog. The two helpers reach into the note
 * dialog's views.
 */
package call;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.cloud.tuikit.roomkit.model.data.OrderTimeInfo;
import com.tencent.cloud.tuikit.roomkit.model.data.TRTCCallInfo;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.trtc.ConfideTrtcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.CallRoutes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppDriver.*;

/**
 * A client's video call invitation opens the confide call page, which rings; answering enters the room,
 * the countdown runs once the client is in, a call note is saved and shown again, and hanging up ends the call and reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfideVideoCallTest {

    @Test
    public void confideVideoCall_answersCountsDown_keepsTheNote_andHangUpReportsTheEnd() throws Exception {
        CallDriver.login();
        CallDriver.loginTrtc();
        // System.nanoTime keeps the call id distinct per run, so matching reports by call id
        // cannot pick up another call's events.
        String callId = "trtc_" + System.nanoTime();
        // "7001" passed here is the key under which the note check later reads
        // CallRoutes.confideNotes.
        TRTCCallInfo info = new TRTCCallInfo("1", callId, "7001", "7001", CallDriver.CLIENT_UID, "来访者小林", "", 0,
                new OrderTimeInfo(30, 1800, 0, 1800));
        // The client's device invites the counsellor; the app's signalling listener opens the call page.
        CallDriver.peerSignals(l -> l.onReceiveNewInvitation("invite-" + callId, CallDriver.CLIENT_UID, null,
                java.util.Collections.singletonList(String.valueOf(UID)), new com.google.gson.Gson().toJson(info)));
        ConfideTrtcActivity page = next(ConfideTrtcActivity.class, 5000);
        assertNotNull("the caller shows", withText(page.getWindow().getDecorView(), "来访者小林"));

        later(1000);
        page.findViewById(R.id.iv_accept).performClick();
        // Finding tv_time is taken as the sign that the in-call layout is in place.
        assertTrue("the room is entered", runUntil(() -> page.findViewById(R.id.tv_time) != null, 10000));
        CallDriver.peerEntersRoom(callId, CallDriver.CLIENT_UID);
        TextView time = page.findViewById(R.id.tv_time);
        // Accepts a leading 30: or 29:, so the check passes whether the text is read before or
        // after the countdown drops below 30:00.
        assertTrue("the countdown runs", runUntil(() -> time.getText().toString().startsWith("29:")
                || time.getText().toString().startsWith("30:"), 10000));

        // The note is saved and shown again when the note is opened a second time.
        later(1000);
        page.findViewById(R.id.tv_add_note).performClick();
        // The note dialog is a framework DialogFragment, found on the activity's fragment manager
        // by its tag.
        assertTrue("the note opens", runUntil(() -> page.getFragmentManager().findFragmentByTag("confideNote") != null, 5000));
        EditText note = dialogEdit(page);
        note.setText("来访者情绪平稳");
        dialogView(page, R.id.tv_consult_note_ok).performClick();
        // The fake backend stores the saved text under "7001", so this proves the note was sent,
        // not just typed.
        assertTrue("the note is stored", runUntil(() -> "来访者情绪平稳".equals(CallRoutes.confideNotes.get("7001")), 5000));
        // The tagged fragment must be gone before the second tap, so the next lookup finds a fresh
        // dialog.
        assertTrue("the note closes", runUntil(() -> page.getFragmentManager().findFragmentByTag("confideNote") == null, 5000));
        page.findViewById(R.id.tv_add_note).performClick();
        // The text is read from the newly shown dialog, after the first one was confirmed closed.
        assertTrue("the note shows again", runUntil(() -> "来访者情绪平稳".equals(dialogEdit(page).getText().toString()), 5000));
        dialogView(page, R.id.tv_consult_note_cancel).performClick();

        later(1000);
        page.findViewById(R.id.iv_hang_up).performClick();
        // The hang-up confirmation is a PopupWindow rather than a Dialog, so it comes from the
        // shadow application's latest popup.
        PopupWindow confirm = shadowOf(app()).getLatestPopupWindow();
        withText(confirm.getContentView(), "挂断").performClick();
        assertTrue("the page closes", runUntil(page::isFinishing, 5000));
        List<Object> events = CallDriver.callEvents();
        // Both reports must carry the call id and are told apart by the codes "40" and "52". The
        // codes are matched with their quotes so that digits inside a longer value do not count.
        assertTrue("the connection and the hang-up are reported", runUntil(() ->
                CallDriver.snapshot(events).stream().anyMatch(e -> String.valueOf(e).contains(callId) && String.valueOf(e).contains("\"40\""))
                        && CallDriver.snapshot(events).stream().anyMatch(e -> String.valueOf(e).contains(callId) && String.valueOf(e).contains("\"52\"")), 5000));
    }

    /**
     * Here the call info carries null in place of the first test's "7001"; after answering, a tap
     * on tv_add_note must open no note dialog and must not close the page.
     */
    @Test
    public void callWithoutAnOrder_addNoteLeavesTheCallRunning() throws Exception {
        CallDriver.login();
        CallDriver.loginTrtc();
        String callId = "trtc_" + System.nanoTime();
        TRTCCallInfo info = new TRTCCallInfo("1", callId, null, "7001", CallDriver.CLIENT_UID, "来访者小林", "", 0,
                new OrderTimeInfo(30, 1800, 0, 1800));
        CallDriver.peerSignals(l -> l.onReceiveNewInvitation("invite-" + callId, CallDriver.CLIENT_UID, null,
                java.util.Collections.singletonList(String.valueOf(UID)), new com.google.gson.Gson().toJson(info)));
        ConfideTrtcActivity page = next(ConfideTrtcActivity.class, 5000);
        later(1000);
        page.findViewById(R.id.iv_accept).performClick();
        // Waits for tv_add_note to exist, since the tap below needs the in-call layout.
        assertTrue("the room is entered", runUntil(() -> page.findViewById(R.id.tv_add_note) != null, 10000));

        later(1000);
        page.findViewById(R.id.tv_add_note).performClick();
        later(1000);
        // After the tap and a second's wait, no fragment tagged confideNote is attached.
        assertTrue(page.getFragmentManager().findFragmentByTag("confideNote") == null);
        assertTrue(!page.isFinishing());
    }

    private static EditText dialogEdit(ConfideTrtcActivity page) {
        return (EditText) dialogView(page, R.id.et_consult_note_content);
    }

    /**
     * Assumes the confideNote fragment is shown; when it is not, shown is null and the call
     * throws.
     */
    private static android.view.View dialogView(ConfideTrtcActivity page, int id) {
        android.app.DialogFragment shown = (android.app.DialogFragment) page.getFragmentManager().findFragmentByTag("confideNote");
        return shown.getDialog().findViewById(id);
    }
}
