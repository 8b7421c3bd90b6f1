package chat;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.netease.nimlib.local.LocalTeamService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.welreno.uikit.api.NimUIKit;
import com.welreno.uikit.business.session.activity.TeamMessageActivity;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.JavascriptHandler;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.im_ydl.NimBootstrap;
import com.welreno.zj.android.im_ydl.session.SessionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An H5 page opens a team chat through its bridge; a member's text is sent to the team, a non-member's refused. */
@RunWith(RobolectricTestRunner.class)
public class TeamChatTest {

    @Test
    public void teamChatFromH5_sendsToTheTeam_andRefusesATeamTheCounsellorIsNotIn() throws Exception {
        String base = AppDriver.backend().baseUrl();
        AppDriver.login();
        // The SDK is set up before the UI kit logs in and before the team service is fetched
        // below.
        NimBootstrap.getInstance().setupSdk(AppDriver.app(), true);
        NimUIKit.login(new LoginInfo(String.valueOf(AppDriver.UID), "im-token"), null);
        // The cast expects the setup to have registered LocalTeamService, whose putTeam lets the
        // test define teams without a server.
        LocalTeamService teams = (LocalTeamService) NIMClient.getService(TeamService.class);
        // Team 7001's account list includes the logged-in UID and 7002's does not; that difference
        // is what the second half of the test checks as a refusal. The null is the team's
        // extension, which the next test fills in.
        teams.putTeam("7001", "焦虑团体辅导", TeamTypeEnum.Advanced, null, Arrays.asList(String.valueOf(AppDriver.UID), "300001"));
        teams.putTeam("7002", "他人的团体", TeamTypeEnum.Advanced, null, Arrays.asList("300001"));

        Activity team = openTeam(base, 7001);
        assertTrue(AppDriver.visibleTexts(team).contains("焦虑团体辅导"));
        send(team, "本周六的团体活动改到下午三点");
        // The text on screen only shows that the session displayed it; the store query below
        // confirms it was kept for the team.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(team).contains("本周六的团体活动改到下午三点"), 2000));
        List<IMMessage> stored = stored("7001");
        // Exactly one message is expected, because the team starts with no history and a second
        // copy would mean a double send.
        assertEquals(1, stored.size());
        assertEquals("本周六的团体活动改到下午三点", stored.get(0).getContent());
        assertEquals(SessionTypeEnum.Team, stored.get(0).getSessionType());

        Activity other = openTeam(base, 7002);
        send(other, "大家好");
        // The refusal shows only as this toast. The empty store proves nothing went out, although
        // stored spends its full 500 ms here because no message ever ends its wait.
        assertEquals("当前不允许发送消息", ShadowToast.getTextOfLatestToast());
        assertTrue(stored("7002").isEmpty());
    }

    @Test
    public void aTeamWhoseExtensionLacksTheBusinessType_opens() throws Exception {
        String base = AppDriver.backend().baseUrl();
        AppDriver.login();
        NimBootstrap.getInstance().setupSdk(AppDriver.app(), true);
        NimUIKit.login(new LoginInfo(String.valueOf(AppDriver.UID), "im-token"), null);
        ((LocalTeamService) NIMClient.getService(TeamService.class)).putTeam("7003", "睡眠团体辅导", TeamTypeEnum.Advanced,
                "{\"serviceId\":12}", Arrays.asList(String.valueOf(AppDriver.UID), "300001"));
        // Only the title is checked: the extension carries a serviceId and nothing else, and the
        // session must still open with it.
        assertTrue(AppDriver.visibleTexts(openTeam(base, 7003)).contains("睡眠团体辅导"));
    }

    @Test
    public void aCreatedTeamOpenedWithoutAModule_offersTheImageChooser() throws Exception {
        AppDriver.login();
        NimBootstrap.getInstance().setupSdk(AppDriver.app(), true);
        NimUIKit.login(new LoginInfo(String.valueOf(AppDriver.UID), "im-token"), null);
        ((LocalTeamService) NIMClient.getService(TeamService.class)).putTeam("7004", "新建的团体", TeamTypeEnum.Advanced,
                null, Arrays.asList(String.valueOf(AppDriver.UID), "300001"));
        // A bare activity acts as the launcher, and its shadow records the intent that
        // openCreatedTeamSession starts so the test can launch it itself.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SessionHelper.openCreatedTeamSession(from, "7004");
        Activity team = AppDriver.launch(shadowOf(from).getNextStartedActivity());
        AppDriver.waitUntil(() -> false, 300);
        // There is no assertion after these taps; the test passes as long as each tap goes through
        // without an exception.
        ChatDriver.tap(team, "+");
        ChatDriver.tap(team, "相册"); // the image action
        ChatDriver.tap(shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView(), "拍照");
    }

    /** A workbench H5 page calls the bridge's chat_team command with the team's id. */
    private static Activity openTeam(String base, long tid) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The page URL is built on the test backend's base URL, so the H5 activity loads its page
        // from that backend.
        NewH5Activity.start(from, new H5Params(base + "wb/server/list"));
        Activity page = AppDriver.launch(shadowOf(from).getNextStartedActivity());
        WebView web = find(page.getWindow().getDecorView());
        // The bridge is the object the page registered on the WebView under the name
        // javascriptHandler, so calling it here acts like a call from page script.
        JavascriptHandler bridge = (JavascriptHandler) shadowOf(web).getJavascriptInterface("javascriptHandler");
        // The command asks for the chat_team action with the team id and the logged-in UID as
        // doctor_id, built by string concatenation, so tid is written as a bare JSON number.
        bridge.sendDataToOC("{\"url\":\"ydl_app\",\"cmd\":{\"action_name\":\"chat_team\",\"params\":{\"tid\":" + tid + ",\"doctor_id\":" + AppDriver.UID + "}}}");
        // Waits up to 3 s for the intent that the bridge starts, then launches it; the next line
        // requires it to be the team message screen.
        Activity team = AppDriver.launch(AppDriver.nextStartedActivity(3000));
        assertEquals(TeamMessageActivity.class, team.getClass());
        // The condition never holds, so this is a fixed 300 ms pause before the screen is used.
        AppDriver.waitUntil(() -> false, 300);
        return team;
    }

    private static void send(Activity team, String text) {
        ((TeamMessageActivity) team).getFragment().getInputPanel().setInputText(text);
        ChatDriver.tap(team, "发送");
        AppDriver.waitUntil(() -> false, 300);
    }

    private static List<IMMessage> stored(String tid) {
        List<IMMessage> result = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList(tid, SessionTypeEnum.Team, 0, 100)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable e) {
                        // A null list, as on a failed query, adds nothing, and the caller then
                        // sees an empty list.
                        if (messages != null) result.addAll(messages);
                    }
                });
        // Returns as soon as any message arrives, or after 500 ms with whatever was collected.
        AppDriver.waitUntil(() -> !result.isEmpty(), 500);
        return result;
    }

    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        // Walks the tree depth first. The loop condition also guards the cast, so a leaf view ends
        // the loop at once, and the first WebView in child order is returned, or null if there is
        // none.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
