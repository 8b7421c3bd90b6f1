/*
 * Checks that a client's IM text received while MainActivity runs becomes exactly one system
 * notification, and traces what its content intent starts. TranslucentActivity is started first
 * and finishes as soon as it is launched. It is followed by MainActivity and then the P2P chat,
 * read in that order from the queue of started activities. assertTheClientsChat is package-visible
 * so that PrivateChatTest holds its banner path to the same checks on the opened chat.
 */
package message;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.netease.nimlib.local.LocalMsgService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.welreno.uikit.business.session.activity.P2PMessageActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.activity.main.TranslucentActivity;
import com.welreno.zj.android.activity.select.RecommendSelectActivity;
import com.welreno.zj.android.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A client's IM message arriving while the app shows another screen is notified; opening it opens the client's
 * chat as the 私聊 list does (the banner's is in PrivateChatTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ImNotificationTest {
    /**
     * The IM account of the client whose message arrives; the chat must show this client as 来访者小郑.
     */
    private static final String CLIENT = "300005";
    private static final String TEXT = "老师您好，想约周五晚上";

    @Test
    public void aClientsMessage_isNotified_andOpeningItOpensTheChatWithThatClient() throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        Robolectric.buildActivity(MainActivity.class).setup();

        ((LocalMsgService) NIMClient.getService(MsgService.class)).receiveText(CLIENT, TEXT);
        // The condition never holds, so this is a fixed 300 ms pause that lets the notification be
        // posted.
        AppDriver.waitUntil(() -> false, 300);
        List<Notification> shown = shadowOf(AppDriver.app().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(TEXT, shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Clears earlier starts, so the next intents read are only those the notification's
        // content intent triggers.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        shown.get(0).contentIntent.send();
        Intent entrance = AppDriver.nextStartedActivity(1000);
        assertEquals(TranslucentActivity.class.getName(), entrance.getComponent().getClassName());
        // launch runs the entrance activity, and it must already be finishing when launch returns.
        assertTrue(AppDriver.launch(entrance).isFinishing());

        Intent main = AppDriver.nextStartedActivity(1000); // started last, behind the chat
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTheClientsChat(AppDriver.nextStartedActivity(1000), CLIENT, "来访者小郑", TEXT);
    }

    /** The chat as the 私聊 list opens it: the client's name on top, the cards in +, and 推荐 opening its page. */
    static void assertTheClientsChat(Intent chat, String client, String name, String text) throws Exception {
        // The intent must target P2PMessageActivity with the client in the "account" extra. The
        // helper launches it and waits up to 3 s for the message text, then checks the client's
        // name. It opens the + panel for 测评 and 推荐, and requires that tapping 推荐 starts
        // RecommendSelectActivity from the chat screen.
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(client, chat.getStringExtra("account"));
        Activity screen = AppDriver.launch(chat);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(screen).contains(text), 3000));
        assertTrue(AppDriver.visibleTexts(screen).contains(name));
        AppDriver.clickText(screen, "+");
        assertTrue(AppDriver.visibleTexts(screen).containsAll(List.of("测评", "推荐")));
        AppDriver.clickText(screen, "推荐");
        assertEquals(RecommendSelectActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
