package chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.local.LocalMsgService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.uikit.business.session.activity.P2PMessageActivity;
import com.welreno.zj.android.im_ydl.NimBootstrap;
import com.welreno.zj.android.im_ydl.session.SessionHelper;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatSessionController;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Opens a client's chat the way the app's screens do, and reads and taps what the chat shows. */
final class ChatDriver {
    private ChatDriver() {
    }

    /** The logged-in counsellor opens the client's chat with the app's call (logging in to IM first). */
    static P2PMessageActivity openChat(String client, String name) throws Exception {
        // The IM SDK starts once the privacy policy is agreed (the consent screen's call; at a later start, MyApplication's).
        NimBootstrap.getInstance().setupSdk(AppDriver.app(), true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SessionHelper.loginAndOpenSession(from, client, null, new ChatSessionController(client, 0, name, 1, 0));
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 5000);
        assertNotNull("the chat screen is started", next[0]);
        assertEquals(P2PMessageActivity.class.getName(), next[0].getComponent().getClassName());
        P2PMessageActivity chat = (P2PMessageActivity) AppDriver.launch(next[0]);
        AppDriver.waitUntil(() -> false, 300);
        return chat;
    }

    /** The client's custom message (its attachment's JSON) arrives from the IM server. */
    static void receive(String client, String json) {
        ((LocalMsgService) NIMClient.getService(MsgService.class)).receive(client, json);
    }

    /** The messages the IM client keeps for the chat, oldest first. */
    static List<IMMessage> stored(String client) {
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
