/*
 * Drives an incoming voice confide call from end to end under Robolectric, then checks two edge
 * cases. The main test logs the counsellor in to RTM through YDLavManager. A second RtmClient,
 * acting as the client, then sends a LocalInvitation whose content is a Gson-serialised
 * AudioMessageBean, and the app opens ConfideAudioHomeActivity and fetches the channel's token.
 * The test answers, has CallDriver simulate the peer joining, checks the timer, hangs up through
 * the confirm dialog, and looks for the report and the log upload in the fake backend. The other
 * tests reuse one SingleAudioManager across a leave and an immediate re-init, and send an
 * invitation with no channel. Each test starts with CallDriver.login(), so the app has a logged-in
 * UID before any call arrives.
 */
package call;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.google.gson.Gson;
import com.obtenia.ydl_av.chat.bean.AudioMessageBean;
import com.welreno.zj.android.R;
import com.welreno.zj.android.av_manager.av.ConfideAudioHomeActivity;
import com.welreno.zj.android.av_manager.av.YDLavManager;
import com.welreno.zj.android.av_manager.utils.SingleAudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.log.AliyunLogReporter;

import backend.AppRoutes;
import backend.CallRoutes;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppDriver.*;

/**
 * A client's RTM call invitation reaches the counsellor: the confide call page rings, answering joins the
 * channel, the timer runs once the client is in, and hanging up ends the call and reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfideCallTest {

    @Test
    @SuppressWarnings("unchecked")
    public void incomingConfideCall_ringsAnswersShowsTimer_andHangUpReportsTheEnd() throws Exception {
        CallDriver.login();
        // Grants RECORD_AUDIO on the shadow application up front, so the app's permission checks
        // pass when the call page wants the microphone.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // What the home screen does at start: the counsellor's real-time messaging login.
        YDLavManager.Companion.getInstance().login(String.valueOf(UID));
        // Polls for up to 10 s until YDLavManager's call status reads 3; the invitation is only
        // sent after that, so it reaches an RTM client that has finished logging in.
        assertTrue("logged in to RTM", runUntil(() -> YDLavManager.Companion.getCallStatus() == 3, 10000));

        // The client app calls: its own RTM client invites the counsellor to a channel.
        String channel = "confide_" + System.nanoTime();
        // The client's own RtmClient, separate from the app's; CallDriver.listener builds its
        // listener with an empty method name and no action.
        RtmClient client = RtmClient.createInstance(app(), "client", CallDriver.listener(RtmClientListener.class, "", null));
        // A one-element array lets the listener lambda set the flag, since a captured local must
        // be effectively final.
        boolean[] accepted = {false};
        client.getRtmCallManager().setEventListener(CallDriver.listener(RtmCallEventListener.class, "onLocalInvitationAccepted", args -> accepted[0] = true));
        client.login("", CallDriver.CLIENT_UID, null);
        // The channel goes in two positions of the bean, and "rtc-" plus the channel is the token
        // string the remote-log check searches for; the caller name is what the page must show.
        AudioMessageBean call = new AudioMessageBean(0, channel, CallDriver.CLIENT_UID, "", "来访者小林", 1800, 1800,
                channel, null, null, null, true, 0, 0, "", "rtc-" + channel, "", "", "", null, null, null, null, null);
        // Addressed to the counsellor's UID, with the channel id set on the invitation itself and
        // the JSON bean as its content.
        LocalInvitation invitation = client.getRtmCallManager().createLocalInvitation(String.valueOf(UID));
        invitation.setChannelId(channel);
        invitation.setContent(new Gson().toJson(call));
        client.getRtmCallManager().sendLocalInvitation(invitation, null);

        ConfideAudioHomeActivity page = next(ConfideAudioHomeActivity.class, 10000);
        assertNotNull("the caller's name shows", withText(page.getWindow().getDecorView(), "来访者小林"));
        // CallRoutes.rtcTokens gains an entry keyed by this channel once the app has asked the
        // backend for the channel's token.
        assertTrue("the channel token is fetched", runUntil(() -> CallRoutes.rtcTokens.containsKey(channel), 10000));
        // Reads the LogProducerClient's private logs collection by reflection, so every entry
        // queued for the remote log can be searched for the invitation's token string.
        java.lang.reflect.Field kept = LogProducerClient.class.getDeclaredField("logs");
        kept.setAccessible(true);
        assertFalse("the invitation's token stays out of the remote log", ((java.util.Collection<Log>) kept.get(AliyunLogReporter.Companion.getClient()))
                .stream().anyMatch(l -> l.getContent().toString().contains("rtc-" + channel)));

        later(1000);
        page.findViewById(R.id.rl_call).performClick();
        // The client's listener sets accepted[0] only on onLocalInvitationAccepted, so this proves
        // the tap on rl_call sent the acceptance back over RTM.
        assertTrue("joining accepts the invitation", runUntil(() -> accepted[0], 10000));
        // The remaining-time check below depends on this simulated join of the client's numeric
        // UID.
        CallDriver.peerJoins(Integer.parseInt(CallDriver.CLIENT_UID));
        // The remaining-time row must be visible and its text non-empty at the same time.
        assertTrue("the remaining time shows", runUntil(() ->
                page.findViewById(R.id.rl_remain_time).getVisibility() == View.VISIBLE
                        && page.<android.widget.TextView>findViewById(R.id.tv_remain_time).getText().length() > 0, 5000));

        later(1000);
        page.findViewById(R.id.rl_hang_up).performClick();
        // The hang-up confirmation is a Dialog, so it is the latest dialog ShadowDialog recorded;
        // its 挂断 button ends the call.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        withText(confirm.getWindow().getDecorView(), "挂断").performClick();
        assertTrue("the page closes", runUntil(page::isFinishing, 5000));
        List<Object> events = CallDriver.callEvents();
        // The report is matched by both the channel and the hang-up reason text, so a report from
        // another call does not count.
        assertTrue("the hang-up is reported", runUntil(() -> CallDriver.snapshot(events).stream().anyMatch(e ->
                String.valueOf(e).contains(channel) && String.valueOf(e).contains("主叫主动挂断")), 5000));
        AppRoutes appRoutes = AppRoutes.of(backend());
        // The upload is matched on three form fields together: the zip's file name, the apiurl tag
        // and the counsellor's UID.
        assertTrue("the call's logs are zipped and uploaded", runUntil(() -> appRoutes.logs.stream().anyMatch(l ->
                "ydlExpertLog.zip".equals(l.get("file")) && "uploadLog_Android".equals(l.get("apiurl")) && String.valueOf(UID).equals(l.get("uid"))), 5000));
    }

    /**
     * Two calls back to back on the one SingleAudioManager: the first is left and a new CONFIDE
     * init follows at once. The second join must still connect after the moment the first call's
     * engine release is due.
     */
    @Test
    public void aCallStartedWithinASecondOfTheLastEnding_keepsItsAudioEngine() throws Exception {
        CallDriver.login();
        SingleAudioManager audio = SingleAudioManager.Companion.getINSTANCE();
        audio.initVoiceManager(SingleAudioManager.AgoraType.CONFIDE);
        audio.joinChannel("", "confide_first", "");
        CallDriver.peerJoins(Integer.parseInt(CallDriver.CLIENT_UID));
        assertTrue(runUntil(audio::getIsConnectSuccess, 5000));
        audio.leaveChannel("108");
        audio.initVoiceManager(SingleAudioManager.AgoraType.CONFIDE); // the next call comes in at once
        // With a condition that is never true, waitUntil just lets the full 1500 ms pass.
        waitUntil(() -> false, 1500); // the first call's engine release is due
        audio.joinChannel("", "confide_next", "");
        CallDriver.peerJoins(Integer.parseInt(CallDriver.CLIENT_UID));
        assertTrue("the next call connects", runUntil(audio::getIsConnectSuccess, 5000));
    }

    /**
     * The bean's channel fields and token are empty and no channel id is set on the invitation,
     * yet the page still opens; it must then close on its own.
     */
    @Test
    public void anInvitationWithoutAChannel_closesThePage() throws Exception {
        CallDriver.login();
        YDLavManager.Companion.getInstance().login(String.valueOf(UID));
        assertTrue(runUntil(() -> YDLavManager.Companion.getCallStatus() == 3, 10000));
        RtmClient client = RtmClient.createInstance(app(), "client", CallDriver.listener(RtmClientListener.class, "", null));
        client.login("", CallDriver.CLIENT_UID, null);
        AudioMessageBean call = new AudioMessageBean(0, "", CallDriver.CLIENT_UID, "", "来访者小林", 1800, 1800,
                "", null, null, null, true, 0, 0, "", "", "", "", "", null, null, null, null, null);
        LocalInvitation invitation = client.getRtmCallManager().createLocalInvitation(String.valueOf(UID));
        invitation.setContent(new Gson().toJson(call));
        client.getRtmCallManager().sendLocalInvitation(invitation, null);

        ConfideAudioHomeActivity page = next(ConfideAudioHomeActivity.class, 10000);
        assertTrue("the backend refuses a token without a channel and the page closes", runUntil(page::isFinishing, 5000));
    }
}
