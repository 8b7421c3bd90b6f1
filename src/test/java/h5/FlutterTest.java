/*
 * Calls the native handlers of Flutter method channels as the Dart side would, through
 * H5Driver.call, and checks their answers or the screen they start, taken with H5Driver.next. Each
 * test logs in and builds the home screen anew through H5Driver.workbench. To capture what native
 * code sends to Dart, a BasicMessageChannel handler is set on the same FlutterView. This is how
 * the lifecycle states and the reload message are seen.
 */
package h5;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.welreno.uikit.business.session.activity.P2PMessageActivity;
import com.welreno.zj.android.activity.account_setting.TalkSettingActivity;
import com.welreno.zj.android.activity.flutterroute.CommunityMessageListAnswerActivity;
import com.welreno.zj.android.activity.flutterroute.CommunityPageActivity;
import com.welreno.zj.android.flutter.fragment.WorkbenchFlutterFragment;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common2.WebConfig;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.view.FlutterView;
import start.AppDriver;

import static h5.H5Driver.CLIENT;
import static h5.H5Driver.call;
import static h5.H5Driver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Flutter workbench tab and the Flutter community page answer their channels' calls as the engine makes them. */
@RunWith(RobolectricTestRunner.class)
public class FlutterTest {
    /**
     * The community page answers on this channel name too, as its jumpUrl call below shows.
     */
    private static final String WORKBENCH = "workbench/channel/native/get";

    @Test
    public void workbench_answersTheUserInfo_opensItsJumps_andPostsAReloadOnReselect() throws Exception {
        WorkbenchFlutterFragment workbench = H5Driver.workbench();
        FlutterView view = workbench.getMFlutterView();
        JsonObject profile = AppDriver.backend().state.userByUid("10001").profile;

        // call returns a one-element array holding the handler's reply; getUserInfo answers with a
        // map whose values are compared with the backend's seeded user 10001.
        Map<?, ?> info = (Map<?, ?>) call(view, WORKBENCH, "getUserInfo", null)[0];
        assertEquals(profile.get("realName").getAsString(), info.get("realName"));
        assertEquals(AppDriver.backend().state.userByUid("10001").doctorId, info.get("doctorId"));

        // Each call here starts an activity, and next() takes the next started intent within three
        // seconds, so every call must be followed by its own check.
        call(view, WORKBENCH, "jumpUrl", "ydl-expert://setting/chat");
        assertEquals(TalkSettingActivity.class.getName(), next().getComponent().getClassName());
        call(view, WORKBENCH, "communityMessageListAnswering", null);
        assertEquals(CommunityMessageListAnswerActivity.class.getName(), next().getComponent().getClassName());

        List<Object> posted = new ArrayList<>();
        // This handler stands in for the Dart side's listener; whatever native code posts on this
        // channel lands in posted.
        new BasicMessageChannel<Object>(view, "workbench/channel/native/post", null).setMessageHandler((m, reply) -> posted.add(m));
        // Leaving the tab and coming back to it is what posts reloadUserInfo; the wait gives the
        // looper up to two seconds.
        H5Driver.click(workbench.requireActivity(), "学习");
        H5Driver.click(workbench.requireActivity(), "工作台");
        assertTrue(AppDriver.waitUntil(() -> posted.contains("reloadUserInfo"), 2000));
    }

    @Test
    public void workbench_answersAnEmptyAutoReply_whenNoneIsSet() throws Exception {
        // The seeded profile has no auto reply set, and the answer carries an empty string for it.
        Map<?, ?> info = (Map<?, ?>) call(H5Driver.workbench().getMFlutterView(), WORKBENCH, "getUserInfo", null)[0];
        assertEquals("", info.get("autoReplyContent"));
    }

    @Test
    public void workbench_runsItsPageWithTheHome_andEndsItWhenThePhoneTurns() throws Exception {
        WorkbenchFlutterFragment workbench = H5Driver.workbench();
        FlutterView view = workbench.getMFlutterView();
        // The engine is running its Dart app once the tab has shown its view.
        assertTrue(view.getFlutterNativeView().isApplicationRunning());
        List<Object> states = new ArrayList<>();
        // The embedding reports app states on this channel as strings such as
        // AppLifecycleState.paused.
        new BasicMessageChannel<Object>(view, "flutter/lifecycle", null).setMessageHandler((m, reply) -> states.add(m));

        // The home is stopped and destroyed as the phone turns; the page hears it and its engine goes with the home.
        workbench.requireActivity().recreate();
        assertTrue(AppDriver.waitUntil(() -> states.contains("AppLifecycleState.paused"), 2000));
        assertFalse(view.isAttached());
    }

    @Test
    public void communityPage_opensFromTheWorkbench_andItsChannelsOpenAChatForAClientOnlyACardAndALink() throws Exception {
        // The started CommunityPageActivity is launched here so that its own FlutterView exists to
        // be called.
        call(H5Driver.workbench().getMFlutterView(), WORKBENCH, "communityPage", null);
        Intent intent = next();
        assertEquals(CommunityPageActivity.class.getName(), intent.getComponent().getClassName());
        CommunityPageActivity page = (CommunityPageActivity) AppDriver.launch(intent);

        // A uid that is not among the counsellor's clients gets a toast instead of a chat. The
        // wait allows for the backend round trip that comes before the toast.
        call(page.getFlutterView(), "base/channel/native/get", "snedMessageToUser", Map.of("uid", "300999"));
        assertTrue(AppDriver.waitUntil(() -> "该用户不是您的来访者".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // CLIENT belongs to the seeded order, so a chat opens, and the backend's served log shows
        // the get-expert lookup answered 200.
        call(page.getFlutterView(), "base/channel/native/get", "snedMessageToUser", Map.of("uid", CLIENT));
        assertEquals(P2PMessageActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(AppDriver.backend().served.contains("POST /consult/get-expert 200"));

        // personDetail opens the business card page, its URL the card prefix followed by the uid,
        // read back from the h5Params extra.
        call(page.getFlutterView(), "base/channel/native/get", "personDetail", Map.of("uid", "10001"));
        Intent card = next();
        assertEquals(NewH5Activity.class.getName(), card.getComponent().getClassName());
        assertEquals(WebConfig.BUSINESS_CARD + "10001", ((H5Params) card.getSerializableExtra("h5Params")).getUrl());

        // The page's own workbench channel opens its links from the page.
        String link = AppDriver.backend().baseUrl() + "wb/my/coupon";
        call(page.getFlutterView(), WORKBENCH, "jumpUrl", link);
        Intent h5 = next();
        assertEquals(NewH5Activity.class.getName(), h5.getComponent().getClassName());
        // An http link is passed unchanged as the H5 page's URL.
        assertEquals(link, ((H5Params) h5.getSerializableExtra("h5Params")).getUrl());
    }
}
