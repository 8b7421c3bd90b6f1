/*
 * Two tests of how the home screen's schedule tab leads from an offline appointment's store to a
 * navigation app. The first test grants location permissions, enables the network provider,
 * installs one map app and feeds a simulated location fix. It then checks that the location helper
 * records the city the backend's reverse geocoder returns, that the appointment sheet shows a
 * distance, and that picking the installed app in the chooser starts a route intent for its
 * package. The second test opens the chooser, rebuilds the home screen, and expects the rebuilt
 * screen to hold no chooser.
 */
package schedule;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.calendar.dialog.AppointmentDetailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.location.BaiduLocationHelper;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppDriver.*;

/** From the home screen's 日程 tab, the store of an offline appointment is reached through the navigation-app chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class NavigationTest {

    @Test
    public void storeLocation_opensTheChosenNavigationApp() throws Exception {
        BackendServer backend = backend();
        Application app = ApplicationProvider.getApplicationContext();
        // Without both location grants the app's location request would not run and no fix would
        // arrive.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(gaode);

        // The home screen's schedule tab locates the counsellor; the backend answers the reverse geocoding.
        BaiduLocationHelper.Companion.setLastLocation(null); // as a new process starts
        ScheduleDriver.login();
        ((MyApplication) app).initThirdPartySdks();
        MainActivity home = ScheduleDriver.home();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9080);
        here.setLongitude(116.3975);
        shadowOf(locations).simulateLocation(here);
        // The fix reaches the helper asynchronously, so the test polls for up to 5000 ms.
        assertTrue(waitUntil(() -> BaiduLocationHelper.Companion.getLastLocation() != null, 5000));
        assertEquals("北京市", BaiduLocationHelper.Companion.getLastLocation().getCity());
        // The backend records each request it serves as method, path and status.
        assertTrue(backend.served.contains("GET /geocoder 200"));

        AppointmentDetailDialog sheet = ScheduleDriver.openAppointment(home, "来访者小周");
        // The distance is filled in after the sheet opens, so the test waits until it reads as
        // digits and dots followed by km.
        assertTrue(waitUntil(() -> ((TextView) sheet.findViewById(R.id.tv_distance)).getText().toString().matches("距你[0-9.]+km"), 5000));
        assertEquals("北京市朝阳区建国路88号-3号咨询室", ((TextView) sheet.findViewById(R.id.tv_store_address)).getText().toString());
        sheet.findViewById(R.id.ll_location).performClick();

        DialogFragment chooser = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SELECT_NAVI_MAP");
        assertEquals("百度地图（安装）", ((TextView) chooser.getView().findViewById(R.id.tv_baidu_map)).getText().toString());
        assertEquals("高德地图", ((TextView) chooser.getView().findViewById(R.id.tv_gaode_map)).getText().toString());
        chooser.getView().findViewById(R.id.tv_gaode_map).performClick();
        // Waits up to 2000 ms for the activity the chooser starts.
        Intent route = nextStartedActivity(2000);
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route URI is expected to carry the store's latitude as dlat, so only its leading
        // digits are checked.
        assertTrue(route.getDataString(), route.getDataString().startsWith("amapuri://route/plan/?sourceApplication=welreno&dlat=39.9"));
    }

    @Test
    public void chooser_openWhenThePhoneTurns_closesAndTheHomeIsRebuilt() throws Exception {
        // Setting the last location beforehand lets the tab skip the permission and provider setup
        // of the first test.
        com.welreno.zj.android.bean.BaiDuLocation here = new com.welreno.zj.android.bean.BaiDuLocation();
        here.setLatitude(39.9080);
        here.setLongitude(116.3975);
        BaiduLocationHelper.Companion.setLastLocation(here);
        ScheduleDriver.login();
        ((MyApplication) ApplicationProvider.getApplicationContext()).initThirdPartySdks();
        MainActivity home = ScheduleDriver.home();
        AppointmentDetailDialog sheet = ScheduleDriver.openAppointment(home, "来访者小周");
        assertTrue(waitUntil(() -> ((TextView) sheet.findViewById(R.id.tv_store_address)).getText().toString().startsWith("北京市"), 5000));
        sheet.findViewById(R.id.ll_location).performClick();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("SELECT_NAVI_MAP") != null);

        home.recreate();
        // Idling the main looper runs the destroy and re-create that recreate() has queued.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.isDestroyed());
        // The rebuilt home screen is expected on top of the app's activity stack.
        MainActivity turned = (MainActivity) app.util3.ActivityStack.getTopActivityOrNull();
        assertTrue(waitUntil(() -> turned.getSupportFragmentManager().findFragmentByTag("SELECT_NAVI_MAP") == null, 2000));
    }
}
