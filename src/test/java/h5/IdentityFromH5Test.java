/*
 * Drives the doctor_authentication bridge command from an H5 page at ex-auth/index through the
 * identity flow, using scripted cameras. Before each test, the setup grants camera and storage
 * permissions and calls Cameras.install. It also sets system properties that name the pictures the
 * front and back cameras show; changing a property during a test changes what the camera shows
 * next. The lian_lian_switch MMKV value picks the path: with it removed, the face check runs
 * alone, and with "1" the card is scanned first. Success shows in the backend's IdentityRoutes
 * records, in the page's last loaded URL becoming the completion script, and in no loading dialog
 * being left.
 */
package h5;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lorritor.R;
import com.lorritor.ui.SuperActivity;
import com.welreno.zj.android.dialogfragment.LoadingDialogFragment;
import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.h5.JavascriptHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import auth.flow.AuthController;
import backend.IdentityRoutes;
import start.AppDriver;
import start.Cameras;

import static h5.H5Driver.next;
import static h5.H5Driver.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An H5 page's doctor_authentication checks the face before the front camera, or with the switch on scans
 * the ID card (front, then back), shows what was read for confirmation, checks liveness and compares the live face
 * with the card's portrait before committing the identity. The card and faces are pictures handed to the cameras
 * (src/test/resources/identity, the card's fields beside its pictures).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityFromH5Test {
    /**
     * The card pictures and their field files live here; the living.cards property is set to this
     * folder.
     */
    private static final File PICTURES = new File("src/test/resources/identity");
    /**
     * The page learns the flow has ended when this javascript: URL is loaded into its WebView; the
     * tests read it as the shadow's last loaded URL.
     */
    private static final String DONE = "javascript:completeAuthenticate()";

    @Before
    public void device() {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Cameras.install();
        System.setProperty("living.cards", PICTURES.getPath());
        System.setProperty("camera.front", picture("face.png"));
        // Cleared so the back camera shows no card until scanTheCard sets a picture.
        System.clearProperty("camera.back");
        ReflectionHelpers.setStaticField(AuthController.class, "lastClickTime", 0L); // as in a new process: no start a moment ago
    }

    @Test
    public void withTheSwitchOff_theFaceBeforeTheCameraIsChecked() throws Exception {
        MMKV.defaultMMKV().removeValueForKey("lian_lian_switch");
        Activity page = H5Driver.h5Page(H5Driver.workbench(), AppDriver.backend().baseUrl() + "ex-auth/index");

        send(H5Driver.bridge(page), "doctor_authentication", "{}");

        // With the switch off there is no card step. The flow must end with the completion script,
        // and the backend's face results must hold the logged-in uid.
        assertTrue(AppDriver.waitUntil(() -> DONE.equals(lastUrl(page)), 5000));
        assertTrue(identity().faceResults.containsValue(AppDriver.UID));
    }

    @Test
    public void withTheSwitchOn_theCardIsReadAndTheLiveFaceMatchesItsPortrait() throws Exception {
        // The stored record is compared by reference: a commit replaces the object kept for the
        // uid, so != before detects it.
        JsonObject before = identity().identities.get(AppDriver.UID);
        Activity page = openWithTheSwitchOn();
        SuperActivity flow = scanTheCard(page);
        // The confirmation must show the name and number read from the card.
        assertTrue(AppDriver.visibleTexts(flow).containsAll(java.util.List.of("林晓明", "110105199003072311")));

        checkTheLiveFace(flow);

        // Cameras.run keeps camera frames coming while it waits for the commit.
        assertTrue(Cameras.run(flow, () -> identity().identities.get(AppDriver.UID) != before, 10000));
        JsonObject committed = identity().identities.get(AppDriver.UID);
        assertEquals("110105199003072311", committed.get("idNumber").getAsString());
        assertEquals("北京市公安局朝阳分局", committed.get("issuingAuthority").getAsString());
        // The flow counts as done only when the page has the completion script, its loading dialog
        // is gone, and the flow activity is finishing.
        assertTrue(AppDriver.waitUntil(() -> DONE.equals(lastUrl(page)) && !loading(page) && flow.isFinishing(), 5000));
    }

    @Test
    public void anotherFaceIsRefused_andLeavingTheScanCancels() throws Exception {
        // The front camera now shows a different face from the card's portrait.
        System.setProperty("camera.front", picture("face-other.png"));
        JsonObject before = identity().identities.get(AppDriver.UID);
        Activity page = openWithTheSwitchOn();
        SuperActivity flow = scanTheCard(page);
        checkTheLiveFace(flow);

        // A refused face still finishes the flow and clears loading, but the record stays the very
        // same object and the completion script is not loaded.
        assertTrue(Cameras.run(flow, () -> flow.isFinishing() && !loading(page), 10000));
        assertSame(before, identity().identities.get(AppDriver.UID));
        assertNotEquals(DONE, lastUrl(page));

        // Starting again and pressing back on the first screen must cancel: loading goes away
        // within 2 s and the scan screen finishes.
        send(H5Driver.bridge(page), "doctor_authentication", "{\"doctorid\":\"20001\"}");
        assertTrue("the page waits for the flow", loading(page));
        Activity scan = AppDriver.launch(next());
        scan.onBackPressed();
        assertTrue(AppDriver.runUntil(() -> !loading(page), 2000));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void turningThePhoneOnTheConfirmation_theFlowGoesOn() throws Exception {
        JsonObject before = identity().identities.get(AppDriver.UID);
        Activity page = openWithTheSwitchOn();
        // The flow is built through a controller rather than launched by AppDriver, so it can be
        // recreated after the card scan.
        ActivityController<SuperActivity> screen = Robolectric.buildActivity(SuperActivity.class, next()).setup();
        scanTheCard(screen.get());
        // Recreated on the confirmation screen; the rest of the flow runs on the new instance and
        // must still reach the commit.
        SuperActivity flow = screen.recreate().get();

        checkTheLiveFace(flow);

        assertTrue(Cameras.run(flow, () -> identity().identities.get(AppDriver.UID) != before, 10000));
        assertTrue(AppDriver.waitUntil(() -> DONE.equals(lastUrl(page)) && !loading(page) && flow.isFinishing(), 5000));
    }

    private static Activity openWithTheSwitchOn() throws Exception {
        MMKV.defaultMMKV().encode("lian_lian_switch", "1");
        Activity page = H5Driver.h5Page(H5Driver.workbench(), AppDriver.backend().baseUrl() + "ex-auth/index");
        send(H5Driver.bridge(page), "doctor_authentication", "{\"doctorid\":\"20001\"}");
        // The loading dialog shows at once and stays until the flow ends.
        assertTrue("the page waits for the flow", loading(page));
        return page;
    }

    /** The card's front, then its back, held before the back camera, up to the confirmation of what was read. */
    private static SuperActivity scanTheCard(Activity page) throws Exception {
        return scanTheCard((SuperActivity) AppDriver.launch(next()));
    }

    private static SuperActivity scanTheCard(SuperActivity flow) throws Exception {
        String title = flow.getString(R.string.ocr_id_card_title);
        // Waits for the card screen's title, then ticks its consent box.
        assertTrue(Cameras.run(flow, () -> AppDriver.visibleTexts(flow).contains(title), 3000));
        agree(flow);
        // Each card side that is read shows up as a new backend session. Keeping the count from
        // before the front picture lets the wait detect the new session.
        int sessions = identity().sessions.size();
        System.setProperty("camera.back", picture("card-front.png"));
        assertTrue(Cameras.run(flow, () -> identity().sessions.size() > sessions, 20000));
        // The back picture replaces the front only after a session for the front exists.
        System.setProperty("camera.back", picture("card-back.png"));
        String confirm = flow.getString(R.string.ocr_result_title);
        assertTrue(Cameras.run(flow, () -> AppDriver.visibleTexts(flow).contains(confirm), 20000));
        return flow;
    }

    /** Confirms what was read, agrees, and faces the front camera until the flow has its living photo. */
    private static void checkTheLiveFace(SuperActivity flow) {
        // Taps confirm on the read result, then waits for the liveness screen's title and ticks
        // its consent box.
        AppDriver.clickText(flow, flow.getString(R.string.super_ok));
        String title = flow.getString(R.string.live_title);
        assertTrue(Cameras.run(flow, () -> AppDriver.visibleTexts(flow).contains(title), 3000));
        agree(flow);
        long living = livingPhotos();
        // The face step is done once there is one more session with a living photo than before.
        assertTrue(Cameras.run(flow, () -> livingPhotos() > living, 30000));
    }

    private static long livingPhotos() {
        // Counts the identity sessions whose map has a living_photo key.
        return identity().sessions.values().stream().filter(s -> s.containsKey("living_photo")).count();
    }

    private static void agree(Activity flow) {
        // Takes the first CheckBox shown. The assertion also needs performClick to report that a
        // click listener ran.
        View box = AppDriver.find(flow.getWindow().getDecorView(), v -> v instanceof CheckBox && v.isShown());
        assertTrue(box != null && box.performClick());
    }

    private static IdentityRoutes identity() {
        // The IOException is rethrown unchecked so this helper can be used inside lambdas.
        try {
            return IdentityRoutes.of(AppDriver.backend());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String picture(String name) {
        return new File(PICTURES, name).getPath();
    }

    private static String lastUrl(Activity page) {
        // The last URL the page's WebView loaded, as its Robolectric shadow records it.
        return shadowOf((WebView) AppDriver.find(page.getWindow().getDecorView(), v -> v instanceof WebView)).getLastLoadedUrl();
    }

    private static boolean loading(Activity page) {
        // Loading means a LoadingDialogFragment is attached to the page.
        return ((FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LoadingDialogFragment);
    }
}
