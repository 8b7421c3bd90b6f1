/*
 * Robolectric tests that drive the app through AppDriver against its BackendServer, whose seed
 * data the tests edit. They cover the splash screen's launch ad, the home screen's popup ad and
 * the tracking events both send. Tests that change the seeded launch ad undo the change and clear
 * the cached ad image URL in a finally block, so later tests see the seed and cache as before.
 */
package app;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.login.SplashActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.advertisepop.AdvertiseDialog;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import backend.AppRoutes;
import backend.BackendServer;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The launch ad counts down and is skipped, the home shell then pops the backend's popup ad,
 * which opens its page; each tracked event reaches the backend's event path as its own batch.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Follows the whole path: the splash ad is skipped, the main screen shows the popup ad,
     * clicking it opens an H5 page, and then the reported events are checked.
     */
    @Test
    public void launchAdIsSkipped_thenThePopupAdOpensItsPage() throws Exception {
        BackendServer backend = AppDriver.backend();
        // Login and SDK start-up happen before any screen is built.
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        String page = backend.baseUrl() + "h5/new-feature";
        // One closeable popup ad for the home position, shown once daily, whose image is served by
        // the backend and whose click opens page.
        backend.state.seed.add("popupAds", JsonParser.parseString("{\"system_config\":{\"positions\":[{\"position\":\"home\","
                + "\"type\":\"page\",\"uri\":{\"android\":\"MainActivity\"}}]},\"advs\":[{\"id\":\"p1\",\"is_associated\":false,"
                + "\"adsense_id\":\"s1\",\"display\":\"popup_window\",\"positions\":[\"home\"],\"onload\":\"\",\"priority\":1,"
                + "\"closeable\":true,\"exposure\":{\"period\":\"daily\",\"times\":1,\"interval\":0},\"closed\":{\"cost_times\":\"once\"},"
                + "\"clicked\":{\"cost_times\":\"once\"},\"region\":\"\",\"content\":{\"title\":\"新功能上线\",\"type\":\"image\",\"url\":\""
                + backend.baseUrl() + "campaign/launcher/image?id=p1\",\"jump_url\":\"" + page + "\",\"color\":\"#4A90E2\"},"
                + "\"start_time\":\"0\",\"end_time\":\"4102444800000\"}]}"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView countdown = splash.findViewById(R.id.tv_countdown_time);
        // Polling may catch any tick, so any countdown digit from 1 to 3 within 8 seconds counts.
        assertTrue("the ad shows with its countdown", AppDriver.waitUntil(() -> countdown.isShown()
                && countdown.getText().toString().matches("[123]"), 8000));
        assertNotNull(((ImageView) splash.findViewById(R.id.iv_screen_advertisement)).getDrawable());
        assertTrue(AppDriver.visibleTexts(splash).contains("跳过"));
        // Skip must start MainActivity within 2 seconds rather than waiting for the countdown.
        splash.findViewById(R.id.ll_jump_advertisement).performClick();
        Intent main = AppDriver.nextStartedActivity(2000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The popup may take up to 10 seconds to appear over the home screen.
        AppDriver.launch(main);
        assertTrue("the popup ad shows over the home shell", AppDriver.waitUntil(() ->
                ShadowDialog.getLatestDialog() instanceof AdvertiseDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.iv_advertise).performClick();
        // One click both closes the popup and opens its jump URL in NewH5Activity, checked through
        // the H5Params extra.
        assertFalse(popup.isShowing());
        Intent opened = AppDriver.nextStartedActivity(2000);
        assertEquals(NewH5Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, ((H5Params) opened.getSerializableExtra("h5Params")).getUrl());

        AppRoutes app = AppRoutes.of(backend);
        // Events may arrive in any order and batches, so the test waits until all four ids appear
        // across batches. It then requires that the batch holding common_click gives skip as its
        // first event's element.
        assertTrue(AppDriver.waitUntil(() -> eventIds(app).containsAll(List.of("advs_ae", "common_click", "pop_ae", "pop_click")), 5000));
        JsonObject skip = app.eventBatches.stream().filter(b -> eventIds(b).contains("common_click")).findFirst().get();
        assertEquals("skip", skip.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("event_custom_properties").get("element").getAsString());
    }

    @Test
    public void launchAdOfTwoSeconds_countsDownAndEntersTheApp() throws Exception {
        // The countdown must still reach 1 and MainActivity must start with no click.
        JsonObject closed = launchAd().getAsJsonObject("closed");
        closed.addProperty("stay", 2); // as long as the splash waits for the ad's download
        try {
            assertCountsDownAndEnters();
        } finally {
            // Sets stay back to 3 and clears the cached image URL so later tests begin with no ad
            // cached.
            closed.addProperty("stay", 3);
            MMKV.defaultMMKV().removeValueForKey(SplashActivity.KEY_IMG_URL);
        }
    }

    @Test
    public void launchAdWithoutALink_countsDownAndEntersTheApp() throws Exception {
        JsonObject content = launchAd().getAsJsonObject("content");
        // A missing jump_url must not stop the countdown or the entry to the app.
        content.remove("jump_url");
        try {
            assertCountsDownAndEnters();
        } finally {
            // jump_url goes back into the seed as an empty string.
            content.addProperty("jump_url", "");
            MMKV.defaultMMKV().removeValueForKey(SplashActivity.KEY_IMG_URL);
        }
    }

    @Test
    public void launchAdWithoutALink_isCachedWhenAnotherScreenOpens() throws Exception {
        JsonObject content = launchAd().getAsJsonObject("content");
        content.remove("jump_url");
        try {
            // Only a plain AppCompatActivity is started here, and the ad image URL is still
            // expected in MMKV within 8 seconds.
            Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
            assertTrue("the ad is cached for the next start", AppDriver.waitUntil(() ->
                    !MMKV.defaultMMKV().decodeString(SplashActivity.KEY_IMG_URL, "").isEmpty(), 8000));
            // The default "x" makes a missing key fail; with no link, the stored jump URL must be
            // empty.
            assertEquals("", MMKV.defaultMMKV().decodeString(SplashActivity.KEY_IMG_JUMP_URL, "x"));
        } finally {
            content.addProperty("jump_url", "");
            MMKV.defaultMMKV().removeValueForKey(SplashActivity.KEY_IMG_URL);
        }
    }

    /** The seed's launch ad, none cached by an earlier start; the counsellor logged in. */
    private static JsonObject launchAd() throws Exception {
        BackendServer backend = AppDriver.backend();
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        // Clears any cached image URL so the splash cannot show an ad from an earlier start.
        MMKV.defaultMMKV().removeValueForKey(SplashActivity.KEY_IMG_URL);
        // Returns the seed's own JSON object, not a copy, so callers' edits change the seed and
        // must be undone.
        return backend.state.seed.getAsJsonObject("launcherAds").getAsJsonArray("advs").get(0).getAsJsonObject();
    }

    private static void assertCountsDownAndEnters() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView countdown = splash.findViewById(R.id.tv_countdown_time);
        // Waits for the countdown to reach 1, then expects MainActivity to start within 3 seconds
        // without any click.
        assertTrue("the ad counts down", AppDriver.waitUntil(() -> countdown.isShown() && "1".equals(countdown.getText().toString()), 8000));
        Intent main = AppDriver.nextStartedActivity(3000);
        // A null intent compares as null, so the assertion fails with a message instead of
        // throwing.
        assertEquals(MainActivity.class.getName(), main == null ? null : main.getComponent().getClassName());
    }

    private static List<String> eventIds(AppRoutes app) {
        // Holds the list's monitor while streaming it, so batches added under the same lock cannot
        // change it mid-read.
        synchronized (app.eventBatches) {
            return app.eventBatches.stream().flatMap(b -> eventIds(b).stream()).collect(Collectors.toList());
        }
    }

    private static List<String> eventIds(JsonObject batch) {
        // Gives the event_id of each event in the batch's events array, in order.
        return java.util.stream.StreamSupport.stream(batch.getAsJsonArray("events").spliterator(), false)
                .map(e -> e.getAsJsonObject().get("event_id").getAsString()).collect(Collectors.toList());
    }
}
