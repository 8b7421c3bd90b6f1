/*
 * Drives the app's H5 bridge end to end under Robolectric. Each test logs in through
 * H5Driver.workbench and has the Flutter workbench open an H5 page at a backend URL. It then takes
 * the page's JavascriptHandler and sends it commands as the page's script would. Results are read
 * from what the app does next: the next started activity from H5Driver.next, the latest toast, the
 * requests the local BackendServer lists in served, or the records its route helpers keep. Several
 * tests also recreate the page, to check that a dialog opened from the bridge does not outlive a
 * configuration change.
 */
package h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.welreno.uikit.business.session.activity.P2PMessageActivity;
import com.welreno.zj.android.ModifyAvatarDialog;
import com.welreno.zj.android.activity.account_setting.OfflineReturnActivity;
import com.welreno.zj.android.av_manager.av.YDLavManager;
import com.welreno.zj.android.h5.JavascriptHandler;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.utils.UserHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import backend.BackendServer;
import backend.CallRoutes;
import backend.MineRoutes;
import start.AppDriver;

import static h5.H5Driver.CLIENT;
import static h5.H5Driver.next;
import static h5.H5Driver.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An H5 page the workbench opens calls the app through its JS bridge; the listener does each action's work. */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {

    @Test
    public void bridge_opensARouteAChatAndTheDialer_andLeavesAnUnknownActionAlone() throws Exception {
        BackendServer backend = AppDriver.backend();
        // The bridge is the object the page's WebView exposes as javascriptHandler, so each send
        // reaches the same listener the page's script would.
        JavascriptHandler bridge = H5Driver.bridge(H5Driver.h5Page(H5Driver.workbench(), backend.baseUrl() + "wb/server/list"));
        // The router link carries escaped JSON in its params query. The route must resolve to
        // OfflineReturnActivity, not to another H5 page.
        send(bridge, "router", "{\"url\":\"ydl-expert://setting/chatreply?params={\\\"type\\\":\\\"offlineauto\\\"}\"}");
        assertEquals(OfflineReturnActivity.class.getName(), next().getComponent().getClassName());

        // The chat command names only the peer. Before the P2P screen opens, the app checks the
        // relation and fetches the expert, so both POSTs must appear in served with status 200.
        send(bridge, "chat", "{\"toUid\":\"" + CLIENT + "\"}");
        Intent chat = next();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(backend.served.contains("POST /consult/chk-relation 200"));
        assertTrue(backend.served.contains("POST /consult/get-expert 200"));

        // The number already has the tel: scheme, and the dial intent's data string must equal it
        // unchanged, so it is not given a second scheme prefix.
        send(bridge, "tel", "{\"phoneNumber\":\"tel:4001234567\"}");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        // An action the listener does not know must start nothing; no intent within 500 ms is how
        // the test shows it was ignored rather than routed somewhere.
        send(bridge, "no_such_action", "{}");
        assertNull(AppDriver.nextStartedActivity(500));
    }

    @Test
    public void toThirdAppAndGowechat_withNoAppToOpenThem_tellTheUserSo() throws Exception {
        JavascriptHandler bridge = H5Driver.bridge(H5Driver.h5Page(H5Driver.workbench(), AppDriver.backend().baseUrl() + "wb/server/list"));
        shadowOf(AppDriver.app()).checkActivities(true); // no installed app opens these
        // With checkActivities on, starting an intent that no activity resolves fails as it would
        // on a device, so the handler's fallback toast is what the user sees. Each toast is read
        // right after its own send, because only the latest one is kept.
        send(bridge, "toThirdApp", "{\"url\":\"wxwork://message\"}");
        assertEquals("您未下载企业微信，请下载后再体验", ShadowToast.getTextOfLatestToast());
        send(bridge, "gowechat", "{}");
        assertEquals("您的手机尚未安装微信或者微信版本太低!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyPost_ofAnUnverifiedCounsellor_whoseSessionRequestFails_leavesTheAppRunning() throws Exception {
        BackendServer backend = AppDriver.backend();
        JavascriptHandler bridge = H5Driver.bridge(H5Driver.h5Page(H5Driver.workbench(), backend.baseUrl() + "wb/server/list"));
        UserHelper.getInstance().getUserInfo2().setIdentityVerified(false); // the app asks the backend again first
        // The user-info route is swapped for a handler that throws, which the backend answers with
        // 500. The value returned is handed back to route in finally, so later tests get the
        // normal route again.
        BackendServer.Route info = backend.route("login/v2/get_user_info", r -> {
            throw new IllegalStateException("server error");
        });
        // Errors thrown from callbacks on this thread are collected here instead of ending the
        // run, so the assertion below can list them.
        List<Throwable> uncaught = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread
        try {
            send(bridge, "reply_post", "{\"post_id\":\"1\"}");
            // First wait for the failed request. Then run the loopers for another 500 ms with a
            // condition that never holds, so any callback handling the failure has time to run and
            // throw before the check.
            assertTrue(AppDriver.waitUntil(() -> backend.served.contains("POST /login/v2/get_user_info 500"), 5000));
            AppDriver.waitUntil(() -> false, 500);
            assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
            backend.route("login/v2/get_user_info", info);
        }
    }

    @Test
    public void chatStatusUpdate_withoutParams_leavesTheOnlineStateAlone() throws Exception {
        JavascriptHandler bridge = H5Driver.bridge(H5Driver.h5Page(H5Driver.workbench(), AppDriver.backend().baseUrl() + "wb/server/list"));
        int before = UserHelper.getInstance().getUser().getUserInfo().isChatOnline();
        // The params field is JSON null. The online flag read before must be unchanged afterwards,
        // so a missing params object does not set some default state.
        send(bridge, "chat_status_update", "null");
        assertEquals(before, UserHelper.getInstance().getUser().getUserInfo().isChatOnline());
    }

    @Test
    public void router_toAnotherPage_opensTheAddressThePageGave() throws Exception {
        BackendServer backend = AppDriver.backend();
        JavascriptHandler bridge = H5Driver.bridge(H5Driver.h5Page(H5Driver.workbench(), backend.baseUrl() + "wb/server/list"));
        // The link's query value holds "+" and "&"; the page encodes its params once, as a link is.
        String link = backend.baseUrl() + "wb/server/list?tag=" + Uri.encode("焦虑+失眠 & 压力");
        // The H5 route's params is a JSON object holding the link, encoded once with Uri.encode.
        // The opened NewH5Activity's routerParam must hold the link exactly, so the route decodes
        // once and no more; the tag stays percent-encoded, with its +, spaces and &.
        send(bridge, "router", "{\"url\":\"ydl-user://h5/h5?params=" + Uri.encode("{\"url\":\"" + link + "\"}") + "\"}");
        Intent page = next();
        assertEquals(NewH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, new JSONObject(page.getStringExtra("routerParam")).getString("url"));
    }

    @Test
    public void httpLink_withParamsButNoDownRefresh_opensAPageThatRefreshesOnAPull() throws Exception {
        String link = AppDriver.backend().baseUrl() + "wb/server/list";
        JavascriptHandler bridge = H5Driver.bridge(H5Driver.h5Page(H5Driver.workbench(), link));
        // Unlike send, this posts an http URL with a cmd that holds only params.url and no
        // down-refresh flag. The page it opens must still have its pull-to-refresh layout enabled.
        bridge.sendDataToOC("{\"url\":\"" + link + "\",\"cmd\":{\"params\":{\"url\":\"" + link + "\"}}}");
        Activity page = AppDriver.launch(next());
        assertTrue(AppDriver.find(page.getWindow().getDecorView(), v -> v instanceof PtrFrameLayout).isEnabled());
    }

    @Test
    public void anH5Page_takesNoPlainHttpScriptsIntoASecurePage() throws Exception {
        Activity page = H5Driver.h5Page(H5Driver.workbench(), AppDriver.backend().baseUrl() + "wb/server/list");
        WebView web = (WebView) AppDriver.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
        // Any mode but always-allow keeps an https page from loading http scripts.
        assertNotEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, web.getSettings().getMixedContentMode());
    }

    @Test
    public void selectImg_sendsThePickedPictureForReview_whichTheAuditReportsPending() throws Exception {
        BackendServer backend = AppDriver.backend();
        FragmentActivity page = (FragmentActivity) H5Driver.h5Page(H5Driver.workbench(), backend.baseUrl() + "wb/server/list");
        // The media read permissions are granted up front, so picking from the album goes straight
        // to the selector instead of a permission prompt.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        send(H5Driver.bridge(page), "select_img", "{\"doctorExamineId\":\"0\"}");
        AppDriver.later(1000); // the dialog shows; the selector ignores an open within 600 ms of the clock's start
        ModifyAvatarDialog dialog = (ModifyAvatarDialog) page.getSupportFragmentManager().findFragmentByTag("");
        AppDriver.withText(dialog.requireView(), "从相册选择").performClick();
        // The intent is not inspected; the check is only that tapping the album entry starts an
        // activity.
        assertNotNull("the gallery is opened", next());
        // A small real JPEG is written to the cache dir so the upload has an actual file to send.
        File photo = new File(AppDriver.app().getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(photo.getAbsolutePath(), "image/jpeg"));
        // The selector's result listener is called directly with the one picture, as the gallery
        // would call it on return; this starts the upload and the submission for review.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        // The toast is the sign the submission finished. After it, the backend's newest examine
        // record under 10001 must have status 1 and an image URL on the backend's upload path.
        assertTrue(AppDriver.waitUntil(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()), 5000));
        List<JsonObject> examines = MineRoutes.of(backend).examines.get(10001);
        // The last record is taken, so entries already in the list make no difference.
        JsonObject examine = examines.get(examines.size() - 1);
        assertEquals(1, examine.get("status").getAsInt()); // pending
        assertTrue(examine.get("smallImage").getAsString().startsWith(backend.baseUrl() + "mine/image?name=upload"));
        // The audit query for the same uid and type 0 must return the id of the record just
        // stored.
        assertEquals(examine.get("id").getAsInt(),
                (int) ApiClient.auditInfoQuery2(Map.of("doctorUid", 10001, "type", 0)).toBlocking().first().data.getId());
    }

    @Test
    public void imAudioZixun_placesTheNeteaseCall_andBindsItsChannelToTheOrder() throws Exception {
        BackendServer backend = AppDriver.backend();
        Activity page = H5Driver.h5Page(H5Driver.workbench(), backend.baseUrl() + "wb/server/list");
        AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE); // loud enough to call
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // The order id travels with the call, so the backend can bind the call's channel to that
        // order.
        send(H5Driver.bridge(page), "im_audio_zixun", "{\"toChatUserName\":\"" + CLIENT + "\",\"orderId\":\"90001\"}");
        Activity call = AppDriver.launch(next());
        // The call screen finishing within 3 s shows the call was set up. The binding then shows
        // in CallRoutes.channelOrders, whose entry for 10001 must hold 90001 among its values.
        assertTrue("the call screen closes once the call is set up", AppDriver.waitUntil(call::isFinishing, 3000));
        assertTrue(AppDriver.waitUntil(() -> CallRoutes.channelOrders.getOrDefault("10001", Map.of()).containsValue("90001"), 5000));
    }

    @Test
    public void avatarPicker_openWhenThePhoneTurns_closesAndThePageIsRebuilt() throws Exception {
        FragmentActivity page = (FragmentActivity) H5Driver.h5Page(H5Driver.workbench(), AppDriver.backend().baseUrl() + "wb/server/list");
        send(H5Driver.bridge(page), "select_img", "{\"doctorExamineId\":\"0\"}");
        // The picker is a ModifyAvatarDialog fragment, and it must be attached before the page is
        // recreated.
        assertTrue(AppDriver.waitUntil(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ModifyAvatarDialog), 2000));

        // recreate, followed by idling the main looper, runs the full destroy and rebuild. The new
        // instance is then taken from the app's activity stack.
        page.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.isDestroyed());
        FragmentActivity turned = (FragmentActivity) app.util3.ActivityStack.getTopActivityOrNull();
        // The system may restore the fragment on the rebuilt activity, so the check waits up to 2
        // s for no picker to remain, instead of checking once.
        assertTrue(AppDriver.waitUntil(() -> turned.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ModifyAvatarDialog), 2000));
    }

    @Test
    public void microphoneAsk_openWhenThePhoneTurns_closesAndThePageIsRebuilt() throws Exception {
        FragmentActivity page = (FragmentActivity) H5Driver.h5Page(H5Driver.workbench(), AppDriver.backend().baseUrl() + "wb/server/list");
        // The call status is reset and the av manager logs in as the test user. runUntil waits for
        // the status to reach 3 before dialing.
        YDLavManager.Companion.setCallStatus(-1);
        YDLavManager.Companion.getInstance().login(String.valueOf(AppDriver.UID)); // online, so the page may dial
        assertTrue(AppDriver.runUntil(() -> YDLavManager.Companion.getCallStatus() == 3, 10000));
        send(H5Driver.bridge(page), "agoraDial", "{\"businessType\":2,\"uid\":\"" + CLIENT + "\"}"); // no microphone yet: the page asks for it
        // The microphone request shows as a fragment tagged ConfidePermissionDialog.
        assertTrue(AppDriver.waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("ConfidePermissionDialog") != null, 2000));

        page.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.isDestroyed());
        FragmentActivity turned = (FragmentActivity) app.util3.ActivityStack.getTopActivityOrNull();
        // On the rebuilt activity, no fragment with that tag may remain.
        assertTrue(AppDriver.waitUntil(() -> turned.getSupportFragmentManager().findFragmentByTag("ConfidePermissionDialog") == null, 2000));
    }
}
