/*
 * Robolectric tests of red-packet messages in the counsellor's chat. A packet payload is injected
 * with ChatDriver.receive and tapped, and the screen the app starts is then launched to read what
 * it shows. ChatRoutes exposes the backend's record of each packet, including the status it ends
 * with. The first test covers an unopened packet and then an expired one in the same chat.
 */
package chat;

import android.app.Activity;
import android.content.Intent;

import com.welreno.zj.android.activity.redpacket.IMRedPacketDialogFragment;
import com.welreno.zj.android.activity.redpacket.ReceiveRedPacketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.ChatRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Opening a red packet in the chat asks the backend and shows it received, or expired. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    private static final String CLIENT = "300001";

    @Test
    public void openingRedPackets_receivesAnUnopenedOne_andShowsAnExpiredOneAsExpired() throws Exception {
        BackendServer backend = AppDriver.backend();
        AppDriver.login();
        Activity chat = ChatDriver.openChat(CLIENT, "来访者小林");
        // The backend's fixture data decides each packet's state: B5001 is offered for opening,
        // and B5002 later goes straight to the result screen.
        ChatDriver.receive(CLIENT, "{\"type\":10,\"data\":{\"pocket_id\":\"B5001\",\"title\":\"恭喜发财\"}}");
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "恭喜发财"), 3000));

        ChatDriver.tap(chat, "恭喜发财");
        // A one-element array lets the polling lambda hand the dialog found by tag back to the
        // test.
        IMRedPacketDialogFragment[] dialog = new IMRedPacketDialogFragment[1];
        assertTrue("the unopened packet is offered", AppDriver.waitUntil(() -> (dialog[0] = (IMRedPacketDialogFragment)
                chat.getFragmentManager().findFragmentByTag("IMRedPacketDialogFragment")) != null, 5000));
        dialog[0].open_open.performClick();
        Activity received = AppDriver.launch(next(ReceiveRedPacketActivity.class));
        assertTrue(AppDriver.visibleTexts(received).contains("8.88"));
        // The backend's record for B5001 must end with status 3 after the packet is opened.
        assertEquals(3, ChatRoutes.of(backend).bonuses.get("B5001").get("status").getAsInt());

        ChatDriver.receive(CLIENT, "{\"type\":10,\"data\":{\"pocket_id\":\"B5002\",\"title\":\"新年快乐\"}}");
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "新年快乐"), 3000));
        ChatDriver.tap(chat, "新年快乐");
        // For this packet no dialog is offered, and the tap starts the result screen directly.
        Activity expired = AppDriver.launch(next(ReceiveRedPacketActivity.class));
        assertTrue(AppDriver.visibleTexts(expired).contains("已超时（过期）"));
        // The backend's record for B5002 must end with status 4.
        assertEquals(4, ChatRoutes.of(backend).bonuses.get("B5002").get("status").getAsInt());
    }

    @Test
    public void statusLineWithoutThePacketWord_isShownAsItCame() throws Exception {
        AppDriver.login();
        Activity chat = ChatDriver.openChat(CLIENT, "来访者小林");
        // A type 11 status line whose text lacks the packet word must render exactly as sent.
        ChatDriver.receive(CLIENT, "{\"type\":11,\"data\":{\"pocket_id\":\"B5001\",\"to_content\":\"来访者小林已领取\"}}");
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "来访者小林已领取"), 3000));
    }

    /**
     * Waits up to 5000 ms for the next started activity and checks that its target class is the
     * expected screen.
     */
    private static Intent next(Class<?> screen) {
        Intent intent = AppDriver.nextStartedActivity(5000);
        assertNotNull(screen.getSimpleName() + " is started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
