/*
 * Checks reply suggestions in a client chat. The test logs in, starts the third-party SDKs,
 * launches SplashActivity as the launcher would, and waits up to 5 s on HotlineConfig.isCallEnded.
 * It then opens the chat through ChatDriver, delivers a client's text through the local IM
 * service, and taps the suggestion prompt. The input must then hold text containing the client's
 * question, with the retry label shown and the loading label gone.
 */
package chat;

import android.content.Intent;

import com.netease.nimlib.local.LocalMsgService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.welreno.uikit.business.session.activity.P2PMessageActivity;
import com.welreno.zj.android.activity.login.SplashActivity;
import com.welreno.zj.android.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.hotline.HotlineConfig;
import start.AppDriver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The system config switches reply suggestions on; a client's text offers one, built from what the client wrote. */
@RunWith(RobolectricTestRunner.class)
public class AiReplyTest {
    /**
     * The client's IM account; the same id opens the chat and sends the text, so the text lands in
     * the open chat.
     */
    private static final String CLIENT = "300001";

    @Test
    public void configSwitchesItOn_andATapOnAClientsTextPutsASuggestionFromItIntoTheInput() throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(AppDriver.app(), SplashActivity.class)).setup();
        assertTrue("the start applies the system config", AppDriver.waitUntil(HotlineConfig.Companion::isCallEnded, 5000));

        P2PMessageActivity chat = ChatDriver.openChat(CLIENT, "来访者小林");
        ((LocalMsgService) NIMClient.getService(MsgService.class)).receiveText(CLIENT, "最近总是睡不好，怎么办？");
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "获取推荐回复"), 3000));
        ChatDriver.tap(chat, "获取推荐回复");
        assertTrue("the suggestion lands in the input", AppDriver.waitUntil(() ->
                chat.getFragment().getInputPanel().getInputText().contains("最近总是睡不好，怎么办？"), 5000));
        assertTrue(ChatDriver.shows(chat, "再次获取"));
        assertFalse(AppDriver.visibleTexts(chat).contains("获取中..."));
    }
}
