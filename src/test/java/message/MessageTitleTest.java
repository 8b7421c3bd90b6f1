/*
 * Checks the message tab's title bar, starting from the 私聊 page that PrivateChatTest's helpers
 * open. Each entrance must start its settings screen, checked by assertOpens against the queue of
 * started activities. 清除未读, reached through the ⋯ popup like the other panel items, must bring
 * IM's total unread count to 0. It must also hide all three red points and the chat row's count.
 */
package message;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.account_setting.TalkSettingActivity;
import com.welreno.zj.android.activity.ai.AIAssistantSettingActivity;
import com.welreno.zj.android.activity.notifications.NotificationsSettingActivity;
import com.welreno.zj.android.fragment.message.FragmentMessageNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab's title: the assistant entrance and the ⋯ panel open their screens; 清除未读 clears every count. */
@RunWith(RobolectricTestRunner.class)
public class MessageTitleTest {

    @Test
    public void theTitlesEntrances_openTheirScreens_andClearUnreadClearsTheCounts() throws Exception {
        FragmentMessageNew tab = PrivateChatTest.privateChats(PrivateChatTest.home());
        // Before clearing, 来访者小陈's row shows 2 unread and the notices red point is shown, so the
        // later checks have something to clear.
        assertEquals("2", PrivateChatTest.unread(PrivateChatTest.row(tab, "来访者小陈")));
        assertTrue(tab.getView().findViewById(R.id.tv_tz_red_point).isShown());
        assertOpens(() -> tab.getView().findViewById(R.id.iv_assistant_entrance).performClick(), AIAssistantSettingActivity.class);
        assertOpens(() -> more(tab, "自动回复"), TalkSettingActivity.class);
        assertOpens(() -> more(tab, "通知设置"), NotificationsSettingActivity.class);

        more(tab, "清除未读");
        // The condition never holds, so this is a fixed 300 ms pause that lets the clear take
        // effect.
        AppDriver.waitUntil(() -> false, 300);
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        for (int id : new int[]{R.id.tv_tz_red_point, R.id.tv_hd_red_point, R.id.tv_sl_red_point}) {
            assertFalse(tab.getView().findViewById(id).isShown());
        }
        // unread returns null when the row's red point is not visible.
        assertEquals(null, PrivateChatTest.unread(PrivateChatTest.row(tab, "来访者小陈")));
    }

    /** ⋯ in the title, then the panel's item. */
    private static void more(FragmentMessageNew tab, String item) {
        // The panel is taken as the newest popup window, so it must be the one this click opened.
        tab.getView().findViewById(R.id.iv_more_title).performClick();
        PopupWindow panel = shadowOf(AppDriver.app()).getLatestPopupWindow();
        AppDriver.withText(panel.getContentView(), item).performClick();
    }

    private static void assertOpens(Runnable tap, Class<? extends Activity> screen) {
        // Clearing first means a start left over from an earlier tap cannot satisfy the check. The
        // failure message names the expected screen.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        tap.run();
        Intent next = AppDriver.nextStartedActivity(2000);
        assertNotNull(screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}
