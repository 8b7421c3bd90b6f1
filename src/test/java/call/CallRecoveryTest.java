package call;

import com.welreno.zj.android.av_manager.av.ConfideAudioHomeActivity;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.CallRoutes;
import call2.CallChecker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static start.AppDriver.*;

/**
 * When the app comes to the front it asks the backend for a call still ringing for the counsellor and
 * opens its confide call page; with none ringing it opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRecoveryTest {

    @Test
    public void aCallStillRinging_reopensTheConfidePage() throws Exception {
        CallDriver.login();
        String channel = "confide_" + System.nanoTime();
        CallRoutes.placeCall(String.valueOf(UID), channel, CallDriver.CLIENT_UID, "来访者小周", 1500, 1800);
        // What the app does when one of its screens comes to the front.
        CallChecker.INSTANCE.checkCall(Robolectric.buildActivity(Activity.class).setup().get(), null, 0, null);
        ConfideAudioHomeActivity page = next(ConfideAudioHomeActivity.class, 5000);
        assertNotNull(withText(page.getWindow().getDecorView(), "来访者小周"));
    }

    @Test
    public void noCallRinging_opensNothing() throws Exception {
        CallDriver.login();
        CallRoutes.pendingCalls.clear();
        CallChecker.INSTANCE.checkCall(Robolectric.buildActivity(Activity.class).setup().get(), null, 0, null);
        runUntil(() -> false, 1500);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
