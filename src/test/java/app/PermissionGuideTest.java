/*
 * Drives the counsellor's permission guide and the consult check dialog. One test walks from
 * account settings to the background-permission guide, captures the battery-optimisation request
 * it starts, grants it through the shadow power manager and delivers the result. The others build
 * the home through a helper that switches the check on and reports 8 GiB of memory, then call the
 * workbench's Flutter channel so the check dialog opens. They check its goods and open-time
 * labels, which must refresh on resume and keep their values when the config fails. The dialog
 * must also be dropped when the activity is recreated, and the main thread must keep running while
 * the server holds the permission request.
 */
package app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.account_setting.AccountSettingActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.flutter.fragment.WorkbenchFlutterFragment;
import com.welreno.zj.android.permission.BackgroudPermissionSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.CalendarRoutes;
import backend.GoodsRoutes;
import h5.H5Driver;
import io.flutter.plugin.common.MethodChannel;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the settings, the permission guide asks the system for the battery whitelist and shows it granted; the
 * workbench's check before taking consults shows the counsellor's goods and open times.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    @Test
    public void whitelistRequestedFromTheGuide_showsGranted() throws Exception {
        AppDriver.login();
        Activity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_permissionSet).performClick();
        // The click must start the guide within two seconds; AppDriver.launch then builds that
        // activity from the intent.
        Intent next = AppDriver.nextStartedActivity(2000);
        assertEquals(BackgroudPermissionSetActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = AppDriver.launch(next);
        TextView label = guide.findViewById(R.id.tv_setWhiteList);
        // Before the request, the whitelist label must not show the granted text.
        assertNotEquals("已开启", label.getText().toString());

        guide.findViewById(R.id.rl_whiteList).performClick();
        // The guide starts the system screen for a result, so the intent comes from the for-result
        // queue.
        Intent request = shadowOf(guide).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        // The request names the app through a "package:" URI that carries its own package name.
        assertEquals("package:" + guide.getPackageName(), request.getDataString());
        // The system grants it; the guide reads it back when the request returns.
        shadowOf((PowerManager) guide.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(guide.getPackageName(), true);
        // Delivering the result makes the guide read the power manager again, so the same label
        // must now show the granted text.
        shadowOf(guide).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("已开启", label.getText().toString());
    }

    /** The logged-in home on a phone with memory enough for consults, the workbench's consult check switched on. */
    private static ActivityController<MainActivity> consultCheckHome() throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        // The switch is written to the default MMKV before the home is built, so it is already on
        // when the workbench asks.
        MMKV.defaultMMKV().encode("confide_switch_check_enable", "1"); // the seed's check_phone_performance, as the start keeps it
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 8L << 30 is 8 × 1 073 741 824 = 8 589 934 592 bytes, that is 8 GiB of total memory.
        memory.totalMem = 8L << 30;
        // From now on getMemoryInfo reports this total, so the memory part of the check passes.
        shadowOf((ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The controller is returned so that tests can later drive pause, resume or recreate.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void consultCheckFromTheWorkbench_showsTheCounsellorsGoodsAndOpenTimes() throws Exception {
        ActivityController<MainActivity> controller = consultCheckHome();
        MainActivity home = controller.get();
        // The workbench fragment's Flutter view carries the method channel that the calls below go
        // through.
        WorkbenchFlutterFragment workbench = H5Driver.workbench(home);

        // The workbench's Flutter page asks before taking consults; without the camera the check dialog opens.
        new MethodChannel(workbench.getMFlutterView(), "workbench/channel/native/get").invokeMethod("checkDeviceIsLimit", "咨询");
        // The dialog is found by its fragment tag, and the wait allows five seconds for it to be
        // added.
        assertTrue(AppDriver.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("checkPhone") != null, 5000));
        DialogFragment check = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("checkPhone");
        TextView goods = check.requireDialog().findViewById(R.id.tv_goods_status);
        TextView times = check.requireDialog().findViewById(R.id.tv_times_status);
        // The seed counsellor has a product on the shelf and open times ahead.
        assertTrue(AppDriver.waitUntil(() -> "已发布".equals(goods.getText().toString()) && "已添加".equals(times.getText().toString()), 5000));

        // Taken off the shelf and with the open times cleared, the dialog shows both still to do when the app comes back.
        BackendServer backend = AppDriver.backend();
        // Setting status 0 on every product the backend holds leaves no published goods.
        GoodsRoutes.of(backend).products.values().forEach(p -> p.addProperty("status", 0));
        // Uid 10001 is the seed counsellor; clearing its open times leaves the time check with
        // nothing.
        CalendarRoutes.of(backend).doctor(backend.state.userByUid("10001")).openTimes.clear();
        // Pause then resume is the return to the app that refreshes the dialog; the label views
        // captured earlier must show both to-do texts.
        controller.pause().resume();
        assertTrue(AppDriver.waitUntil(() -> "去发布".equals(goods.getText().toString()) && "去添加".equals(times.getText().toString()), 5000));
    }

    @Test
    public void consultCheck_whoseConfigFailsOnReturn_leavesTheAppRunning() throws Exception {
        ActivityController<MainActivity> controller = consultCheckHome();
        MainActivity home = controller.get();
        new MethodChannel(H5Driver.workbench(home).getMFlutterView(), "workbench/channel/native/get").invokeMethod("checkDeviceIsLimit", "咨询");
        assertTrue(AppDriver.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("checkPhone") != null, 5000));
        TextView goods = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("checkPhone")).requireDialog().findViewById(R.id.tv_goods_status);
        assertTrue(AppDriver.waitUntil(() -> "已发布".equals(goods.getText().toString()), 5000));

        // Back in the app while the server fails the config: the dialog keeps what it showed.
        BackendServer backend = AppDriver.backend();
        // The wildcard covers the config's last path segment, which the log check below matches
        // with \w+.
        String path = "counselor/doctor/v1/work-bench/popup-config/*";
        BackendServer.Route config = backend.route(path, r -> {
            throw new IllegalStateException("server error");
        });
        List<Throwable> uncaught = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread
        try {
            controller.pause().resume();
            // Only a 500 answer on a single word-character segment counts as the failed config
            // request.
            assertTrue(AppDriver.waitUntil(() -> backend.served.stream().anyMatch(s -> s.matches("GET /counselor/doctor/v1/work-bench/popup-config/\\w+ 500")), 5000));
            AppDriver.waitUntil(() -> false, 500);
            assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
            // The label must keep the value it showed before the failed refresh.
            assertEquals("已发布", goods.getText().toString());
        } finally {
            backend.route(path, config);
        }
    }

    @Test
    public void consultCheck_openWhenThePhoneTurns_closesAndTheHomeIsRebuilt() throws Exception {
        MainActivity home = consultCheckHome().get();
        new MethodChannel(H5Driver.workbench(home).getMFlutterView(), "workbench/channel/native/get").invokeMethod("checkDeviceIsLimit", "咨询");
        assertTrue(AppDriver.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("checkPhone") != null, 5000));

        // recreate destroys this instance and builds a new one, as a turn of the phone does.
        home.recreate();
        // Idling the main looper runs the pending lifecycle work, so the old instance is already
        // destroyed when the next line checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.isDestroyed());
        // The new instance is taken from the top of the activity stack.
        MainActivity turned = (MainActivity) app.util3.ActivityStack.getTopActivityOrNull();
        // The check dialog must not come back in the new instance's fragment manager.
        assertTrue(AppDriver.waitUntil(() -> turned.getSupportFragmentManager().findFragmentByTag("checkPhone") == null, 2000));
    }

    @Test
    public void consultCheck_whileThePermissionRequestIsSlow_leavesTheMainThreadRunning() throws Exception {
        MainActivity home = consultCheckHome().get();
        WorkbenchFlutterFragment workbench = H5Driver.workbench(home);

        // The server holds the permission request until the test lets it go (3 s at most).
        BackendServer backend = AppDriver.backend();
        String path = "counselor/capacity/listDoctorServiceSwitchPermissions";
        CountDownLatch slow = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        // A one-element array lets the handler reach the route it replaced, which is only known
        // once backend.route returns.
        BackendServer.Route[] permissions = new BackendServer.Route[1];
        permissions[0] = backend.route(path, r -> {
            try {
                // await gives up after three seconds, so a latch that is never released cannot
                // hold the request longer than that.
                slow.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // This restores the interrupt flag that await cleared; the request is still
                // answered.
                Thread.currentThread().interrupt();
            }
            answered.set(true);
            // permissions[0] now holds the replaced route, so the held request still gets its
            // normal answer.
            return permissions[0].answer(r);
        });
        try {
            new MethodChannel(workbench.getMFlutterView(), "workbench/channel/native/get").invokeMethod("checkDeviceIsLimit", "咨询");
            boolean[] ranWhileWaiting = {false};
            // The posted task records whether the request was still unanswered when the main
            // looper reached the task.
            new Handler(Looper.getMainLooper()).post(() -> ranWhileWaiting[0] = !answered.get());
            // idle runs the queued main-looper tasks, so the posted task has run before the
            // assertion reads its result.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("the main thread ran on while the request was held", ranWhileWaiting[0]);
            // Releasing the latch lets the request answer, after which the dialog must open.
            slow.countDown();
            assertTrue(AppDriver.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("checkPhone") != null, 5000));
        } finally {
            // A second countDown has no further effect when the count is already zero, and it
            // releases the handler if an assertion failed before the first.
            slow.countDown();
            backend.route(path, permissions[0]);
        }
    }
}
