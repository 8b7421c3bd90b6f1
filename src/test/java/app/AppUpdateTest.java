/*
 * Checks that the release record served by the backend drives the update dialog on the home
 * screen. A shared helper logs in, starts the third-party SDKs and edits the release's version and
 * update flag before the home activity is built. It then waits for the dialog and checks its
 * version label. The tests confirm a forced update, which downloads the package and starts the
 * installer; dismiss an optional update without any download; or make the check fail and require
 * the main looper to keep running.
 */
package app;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.utils.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.AppRoutes;
import backend.BackendServer;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer version offered by the backend shows the update dialog on the home shell. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private static Dialog updateDialogFor(BackendServer backend, String ver, String updateFlag) throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        // The release object is edited in place, so this must happen before the home activity is
        // built below, or the check could read the old values.
        JsonObject release = AppRoutes.of(backend).release;
        release.addProperty("ver", ver);
        release.addProperty("updateFlag", updateFlag);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both conditions are needed because the latest dialog may be another kind, or an update
        // dialog not yet showing; the wait gives up after ten seconds and its result is asserted.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The label prefixes the version with "v", so "1.2.0" must read "v1.2.0".
        assertEquals("v" + ver, ((TextView) dialog.findViewById(R.id.text_version)).getText().toString());
        return dialog;
    }

    @Test
    public void forcedUpdate_downloadsThePackageAndOpensTheInstaller() throws Exception {
        BackendServer backend = AppDriver.backend();
        Dialog dialog = updateDialogFor(backend, "1.2.0", "1");
        // Flag "1" makes the update forced, so the close icon must be hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());

        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowApplication shadow = shadowOf(AppDriver.app());
        // A one-element array lets the polling lambda keep the intent it finds, since a lambda can
        // only capture effectively final locals.
        Intent[] install = new Intent[1];
        assertTrue(AppDriver.waitUntil(() -> {
            Intent next = shadow.getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns, so starts other than
            // ACTION_VIEW are consumed and skipped until the installer's intent arrives.
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            return install[0] != null;
        }, 10000));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The intent's data points at the saved file, whose bytes must equal the body the backend
        // serves for version 1.2.0.
        assertEquals("package 1.2.0", new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), "UTF-8"));
        assertFalse(dialog.isShowing());
        assertTrue(backend.served.contains("GET /site/apk/1.2.0.apk 200"));
    }

    @Test
    public void notNow_closesTheDialogWithoutDownloading() throws Exception {
        BackendServer backend = AppDriver.backend();
        Dialog dialog = updateDialogFor(backend, "1.1.0", "0");
        dialog.findViewById(R.id.iv_close).performClick();
        // The condition never holds, so this only waits a full second for any download to begin;
        // its result is ignored.
        AppDriver.waitUntil(() -> false, 1000);
        assertFalse(dialog.isShowing());
        assertFalse(backend.served.stream().anyMatch(s -> s.contains("/site/apk/")));
    }

    @Test
    public void aFailedUpdateCheck_leavesTheHomeRunning() throws Exception {
        BackendServer backend = AppDriver.backend();
        // route returns the handler it replaces; a throwing handler makes the backend answer 500,
        // as the log check below shows.
        BackendServer.Route check = backend.route("site/cmd", r -> {
            throw new IllegalStateException("server error");
        });
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        java.util.List<Throwable> uncaught = new java.util.ArrayList<>();
        // Errors thrown by callbacks on this thread are collected here instead of ending the test,
        // so the assertion below can list them.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(AppDriver.waitUntil(() -> backend.served.contains("POST /site/cmd 500"), 5000));
            AppDriver.waitUntil(() -> false, 500);
            assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
            backend.route("site/cmd", check);
        }
    }
}
