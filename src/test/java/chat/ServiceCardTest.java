package chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.zj.android.activity.select.TestSelectActivity;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: a test picked from the chat's "more" panel is sent to the client and shown as its card. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCardTest {
    private static final String CLIENT = "300001";

    @Test
    public void testPickedFromTheMorePanel_isSentAndShownAsItsCard() throws Exception {
        AppDriver.login();
        Activity chat = ChatDriver.openChat(CLIENT, "来访者小林");
        ChatDriver.tap(chat, "+");
        ChatDriver.tap(chat, "测评");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull("the test picker is started", pick);
        assertEquals(TestSelectActivity.class.getName(), pick.intent.getComponent().getClassName());

        Activity select = AppDriver.launch(pick.intent);
        assertTrue("the backend's tests are listed", AppDriver.waitUntil(() -> ChatDriver.shows(select, "焦虑自评量表"), 5000));
        ChatDriver.tap(select, "焦虑自评量表");
        Dialog confirm = ShadowDialog.getLatestDialog();
        ChatDriver.tap(confirm.getWindow().getDecorView(), "确定");
        assertTrue(AppDriver.waitUntil(select::isFinishing, 2000));
        Intent result = shadowOf(select).getResultIntent();
        shadowOf(chat).receiveResult(pick.intent, shadowOf(select).getResultCode(), result);

        assertTrue("the card is shown", AppDriver.waitUntil(() -> ChatDriver.shows(chat, "焦虑自评量表"), 3000));
        List<IMMessage> stored = ChatDriver.stored(CLIENT);
        assertEquals(1, stored.size());
        CustomAttachmentTest card = (CustomAttachmentTest) stored.get(0).getAttachment();
        assertEquals("焦虑自评量表", card.getTitle());
        assertEquals("https://h5.app.example/test/301", card.getUrl());
    }
}
