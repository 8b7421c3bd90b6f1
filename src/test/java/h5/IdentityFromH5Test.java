package h5;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.lorritor.R;
import com.lorritor.ui.SuperActivity;
import com.welreno.zj.android.dialogfragment.LoadingDialogFragment;
import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.h5.JavascriptHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.H5Routes;
import start.AppDriver;

import static h5.H5Driver.next;
import static h5.H5Driver.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J55/J60: an H5 page's doctor_authentication starts the face check, or with the switch on the ID card scan and
 * liveness flow; no card is ever recognised here, and leaving the scan reaches the page's failure branch.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityFromH5Test {

    @Test
    public void doctorAuthentication_startsTheFaceCheck_orWithTheSwitchOnTheIdCardScanThatACancelEnds() throws Exception {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
        MMKV.defaultMMKV().removeValueForKey("lian_lian_switch");
        Activity page = H5Driver.h5Page(H5Driver.workbench(), AppDriver.backend().baseUrl() + "ex-auth/index");
        JavascriptHandler bridge = H5Driver.bridge(page);
        H5Routes h5 = H5Routes.of(AppDriver.backend());

        send(bridge, "doctor_authentication", "{}");
        assertTrue(AppDriver.waitUntil(() -> h5.certifyIds.values().stream().anyMatch(v -> v.startsWith("10001:{")), 5000));
        assertNull("the face SDK stand-in answers unavailable: no screen", AppDriver.nextStartedActivity(500));

        MMKV.defaultMMKV().encode("lian_lian_switch", "1");
        send(bridge, "doctor_authentication", "{\"doctorid\":\"20001\"}");
        assertTrue("the page waits for the flow", loading(page));
        Activity scan = AppDriver.launch(next());
        assertEquals(SuperActivity.class, scan.getClass());
        String title = scan.getString(R.string.ocr_id_card_title);
        assertTrue(AppDriver.runUntil(() -> AppDriver.visibleTexts(scan).stream().anyMatch(t -> t.trim().equals(title)), 2000));

        scan.onBackPressed();
        assertTrue(AppDriver.runUntil(() -> !loading(page), 2000));
        assertTrue(scan.isFinishing());
    }

    private static boolean loading(Activity page) {
        return ((FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LoadingDialogFragment);
    }
}
