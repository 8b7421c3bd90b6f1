/*
 * Robolectric tests of cards the counsellor sends from the chat's "+" panel, and of cards that
 * arrive from the backend. The pick helper runs the common flow: it opens the panel if the action
 * is not already shown, taps the action and launches the picker the chat started for a result. It
 * then taps a row, confirms the dialog and hands the picker's result code and intent back to the
 * chat. Sent cards are checked on screen and as attachments of the messages the IM client stores
 * for the client. chatFromH5 is shared with P2PChatTest and asks for a chat through the H5 page's
 * JavaScript bridge.
 */
package chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.zj.android.activity.select.ConsultIntroduceSelectActivity;
import com.welreno.zj.android.activity.select.EvaluateSelectActivity;
import com.welreno.zj.android.activity.select.RecommendSelectActivity;
import com.welreno.zj.android.activity.select.TestSelectActivity;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.JavascriptHandler;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.im_ydl.NimBootstrap;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachDoctorIntroCard;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentConsult;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentEvaluate;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentRecommendAssistant;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentStoreInfo;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.chat3.ChatModuleRegistry;
import app.location.BaiduLocationHelper;
import backend.BackendServer;
import backend.ChatRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cards picked from the chat's "more" panel (or sent by the backend) reach the client and show in the chat. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCardTest {
    private static final String CLIENT = "300001";

    @Test
    public void testAndAssistantPickedInAChatFromThePrivateChats_areSentAndShownAsTheirCards() throws Exception {
        AppDriver.login();
        ChatModuleRegistry.setListener(null); // as in a new process: no earlier chat has set 推荐's page
        Activity chat = ChatDriver.openChat(CLIENT, "来访者小林");
        ChatDriver.tap(chat, "+");
        ChatDriver.tap(chat, "测评");
        // The chat starts the picker for a result, and the recorded request is needed later to
        // route the picker's result back.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull("the test picker is started", pick);
        assertEquals(TestSelectActivity.class.getName(), pick.intent.getComponent().getClassName());

        Activity select = AppDriver.launch(pick.intent);
        assertTrue("the backend's tests are listed", AppDriver.waitUntil(() -> ChatDriver.shows(select, "焦虑自评量表"), 5000));
        ChatDriver.tap(select, "焦虑自评量表");
        // The latest dialog is the confirmation shown after a row is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ChatDriver.tap(confirm.getWindow().getDecorView(), "确定");
        // The picker finishes only once the choice is confirmed.
        assertTrue(AppDriver.waitUntil(select::isFinishing, 2000));
        Intent result = shadowOf(select).getResultIntent();
        // Delivers the picker's result to the chat as the system would, which is what sends the
        // card.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(select).getResultCode(), result);

        assertTrue("the card is shown", AppDriver.waitUntil(() -> ChatDriver.shows(chat, "焦虑自评量表"), 3000));
        List<IMMessage> stored = ChatDriver.stored(CLIENT);
        // Exactly one message is stored, so the test card is the first message of this session.
        assertEquals(1, stored.size());
        CustomAttachmentTest card = (CustomAttachmentTest) stored.get(0).getAttachment();
        assertEquals("焦虑自评量表", card.getTitle());
        assertEquals("https://h5.app.example/test/301", card.getUrl());

        pick(chat, "推荐", RecommendSelectActivity.class, "助理小王");
        assertTrue("the assistant's card is shown", AppDriver.waitUntil(() -> ChatDriver.shows(chat, "助理小王"), 3000));
        // Recommending the assistant stores a greeting and then the card, so the order is test
        // card at 0, greeting at 1 and assistant card at 2.
        assertEquals("10002", ((CustomAttachmentRecommendAssistant) ChatDriver.stored(CLIENT).get(2).getAttachment()).getTouid());

        // The card sent opens the chat with the assistant.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        ChatDriver.tap(chat, "助理小王");
        Intent next = AppDriver.nextStartedActivity(5000);
        assertNotNull("the assistant's chat is started", next);
        // The assistant's chat is addressed through the "account" extra carrying the assistant's
        // uid.
        assertEquals("10002", next.getStringExtra("account"));
        Activity assistant = AppDriver.launch(next);
        assertTrue(AppDriver.visibleTexts(assistant).toString(), AppDriver.waitUntil(() -> ChatDriver.shows(assistant, "助理小王"), 3000));
    }

    @Test
    public void storePickedFromTheMorePanel_isListedWithItsDistanceSentAndShownAsItsCard() throws Exception {
        // Permissions, an enabled network provider and a cleared cached fix make the store picker
        // wait for a new location.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        BaiduLocationHelper.Companion.setLastLocation(null); // as a new process starts
        AppDriver.login();
        String client = "300002"; // the client of the order at the store (calendar.json)
        Activity chat = ChatDriver.openChat(client, "来访者小周");
        ChatDriver.tap(chat, "+");
        AppDriver.later(600); // not a double tap
        ChatDriver.tap(chat, "门店");
        // The simulated network fix that the store distances are measured from.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9080);
        here.setLongitude(116.3975);
        shadowOf(locations).simulateLocation(here);

        assertTrue("the stores are listed", AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000));
        ListView stores = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // One row, for the single store in the counsellor's orders.
        assertEquals(1, stores.getCount()); // the store of the counsellor's orders (calendar.json)
        // measured from the fix as the app sends it (BD-09, about 1 km east-north of the raw fix)
        assertEquals("建国路门店  5.0km", ((TextView) stores.getChildAt(0)).getText().toString());
        // Clicking the row sends the card.
        stores.performItemClick(stores.getChildAt(0), 0, 0);

        assertTrue("the card is shown", AppDriver.waitUntil(() -> ChatDriver.shows(chat, "北京市朝阳区建国路88号"), 3000));
        assertTrue(ChatDriver.shows(chat, "建国路门店"));
        List<IMMessage> stored = ChatDriver.stored(client);
        CustomAttachmentStoreInfo card = (CustomAttachmentStoreInfo) stored.get(stored.size() - 1).getAttachment();
        assertEquals("建国路门店", card.getTitle());
        assertEquals("北京市朝阳区建国路88号", card.getAddress());
        // The card carries the store's own coordinates, checked to within 1e-9.
        assertEquals(116.4690, card.getLongitude(), 1e-9);
        assertEquals(39.9130, card.getLatitude(), 1e-9);
    }

    @Test
    public void introductionEvaluationAssistantAndOwnCard_areSentShownAndKeptByIm() throws Exception {
        BackendServer backend = AppDriver.backend();
        String client = "300003"; // a client with a finished session not yet evaluated (calendar.json)
        chatFromH5(client);
        // chatFromH5 returns the H5 page, so the chat screen it started is taken from the queue
        // and launched here.
        Activity chat = AppDriver.launch(AppDriver.nextStartedActivity(5000));
        AppDriver.waitUntil(() -> false, 300);
        // Counts the seeded history first, so only the messages this test adds are checked.
        int history = ChatDriver.stored(client).size(); // the conversation the IM server holds (stubs/nim/seed.json)

        pick(chat, "咨询", ConsultIntroduceSelectActivity.class, "个体咨询介绍");
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "个体咨询介绍"), 3000));
        // The evaluation card is not waited for on screen; its stored attachment is checked below.
        pick(chat, "评估", EvaluateSelectActivity.class, "视频咨询");
        pick(chat, "推荐", RecommendSelectActivity.class, "助理小王");
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "助理小王"), 3000));
        // Tapping 名片 asks the backend, whose reply delivers the counsellor's own card into the
        // chat.
        ChatDriver.tap(chat, "名片");
        assertTrue("the backend's card arrives", AppDriver.waitUntil(() -> ChatDriver.shows(chat, "林老师"), 5000));

        List<IMMessage> all = ChatDriver.stored(client);
        List<IMMessage> stored = all.subList(history, all.size());
        assertEquals(5, stored.size()); // introduction, evaluation, greeting and assistant card, own card
        assertEquals("https://h5.app.example/consult/intro/1", ((CustomAttachmentConsult) stored.get(0).getAttachment()).getUrl());
        assertEquals("80003", ((CustomAttachmentEvaluate) stored.get(1).getAttachment()).getOrderid());
        // Index 3 is the assistant card, because its greeting takes index 2.
        assertEquals("10002", ((CustomAttachmentRecommendAssistant) stored.get(3).getAttachment()).getTouid());
        assertEquals("林老师", ((CustomAttachDoctorIntroCard) stored.get(4).getAttachment()).getName());
        // The own card is sent from the signed-in counsellor's account.
        assertEquals(String.valueOf(AppDriver.UID), stored.get(4).getFromAccount());
        // The backend recorded exactly one own-card request, for this client.
        assertEquals(List.of(client), ChatRoutes.of(backend).doctorCards);
    }

    @Test
    public void assistantCardWithoutAUserType_isShownAsAnAssistantCard() throws Exception {
        AppDriver.login();
        Activity chat = ChatDriver.openChat("300002", "来访者小周"); // not CLIENT: the IM client keeps each test's chat
        ChatDriver.receive("300002", "{\"type\":8,\"data\":{\"to_uid\":\"10002\",\"name\":\"助理小王\"}}");
        // The expected text joins a fixed prefix and the assistant's name with no separator, read
        // as a single text.
        assertTrue(AppDriver.waitUntil(() -> ChatDriver.shows(chat, "这是我的助理名片助理小王"), 3000));
    }

    /** An H5 page the workbench opens, its script asking the app (javascriptHandler) to chat with toUid. */
    static Activity chatFromH5(String toUid) throws Exception {
        BackendServer backend = AppDriver.backend();
        AppDriver.login();
        NimBootstrap.getInstance().setupSdk(AppDriver.app(), true);
        Activity page = AppDriver.launch(new Intent(AppDriver.app(), NewH5Activity.class)
                .putExtra("h5Params", new H5Params(backend.baseUrl() + "wb/server/list")));
        View web = AppDriver.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
        ((JavascriptHandler) shadowOf((WebView) web).getJavascriptInterface("javascriptHandler")).sendDataToOC(
                "{\"url\":\"ydl_app\",\"cmd\":{\"action_name\":\"chat\",\"params\":{\"toUid\":\"" + toUid + "\"}}}");
        return page;
    }

    /** Opens the picker of the "more" panel's action, confirms the row, and hands the picker's result to the chat. */
    private static void pick(Activity chat, String action, Class<? extends Activity> screen, String row) throws Exception {
        // An earlier pick may leave the panel open, and tapping "+" again would then close it.
        if (!ChatDriver.shows(chat, action)) ChatDriver.tap(chat, "+");
        ChatDriver.tap(chat, action);
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull(screen.getSimpleName() + " is started", pick);
        assertEquals(screen.getName(), pick.intent.getComponent().getClassName());
        Activity select = AppDriver.launch(pick.intent);
        assertTrue(row + " is listed " + AppDriver.visibleTexts(select), AppDriver.waitUntil(() -> ChatDriver.shows(select, row), 5000));
        ChatDriver.tap(select, row);
        // Confirms the row in the dialog the picker shows.
        ChatDriver.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppDriver.waitUntil(select::isFinishing, 2000));
        // Hands the picker's result code and intent to the chat, against the request it recorded.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // A fixed wait so the send started by the result runs before the caller checks the chat.
        AppDriver.waitUntil(() -> false, 300);
    }
}
