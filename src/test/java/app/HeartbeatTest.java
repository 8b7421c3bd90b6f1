/*
 * Checks the home screen's heartbeat and its use-status reports to the backend. Each test logs in,
 * starts the SDKs and builds the home activity, then polls the per-user map of reports that the
 * backend keeps. Moving the activity through pause/stop and start/resume must turn the use status
 * to "2" and back to "1". With a one-second heartbeat, the status must stay "2" while the app is
 * in the background. A failing device upload must leave the main looper running.
 */
package app;

import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.UserSession;
import backend.BackendServer;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home shell sends its heartbeat, and going to the background and back reports the use status. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    @Test
    public void heartbeatAndForegroundBackgroundReachTheBackend() throws Exception {
        BackendServer backend = AppDriver.backend();
        UserSession session = AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // computeIfAbsent returns the backend's map for this uid, creating one if none exists yet,
        // so the lambdas below poll one map that can be written while they read it.
        Map<String, Object> reports = backend.state.reports.computeIfAbsent(Integer.parseInt(session.getUid()),
                uid -> new java.util.concurrent.ConcurrentHashMap<>());
        assertTrue("the heartbeat", AppDriver.waitUntil(() -> reports.containsKey("heartbeatAt"), 10000));
        // The use-status strategy is the backend's config, loaded by the home shell.
        assertTrue(AppDriver.waitUntil(() -> Integer.valueOf(1).equals(app.prefs.AppPrefs.getPendingCount()), 5000));

        // Pause then stop is the order in which Android backgrounds an activity; the status must
        // read "2" within five seconds.
        home.pause().stop();
        assertTrue("to the background", AppDriver.waitUntil(() -> "2".equals(reports.get("useStatus")), 5000));
        // Start then resume reverses it, and the status must come back to "1".
        home.start().resume();
        assertTrue("back to the foreground", AppDriver.waitUntil(() -> "1".equals(reports.get("useStatus")), 5000));
    }

    @Test
    public void inTheBackground_theHeartbeatStops() throws Exception {
        BackendServer backend = AppDriver.backend();
        UserSession session = AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        // The setting is global, so the finally block puts back 60 seconds for the tests that
        // follow.
        app.prefs.AppPrefs.setCountdownSeconds(1); // a heartbeat every second
        try {
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            Map<String, Object> reports = backend.state.reports.computeIfAbsent(Integer.parseInt(session.getUid()),
                    uid -> new java.util.concurrent.ConcurrentHashMap<>());
            assertTrue(AppDriver.waitUntil(() -> reports.containsKey("heartbeatAt"), 10000));
            assertTrue(AppDriver.waitUntil(() -> Integer.valueOf(1).equals(app.prefs.AppPrefs.getPendingCount()), 5000));
            home.pause().stop();
            assertTrue(AppDriver.waitUntil(() -> "2".equals(reports.get("useStatus")), 5000));
            // The pause spans two one-second heartbeat periods, after which the status must still
            // read "2".
            AppDriver.waitUntil(() -> false, 2500);
            assertEquals("still reported as in the background", "2", reports.get("useStatus"));
        } finally {
            app.prefs.AppPrefs.setCountdownSeconds(60);
        }
    }

    @Test
    public void aFailedPermissionReport_leavesTheHomeShellRunning() throws Exception {
        BackendServer backend = AppDriver.backend();
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        // A throwing handler makes the upload answer 500; the handler it replaces is put back in
        // the finally block.
        BackendServer.Route upload = backend.route("counselor/device/upload", r -> {
            throw new IllegalStateException("server error");
        });
        List<Throwable> uncaught = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(AppDriver.waitUntil(() -> backend.served.contains("POST /counselor/device/upload 500"), 10000));
            // Half a second more lets any failure callback run on the main looper before the
            // check.
            AppDriver.waitUntil(() -> false, 500);
            assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
        } finally {
            backend.route("counselor/device/upload", upload);
        }
    }
}
