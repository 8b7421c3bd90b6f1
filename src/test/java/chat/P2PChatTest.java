/*
 * Robolectric tests of the one-to-one chat screen, using two ways in. The first two tests sign in
 * to the IM UI kit directly and build the chat screen from the intent SessionLauncher produces.
 * The rest sign in through AppDriver and open chats with ChatDriver. After each action the main
 * looper is advanced, through idle or AppDriver.waitUntil, so posted UI work and IM callbacks run
 * before assertions. Results are checked on views found by walking the decor view tree, on the
 * message list's view holders, and on messages read back from the IM client's local store. The
 * chat-with-a-non-client test opens the chat through ServiceCardTest.chatFromH5.
 */
package chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectorProviders;
import com.welreno.uikit.api.NimUIKit;
import com.welreno.uikit.business.session.activity.P2PMessageActivity;
import com.welreno.uikit.business.session.module.list.MsgAdapter;
import com.welreno.zj.android.dialogfragment.JIfenDialogFragment;
import com.welreno.zj.android.im_ydl.session.extension.StickerAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import chat.item.ImageMessageItem;
import chat.item.StickerMessageItem;
import chat.item.TextMessageItem;
import router.SessionLauncher;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The one-to-one chat the app opens for a client sends text and a picked image, shows them, and keeps them. */
@RunWith(RobolectricTestRunner.class)
public class P2PChatTest {
    /**
     * The account the first two tests sign in as. Its token is built as "im-token-" followed by
     * this account.
     */
    private static final String DOCTOR = "10001";
    /**
     * The session account used by openChat, chatScreen and storedMessages.
     */
    private static final String CLIENT = "20001";

    @Test
    public void sentText_isShownInTheList_storedByIm_andShownAgainOnReopen() {
        // The login callback is null, so success shows only through later behaviour, and idle
        // gives the sign-in time to finish.
        NimUIKit.login(new LoginInfo(DOCTOR, "im-token-" + DOCTOR), null);
        idle();

        P2PMessageActivity chat = openChat();
        chat.getFragment().getInputPanel().setInputText("您好，请问哪天方便？");
        button(chat.getWindow().getDecorView(), "发送").performClick();
        idle();

        // The input box must be emptied by a successful send.
        assertEquals("", chat.getFragment().getInputPanel().getInputText());
        // The list holds only the sent message, so this expects the session to start with no
        // history.
        assertEquals(1, list(chat).getAdapter().getItemCount());
        assertTrue(texts(chat.getWindow().getDecorView()).contains("您好，请问哪天方便？"));

        List<IMMessage> stored = storedMessages();
        assertEquals(1, stored.size());
        assertEquals("您好，请问哪天方便？", stored.get(0).getContent());
        assertEquals(DOCTOR, stored.get(0).getFromAccount());
        // The send must have completed within the idle steps, not be left in a sending state.
        assertEquals(MsgStatusEnum.success, stored.get(0).getStatus());

        // Finishing and reopening builds a fresh screen, which must load the message from the IM
        // store rather than keep it in memory.
        chat.finish();
        P2PMessageActivity again = openChat();
        assertEquals(1, list(again).getAdapter().getItemCount());
        assertTrue(texts(again.getWindow().getDecorView()).contains("您好，请问哪天方便？"));
    }

    @Test
    public void voiceRecording_whenTheChatIsLeft_isDroppedAndNeverSent() {
        NimUIKit.login(new LoginInfo(DOCTOR, "im-token-" + DOCTOR), null);
        idle();
        // Without the granted permission the recorder could not start, and the test would pass
        // without recording anything.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<P2PMessageActivity> chat = chatScreen();
        button(chat.get().getWindow().getDecorView(), "语音").performClick();
        chat.get().onBackPressed();
        // Drives the lifecycle to destroy by hand, because Robolectric does not tear down a
        // finished activity by itself.
        chat.pause().stop().destroy(); // as the system does with a finished screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // past the longest recording

        // Any audio message in the store means a recording outlived the screen and was sent.
        assertTrue(storedMessages().stream().noneMatch(m -> m.getMsgType() == MsgTypeEnum.audio));
    }

