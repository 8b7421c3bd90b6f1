/*
 * Robolectric tests that act on order cards and tips in the counsellor's chat, against a local
 * BackendServer. Each test signs in, opens a client's chat and injects a custom-message JSON
 * payload with ChatDriver.receive. It then polls with AppDriver.waitUntil until the chat renders
 * the expected text, and for tappable rows checks what the tap starts. Backend effects are read
 * back from ChatRoutes, and persisted card state from the messages the IM client stores for the
 * client. The first two tests share chatWithOrderCard, which builds a booked, unconfirmed order
 * card from orderCard's payload.
 */
package chat;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultConfirm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.ChatRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The counsellor acts on the order cards a client's chat shows. */
@RunWith(RobolectricTestRunner.class)
public class OrderCardTest {
    private static final String CLIENT = "300001"; // the client of order 90001 (calendar.json)

    /**
     * One order is carried through confirmation and then the follow-up reminder. A single tap must
     * flip the card's label, reach the backend and be written into the stored message, and only
     * then does the reminder card appear.
     */
    @Test
    public void confirmingTheOrderCard_confirmsTheOrder_thenTheReminderCardRemindsTheClient() throws Exception {
        BackendServer backend = AppDriver.backend();
        // Order 90001 belongs to CLIENT in the backend's fixture data, so the backend accepts its
        // confirmation.
        Activity chat = chatWithOrderCard(CLIENT, "来访者小林", "90001");

        ChatDriver.tap(chat, "确认");
        // Polls for up to 5000 ms. The label only changes after the backend has answered, so a
        // shorter wait could fail on a slow run.
        assertTrue("the card turns confirmed", AppDriver.waitUntil(() -> ChatDriver.shows(chat, "已确认"), 5000));
        assertTrue(ChatRoutes.of(backend).confirmedOrders.contains("90001"));
        // Scans every stored message for the consult-confirm attachment carrying this order id,
        // and the last match wins. If nothing matches, card stays null and the next assertion
        // throws instead of reporting its message.
        IMMessage card = null;
        for (IMMessage m : ChatDriver.stored(CLIENT)) {
            if (m.getAttachment() instanceof CustomAttachConsultConfirm
                    && "90001".equals(((CustomAttachConsultConfirm) m.getAttachment()).getOrderId())) card = m;
        }
        // Compared with equals against Boolean.TRUE, so the local extension must hold a real
        // Boolean under isSure, not the string "true".
        assertEquals("the IM client keeps the card confirmed", Boolean.TRUE, card.getLocalExtension().get("isSure"));

        // The client has not filled in the consult information: a reminder card follows, and its button reminds.
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "提醒完善"), 3000));
        ChatDriver.tap(chat, "提醒完善");
        // The reminder is proven by the backend recording the order id, not by anything on screen.
        assertTrue(AppDriver.waitUntil(() -> ChatRoutes.of(backend).infoReminders.contains("90001"), 5000));
        // A fixed 300 ms wait, since the condition never holds: it gives the toast time to post
        // after the backend has answered.
        AppDriver.waitUntil(() -> false, 300);
        // Only the latest toast is read, so any toast posted after the reminder's would replace it
        // and fail this check.
        assertEquals("发送中...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The backend refuses an order that is not this counsellor's. The app must show the server's
     * message as a toast, keep the card unconfirmed and record nothing.
     */
    @Test
    public void confirmingACardOfAnOrderNotTheCounsellors_isRefusedWithTheServersMessage() throws Exception {
        BackendServer backend = AppDriver.backend();
        Activity chat = chatWithOrderCard("300002", "来访者小周", "77777"); // another client: the IM client keeps each test's chat

        ChatDriver.tap(chat, "确认");
        // The test waits on the toast text itself, because a refusal changes nothing else that can
        // be polled.
        assertTrue(AppDriver.waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The card's 确认 button still showing means the card did not turn confirmed.
        assertTrue(ChatDriver.shows(chat, "确认"));
        assertTrue(ChatRoutes.of(backend).confirmedOrders.isEmpty());
    }

    /**
     * The link word is not part of the title here, and the test requires only that the title still
     * renders.
     */
    @Test
    public void aTipWhoseTitleLacksItsLinkWord_showsInTheChat() throws Exception {
        AppDriver.login();
        Activity chat = ChatDriver.openChat("300004", "来访者小吴");
        ChatDriver.receive("300004", "{\"type\":108,\"data\":{\"doctorTitle\":\"订单已自动确认\",\"linkWord\":\"查看详情\",\"businessId\":\"S1\"}}");
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "订单已自动确认"), 3000));
    }

    @Test
    public void aTipWithoutALinkWord_showsItsTitleAsSent() throws Exception {
        AppDriver.login();
        Activity chat = ChatDriver.openChat("300005", "来访者小郑");
        ChatDriver.receive("300005", "{\"type\":107,\"data\":{\"doctorTitle\":\"来访者已确认订单\",\"businessId\":\"S2\"}}");
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "来访者已确认订单"), 3000));
    }

    @Test
    public void aBookedCardNotYetConfirmed_showsItsTitleAndTime() throws Exception {
        AppDriver.login();
        Activity chat = ChatDriver.openChat("300003", "来访者小陈");
        // Unlike the type 38 payload, orderId arrives here as a JSON number, not a string.
        ChatDriver.receive("300003", "{\"type\":117,\"data\":{\"doctorTitle\":\"来访者已预约，待确认\",\"bookingTime\":\"明天 15:00\",\"orderId\":80003}}");
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "来访者已预约，待确认"), 3000));
        assertTrue(ChatDriver.shows(chat, "明天 15:00"));
    }

    @Test
    public void aPaymentCardOfAnOldOrderWithoutAVersion_opensTheOrdersReceipt() throws Exception {
        AppDriver.login();
        Activity chat = ChatDriver.openChat("300005", "来访者小郑");
        // The payload has no version field and isNewOrder is false. This combination selects the
        // receipt page checked below.
        ChatDriver.receive("300005", "{\"type\":13,\"data\":{\"orderid\":\"70005\",\"title\":\"咨询费\",\"num\":\"300\",\"orPay\":1,\"isNewOrder\":false}}");
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "咨询费"), 3000));
        // Clears activities queued by earlier steps, so nextStartedActivity returns the one the
        // tap starts.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        ChatDriver.tap(chat, "咨询费");
        Intent page = AppDriver.nextStartedActivity(5000);
        assertNotNull("the receipt page is started", page);
        // The started screen receives its address as a serialized H5Params extra under "h5Params".
        String url = ((H5Params) page.getSerializableExtra("h5Params")).getUrl();
        assertTrue(url, url.endsWith("ex-receipt/view?oid=70005"));
    }

    @Test
    public void aTimeChangeRowWithoutAnOldTime_opensItsPageWithTheChangesId() throws Exception {
        AppDriver.login();
        Activity chat = ChatDriver.openChat("300004", "来访者小吴");
        String link = AppDriver.backend().baseUrl() + "wb/modify-appoint?hidebar=1";
        ChatDriver.receive("300004", "{\"type\":21,\"data\":{\"title\":\"来访者修改了咨询时间\",\"doc_url\":\"" + link
                + "\",\"dsmId\":7,\"version\":1,\"kind\":1,\"status\":0}}");
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "来访者修改了咨询时间"), 3000));
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        ChatDriver.tap(chat, "来访者修改了咨询时间");
        Intent page = AppDriver.nextStartedActivity(5000);
        assertNotNull("the change's page is started", page);
        // dsmId is appended with "&" because doc_url already has a query. For example,
        // "…wb/modify-appoint?hidebar=1" is expected to become
        // "…wb/modify-appoint?hidebar=1&dsmId=7".
        assertEquals(link + "&dsmId=7", ((H5Params) page.getSerializableExtra("h5Params")).getUrl());
    }

    @Test
    public void aRefundFailureTip_opensTheCounsellorsPageFromItsLink() throws Exception {
        AppDriver.login();
        Activity chat = ChatDriver.openChat("300005", "来访者小郑");
        String link = AppDriver.backend().baseUrl() + "wb/refund-detail?orderId=70006";
        ChatDriver.receive("300005", "{\"type\":112,\"data\":{\"doctorTitle\":\"退款失败，查看详情\",\"linkWord\":\"查看详情\","
                + "\"doctorUrl\":\"" + link + "\",\"businessId\":\"R6\"}}");
        // The expected text has a space after the full-width comma that the sent title lacks, so
        // the assertion expects the chat to render the link word apart from the rest of the title.
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "退款失败， 查看详情"), 3000));
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        ChatDriver.tap(chat, "退款失败， 查看详情");
        Intent page = AppDriver.nextStartedActivity(5000);
        assertNotNull("the refund page is started", page);
        // The refund page opens at doctorUrl exactly as sent, with nothing appended.
        assertEquals(link, ((H5Params) page.getSerializableExtra("h5Params")).getUrl());
    }

    /** The signed-in counsellor's chat with the client (named as the chats list shows them), showing the card of the order just booked. */
    private static Activity chatWithOrderCard(String client, String name, String orderId) throws Exception {
        AppDriver.login();
        Activity chat = ChatDriver.openChat(client, name);
        ChatDriver.receive(client, orderCard(orderId));
        // Returns only once the card's title shows, so callers can tap the card's button at once.
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "来访者已下单，请确认"), 3000));
        return chat;
    }

    /** The order card the server sends into the chat when the client books (type 38, not yet confirmed). */
    private static String orderCard(String orderId) {
        // status is sent as the string "0" while version is the number 0, and bookingTime and
        // serviceType are fixed for every order id.
        return "{\"type\":38,\"data\":{\"orderId\":\"" + orderId + "\",\"status\":\"0\",\"version\":0,"
                + "\"title\":\"来访者已下单，请确认\",\"bookingTime\":\"明天 10:00\",\"serviceType\":\"个体咨询\"}}";
    }
}
