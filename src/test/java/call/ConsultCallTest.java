package call;

import android.Manifest;
import android.content.Intent;

import com.welreno.zj.android.R;
import com.welreno.zj.android.av_manager.av_consult.ConsultAudioHomeActivity;
import com.welreno.zj.android.av_manager.av.YDLavManager;
import com.obtenia.ydl_av.chat.bean.AudioMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import app.booking.model.CallResponseBean;
import backend.CallRoutes;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import network.ApiResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppDriver.*;

/**
 * J29: the counsellor dials an order's client on the voice route: the dial gives a channel, the call page invites
 * the client, joins once the client accepts, runs the consult timer, and hanging up ends and reports the call.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultCallTest {

    @Test
    public void consultDial_invitesTheClient_joinsOnAccept_andHangUpReportsTheEnd() throws Exception {
        CallDriver.login();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        YDLavManager.Companion.getInstance().login(String.valueOf(UID));
        assertTrue(runUntil(() -> YDLavManager.Companion.getCallStatus() == 3, 10000));
        RtmClient client = RtmClient.createInstance(app(), "client", CallDriver.listener(RtmClientListener.class, "", null));
        client.getRtmCallManager().setEventListener(CallDriver.listener(RtmCallEventListener.class, "onRemoteInvitationReceived",
                args -> client.getRtmCallManager().acceptRemoteInvitation((RemoteInvitation) args[0], null)));
        client.login("", CallDriver.CLIENT_UID, null);

        // The appointment's dial on the voice route, then the call page as the appointment opens it.
        Map<String, Object> dial = new HashMap<>();
        dial.put("orderId", "90001");
        dial.put("type", "agora");
        dial.put("userId", CallDriver.CLIENT_UID);
        dial.put("listenUid", String.valueOf(UID));
        ApiResponse<CallResponseBean> dialed = ApiClient.consultDial2(dial).toBlocking().first();
        assertEquals("200", dialed.code);
        CallResponseBean call = dialed.data;
        AudioMessageBean bean = new AudioMessageBean();
        bean.setUserName(call.getCallIResponse().getUserName());
        bean.setToken(call.getCallIResponse().getToken());
        bean.setUid(call.getCallIResponse().getUid());
        bean.setChannelId(call.getCallIResponse().getChannelId());
        bean.setOrderTimeRespDto(call.getOrderTimeRespDto());
        bean.setBusinessType(1);
        bean.setOrderId("90001");
        bean.setOrderServiceId("90001");
        ConsultAudioHomeActivity page = Robolectric.buildActivity(ConsultAudioHomeActivity.class,
                new Intent(app(), ConsultAudioHomeActivity.class).putExtra("bean", bean)).setup().get();

        String channel = bean.getChannelId();
        assertTrue("the client is told by push", runUntil(() ->
                CallRoutes.pushes.stream().anyMatch(p -> String.valueOf(p).contains(channel)), 10000));
        assertTrue("the client accepts and the call connects on the page", runUntil(() ->
                page.findViewById(R.id.llDuration).isShown(), 10000));
        CallDriver.peerJoins(Integer.parseInt(CallDriver.CLIENT_UID));

        later(1000);
        page.findViewById(R.id.ivTab2).performClick();
        assertTrue("the page closes", runUntil(page::isFinishing, 5000));
        List<Object> events = CallDriver.callEvents();
        assertTrue("the hang-up is reported", runUntil(() -> CallDriver.snapshot(events).stream().anyMatch(e ->
                String.valueOf(e).contains(channel) && String.valueOf(e).contains("专家端主动挂断")), 5000));
    }
}
