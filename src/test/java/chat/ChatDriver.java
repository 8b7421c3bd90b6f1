package chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.local.LocalMsgService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.uikit.business.session.activity.P2PMessageActivity;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.bean.MessageItemBean;
import com.welreno.zj.android.fragment.message.FragmentMessageNew;
import com.welreno.zj.android.fragment.message.FragmentPrivateChat;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens a client's chat the way the app's screens do, and reads and taps what the chat shows. */
public final class ChatDriver {
    private ChatDriver() {
    }

    /**
     * The logged-in counsellor opens the client's chat as a person does: the home shell, its 消息 tab,
     * 私聊, and the client (shown by name) in the list of chats.
     */
    static P2PMessageActivity openChat(String client, String name) throws Exception {
        // The SDKs, IM among them, start once the privacy policy is agreed (at a later start, MyApplication's call).
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
        AppDriver.clickText(home, "消息");
        FragmentMessageNew tab = messageTab(home);
        tap(tab.getView(), "私聊");
        // The client's row, scrolled to as a finger would.
        int[] at = {-1};
        assertTrue("the chats list " + name, AppDriver.waitUntil(() -> (at[0] = position(tab, name)) >= 0, 10000));
        RecyclerView list = chats(tab);
        list.scrollToPosition(at[0]);
        assertTrue(AppDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(at[0]) != null, 2000));
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        tap(list.findViewHolderForAdapterPosition(at[0]).itemView, name);
        Intent next = AppDriver.nextStartedActivity(5000);
        assertNotNull("the chat screen is started", next);
        assertEquals(P2PMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(client, next.getStringExtra("account"));
        P2PMessageActivity chat = (P2PMessageActivity) AppDriver.launch(next);
        AppDriver.waitUntil(() -> false, 300);
        return chat;
    }

    /** The list of 私聊 once it shows, or null. */
    static RecyclerView chats(FragmentMessageNew tab) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof FragmentPrivateChat && f.getView() != null) return f.getView().findViewById(R.id.rv_list);
        }
        return null;
    }

    /** The position of the chat with the named client in 私聊's list, or -1. */
    private static int position(FragmentMessageNew tab, String name) {
        RecyclerView list = chats(tab);
        if (list == null) return -1;
        List<MessageItemBean> chats = ((FragmentPrivateChat.RvAdapter) list.getAdapter()).getData();
        for (int i = 0; i < chats.size(); i++) if (name.equals(chats.get(i).getToName())) return i;
        return -1;
    }

    /** The home shell's 消息 tab. */
    static FragmentMessageNew messageTab(MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMessageNew) return (FragmentMessageNew) f;
        }
        throw new AssertionError("no message tab");
    }

    /** The client's custom message (its attachment's JSON) arrives from the IM server. */
    static void receive(String client, String json) {
        ((LocalMsgService) NIMClient.getService(MsgService.class)).receive(client, json);
    }

    /** The messages the IM client keeps for the chat, oldest first. */
    public static List<IMMessage> stored(String client) {
        List<IMMessage> result = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList(client, SessionTypeEnum.P2P, 0, 100)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable e) {
                        if (messages != null) result.addAll(messages);
                    }
                });
        AppDriver.waitUntil(() -> !result.isEmpty(), 1000);
        return result;
    }

    static boolean shows(Activity activity, String text) {
        return AppDriver.visibleTexts(activity).contains(text);
    }

    /** Taps the shown text as a finger would: the nearest view that takes clicks gets it. */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text + " on screen", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