    @Test
    public void pickedImage_isSentShownByItsImageHolder_andKeptByIm() throws Exception {
        AppDriver.login();
        String client = "300002";
        Activity chat = ChatDriver.openChat(client, "来访者小周");
        // Grants the media permissions the gallery asks for before it opens.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        ChatDriver.tap(chat, "+");
        ChatDriver.tap(chat, "相册"); // the image action, then the gallery in its chooser
        AppDriver.later(1000); // the selector ignores an open within 600 ms of the clock's start
        ChatDriver.tap(shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView(), "相册");
        assertNotNull("the picker is started", AppDriver.nextStartedActivity(2000));
        // Writes a real 40 by 30 JPEG at quality 90 into the cache, so the sent attachment points
        // at an existing file.
        File photo = new File(AppDriver.app().getCacheDir(), "note.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(photo.getAbsolutePath(), "image/jpeg"));
        // Invokes the selector's result listener directly, as if the user had picked the photo in
        // its UI.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        AppDriver.waitUntil(() -> false, 300);

        // Position 0 is the first row, which is the image just sent, since this chat starts empty.
        RecyclerView.ViewHolder row = list(chat).findViewHolderForAdapterPosition(0);
        assertTrue(row != null && ((MsgAdapter.ItemHolder) row).holder instanceof ImageMessageItem);
        assertTrue(((ImageMessageItem) ((MsgAdapter.ItemHolder) row).holder).thumbView.isShown());
        List<IMMessage> stored = ChatDriver.stored(client);
        assertEquals(1, stored.size());
        assertEquals(MsgTypeEnum.image, stored.get(0).getMsgType());
        // The stored attachment keeps the local path of the picked file.
        assertEquals(photo.getAbsolutePath(), ((ImageAttachment) stored.get(0).getAttachment()).getPath());
    }

    @Test
    public void pickedEmoticon_showsAsItsPictureInTheBoxAndTheList_andAPickedStickerIsSentShownAndKept() throws Exception {
        AppDriver.login();
        String client = "300001";
        P2PMessageActivity chat = ChatDriver.openChat(client, "来访者小林");
        View decor = chat.getWindow().getDecorView();
        ChatDriver.tap(chat, "表情");
        View smile = AppDriver.find(decor, v -> "[微笑]".equals(v.getContentDescription()));
        ChatDriver.tap(chat, "+"); // the + panel takes the picker's place, and the picker the panel's
        assertTrue(ChatDriver.shows(chat, "相册") && !smile.isShown());
        ChatDriver.tap(chat, "表情");
        assertTrue(!ChatDriver.shows(chat, "相册") && smile.isShown());
        smile.performClick();
        EditText box = (EditText) AppDriver.find(decor, v -> v instanceof EditText);
        // The box text holds the emoticon code, and the single ImageSpan over it is what draws the
        // picture.
        assertEquals("[微笑]", box.getText().toString());
        assertEquals(1, box.getText().getSpans(0, box.length(), ImageSpan.class).length);
        button(decor, "发送").performClick();
        AppDriver.waitUntil(() -> false, 300);
        TextView sent = ((TextMessageItem) ((MsgAdapter.ItemHolder) list(chat).findViewHolderForAdapterPosition(0)).holder).contentText;
        assertEquals(1, ((Spanned) sent.getText()).getSpans(0, sent.length(), ImageSpan.class).length);

        // The sticker is found by its content description and sent straight away on click.
        AppDriver.find(decor, v -> "thanks".equals(v.getContentDescription())).performClick();
        AppDriver.waitUntil(() -> false, 300);
        // Row 1 follows the emoticon text at row 0.
        RecyclerView.ViewHolder row = list(chat).findViewHolderForAdapterPosition(1);
        assertTrue(row != null && ((MsgAdapter.ItemHolder) row).holder instanceof StickerMessageItem);
        ImageView sticker = ((StickerMessageItem) ((MsgAdapter.ItemHolder) row).holder).stickerView;
        assertTrue(sticker.isShown() && sticker.getDrawable() != null);
        List<IMMessage> stored = ChatDriver.stored(client);
        // The store keeps both messages in send order: the text first, then the sticker.
        assertEquals("[微笑]", stored.get(0).getContent());
        assertEquals("thanks", ((StickerAttachment) stored.get(1).getAttachment()).getChartlet());
    }

    @Test
    public void emoticonPicked_overTextSelectedBackward_takesTheSelectionsPlace() throws Exception {
        AppDriver.login();
        P2PMessageActivity chat = ChatDriver.openChat("300001", "来访者小林");
        View decor = chat.getWindow().getDecorView();
        EditText box = (EditText) AppDriver.find(decor, v -> v instanceof EditText);
        box.setText("明天下午");
        box.setSelection(4, 2); // dragged from the end back over 下午
        ChatDriver.tap(chat, "表情");
        AppDriver.find(decor, v -> "[微笑]".equals(v.getContentDescription())).performClick();
        assertEquals("明天[微笑]", box.getText().toString());
    }

    @Test
    public void chatWithSomeoneWhoIsNoClient_isRefusedWithTheAppsNotice() throws Exception {
        Activity page = ServiceCardTest.chatFromH5("300999");
        // A one-element array lets the polling lambda hand the found dialog back to the test.
        JIfenDialogFragment[] notice = new JIfenDialogFragment[1];
        assertTrue(AppDriver.waitUntil(() -> (notice[0] = (JIfenDialogFragment) page.getFragmentManager()
                .findFragmentByTag(JIfenDialogFragment.class.getName())) != null, 5000));
        // A fixed wait so the dialog's views are populated before they are read.
        AppDriver.waitUntil(() -> false, 300);
        assertEquals("该用户不是您的来访者\n暂时不能发起聊天", notice[0].tv_msg.getText().toString());
        assertTrue(notice[0].BtnOk.isShown() && notice[0].BtnOk.getText().length() > 0);
        // No activity may be started within 500 ms of the notice.
        assertNull("no chat opens", AppDriver.nextStartedActivity(500));
        notice[0].BtnOk.performClick();
        // Clicking OK must remove the dialog from the fragment manager.
        assertTrue(AppDriver.waitUntil(() -> page.getFragmentManager().findFragmentByTag(JIfenDialogFragment.class.getName()) == null, 2000));
    }

    /** Opens the client's chat from a screen, as the message list does. */
    private static P2PMessageActivity openChat() {
        return chatScreen().get();
    }

    /**
     * Launches from a bare Activity so the intent SessionLauncher starts can be taken from its
     * shadow. The chat screen is then built with that intent and taken through setup. The test
     * fails early if the intent targets any other screen.
     */
    private static ActivityController<P2PMessageActivity> chatScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SessionLauncher.launch(from, CLIENT, SessionTypeEnum.P2P, null, null, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the chat screen is started", intent);
        assertEquals(P2PMessageActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<P2PMessageActivity> chat = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup();
        idle();
        return chat;
    }

    /**
     * The callback fills result only if it runs during idle. A reply that came later would leave
     * the list empty, and the result code and any error are ignored.
     */
    private static List<IMMessage> storedMessages() {
        List<IMMessage> result = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList(CLIENT, SessionTypeEnum.P2P, 0, 10)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable e) {
                        if (messages != null) result.addAll(messages);
                    }
                });
        idle();
        return result;
    }

    /**
     * Advances the main looper clock by 250 ms in total, in five 50 ms steps, running the tasks
     * that fall due.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Returns the first RecyclerView in the depth-first walk of the decor view.
     */
    private static RecyclerView list(Activity activity) {
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    /**
     * Matches the whole text exactly and takes the first button found. It throws AssertionError
     * when none matches.
     */
    private static Button button(View root, String text) {
        for (Button b : all(root, Button.class)) {
            if (text.equals(b.getText().toString())) return b;
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Only views currently shown are collected, so hidden rows and panels do not count.
     */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView tv : all(root, TextView.class)) {
            if (tv.isShown()) texts.add(tv.getText().toString());
        }
        return texts;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        List<T> found = all(root, type);
        assertTrue("no " + type.getSimpleName(), !found.isEmpty());
        return found.get(0);
    }

    /**
     * A depth-first, pre-order walk that includes the root itself, so a parent comes before its
     * children.
     */
    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(all(group.getChildAt(i), type));
        }
        return found;
    }
}
