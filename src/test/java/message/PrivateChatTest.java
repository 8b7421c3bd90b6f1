/*
 * Drives the 私聊 page of the message tab against IM and the backend, reading the list straight from
 * FragmentPrivateChat's adapter data and its view holders. home and privateChats are the shared
 * entry used by MessageTitleTest, and row and unread read a single chat row. Because IM state
 * carries over between tests, counts are compared with IM's own total or with values taken just
 * before the action, never with fixed totals. The banner test hands the opened chat to
 * ImNotificationTest.assertTheClientsChat.
 */
package message;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.local.LocalMsgService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.uikit.business.session.activity.P2PMessageActivity;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.bean.MessageItemBean;
import com.welreno.zj.android.fragment.message.FragmentMessageNew;
import com.welreno.zj.android.fragment.message.FragmentPrivateChat;
import com.welreno.zj.android.utils.NetApiStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import chat.ChatDriver;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the home shell, 消息 → 私聊 lists the counsellor's chats with their unread counts, by category;
 * a tap opens the chat, a long press deletes it. A client's message while the app is open shows
 * the banner. (IM keeps running from test to test, as in one process: counts are compared with its own.)
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    @Test
    public void theChatsList_showsUnreadCounts_andATappedClientsChatSendsAText() throws Exception {
        MainActivity home = home();
        FragmentMessageNew tab = privateChats(home);
        // The newest conversation first; clients without one follow.
        assertEquals(List.of("来访者小吴", "来访者小陈"), names(tab).subList(0, 2));
        assertTrue(names(tab).containsAll(List.of("来访者小周", "来访者小林")));
        assertEquals("下次咨询可以改到周四吗？", text(row(tab, "来访者小陈"), R.id.tv_private_chat_message));
        assertEquals("2", unread(row(tab, "来访者小陈")));
        // The 私聊 red point must equal IM's total unread count, since earlier tests may have
        // changed that total.
        assertEquals(String.valueOf(NIMClient.getService(MsgService.class).getTotalUnreadCount()), text(tab.getView(), R.id.tv_sl_red_point));

        row(tab, "来访者小陈").performClick();
        Intent next = AppDriver.nextStartedActivity(5000);
        assertEquals(P2PMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("300003", next.getStringExtra("account"));
        P2PMessageActivity chat = (P2PMessageActivity) AppDriver.launch(next);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(chat).contains("下次咨询可以改到周四吗？"), 3000));
        // The text is set on the chat fragment's input panel, and the 发送 button sends it.
        chat.getFragment().getInputPanel().setInputText("周四下午三点可以");
        AppDriver.clickText(chat, "发送");
        // A fixed 300 ms pause, after which the last message stored for 300003 must be the sent
        // text.
        AppDriver.waitUntil(() -> false, 300);
        List<IMMessage> stored = ChatDriver.stored("300003");
        assertEquals("周四下午三点可以", stored.get(stored.size() - 1).getContent());

        // Read and answered: the row shows the answer and no count.
        assertTrue(AppDriver.waitUntil(() -> "周四下午三点可以".equals(text(row(tab, "来访者小陈"), R.id.tv_private_chat_message)), 3000));
        assertEquals(null, unread(row(tab, "来访者小陈")));
        // Once answered, 来访者小陈 moves to the top of the list.
        assertEquals("来访者小陈", names(tab).get(0));
    }

    @Test
    public void aCategory_listsOnlyItsChats_andADeletedChatLeavesTheList() throws Exception {
        MainActivity home = home();
        FragmentMessageNew tab = privateChats(home);
        // The 想咨询 category filter must narrow the list to 来访者小郑 alone.
        AppDriver.clickText(home, "想咨询");
        assertTrue(AppDriver.waitUntil(() -> names(tab).equals(List.of("来访者小郑")), 5000));

        row(tab, "来访者小郑").performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first item of the long-press dialog is clicked, with its view built from the adapter
        // to pass to performItemClick. The list emptying shows it deletes the chat.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        assertTrue(AppDriver.waitUntil(() -> names(tab).isEmpty(), 5000));
        // The deletion must reach the backend, which must no longer return a chat with uid 300005,
        // and IM, which must keep no stored messages for that account.
        for (MessageItemBean chat : ApiClient.retrofit.create(NetApiStore.class).getMessageList(null, null, 1, 20)
                .toBlocking().first().data.getList()) {
            assertFalse(chat.getToUid().equals("300005"));
        }
        assertTrue(ChatDriver.stored("300005").isEmpty());
    }

    @Test
    public void aClientsMessage_whileTheAppIsOpen_showsTheBanner_countsInTheList_andTheBannerOpensTheChat() throws Exception {
        MainActivity home = home();
        FragmentMessageNew tab = privateChats(home);
        // parseInt requires 来访者小吴's row to show a count already, because unread returns null for a
        // hidden point.
        int before = Integer.parseInt(unread(row(tab, "来访者小吴")));
        int total = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        ((LocalMsgService) NIMClient.getService(MsgService.class)).receiveText("300004", "周六上午十点可以吗？");
        // The banner is the newest popup window, showing the message text and the sender's name.
        assertTrue(AppDriver.waitUntil(() -> shadowOf(AppDriver.app()).getLatestPopupWindow() != null, 3000));
        View banner = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        assertEquals("周六上午十点可以吗？", text(banner, R.id.tv_content));
        assertEquals("来访者小吴", text(banner, R.id.tv_doctor_name));

        // Both the row's count and the page's total must rise by exactly one from the values read
        // before the message.
        assertTrue(AppDriver.waitUntil(() -> String.valueOf(before + 1).equals(unread(row(tab, "来访者小吴"))), 3000));
        assertEquals("周六上午十点可以吗？", text(row(tab, "来访者小吴"), R.id.tv_private_chat_message));
        assertEquals(String.valueOf(total + 1), text(tab.getView(), R.id.tv_sl_red_point));

        // Clearing the queue makes the chat the first activity the banner click starts.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        banner.performClick();
        ImNotificationTest.assertTheClientsChat(AppDriver.nextStartedActivity(1000), "300004", "来访者小吴", "周六上午十点可以吗？");
    }

    /** The home shell of the seed counsellor, who logged in at an earlier start. */
    static MainActivity home() throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        // Waits up to 10 s for the view pager's adapter, so the tabs exist before a caller clicks
        // one.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
        return home;
    }

    /** 消息, then 私聊: the tab once its chats are listed. */
    static FragmentMessageNew privateChats(MainActivity home) {
        // Clicks 消息. If several FragmentMessageNew are attached, the last one is used; tv_sl_title
        // then selects 私聊.
        AppDriver.clickText(home, "消息");
        FragmentMessageNew tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMessageNew) tab = (FragmentMessageNew) f;
        }
        tab.getView().findViewById(R.id.tv_sl_title).performClick();
        // tab is assigned inside the loop, so it is not effectively final; this copy lets the
        // lambda capture it.
        FragmentMessageNew page = tab;
        // Waits for 来访者小林, a client listed after those with conversations, as the sign that the
        // list has loaded.
        assertTrue(AppDriver.waitUntil(() -> names(page).contains("来访者小林"), 10000));
        return tab;
    }

    /** 私聊's list once it shows, or null. */
    private static RecyclerView list(FragmentMessageNew tab) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // Only a FragmentPrivateChat that already has a view counts, so callers get null until
            // the page is built.
            if (f instanceof FragmentPrivateChat && f.getView() != null) return f.getView().findViewById(R.id.rv_list);
        }
        return null;
    }

    /** The names the chats list holds, in order. */
    static List<String> names(FragmentMessageNew tab) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(tab);
        // Returns an empty list when the list or its adapter is not ready yet, so callers can keep
        // polling.
        if (list == null || list.getAdapter() == null) return names;
        for (MessageItemBean chat : ((FragmentPrivateChat.RvAdapter) list.getAdapter()).getData()) names.add(chat.getToName());
        return names;
    }

    /** The shown row of the named client's chat, scrolled to. */
    static View row(FragmentMessageNew tab, String name) {
        RecyclerView list = list(tab);
        // The position comes from the adapter data, then the list is scrolled there and polled for
        // up to 2000 ms until a view holder is bound.
        int at = names(tab).indexOf(name);
        if (at < 0) throw new AssertionError("no chat with " + name);
        list.scrollToPosition(at);
        AppDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(at) != null, 2000);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    static String text(View root, int id) {
        // Assumes the view with the given id is a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row's red point, or null when it shows none. */
    static String unread(View row) {
        TextView point = row.findViewById(R.id.tv_red_point);
        // Only VISIBLE counts: INVISIBLE and GONE both give null.
        return point.getVisibility() == View.VISIBLE ? point.getText().toString() : null;
    }
}
