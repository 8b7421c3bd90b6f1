package app;

import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import app.model.UserSession;
import backend.BackendServer;
import start.AppDriver;

import static org.junit.Assert.assertTrue;

/** J4: the home shell sends its heartbeat, and going to the background and back reports the use status. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    @Test
    public void heartbeatAndForegroundBackgroundReachTheBackend() throws Exception {
        BackendServer backend = AppDriver.backend();
        UserSession session = AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Map<String, Object> reports = backend.state.reports.computeIfAbsent(Integer.parseInt(session.getUid()),
                uid -> new java.util.concurrent.ConcurrentHashMap<>());
        assertTrue("the heartbeat", AppDriver.waitUntil(() -> reports.containsKey("heartbeatAt"), 10000));
        // The use-status strategy is the backend's config, loaded by the home shell.
        assertTrue(AppDriver.waitUntil(() -> Integer.valueOf(1).equals(app.prefs.AppPrefs.getPendingCount()), 5000));

        home.pause().stop();
        assertTrue("to the background", AppDriver.waitUntil(() -> "2".equals(reports.get("useStatus")), 5000));
        home.start().resume();
        assertTrue("back to the foreground", AppDriver.waitUntil(() -> "1".equals(reports.get("useStatus")), 5000));
    }
}
