/*
 * Checks the floating reminder that the home screen shows for an appointment about to start. Each
 * test moves the seed appointment's times in the backend's calendar before the home activity is
 * built and registers the float library's lifecycle provider by hand. It then waits until the
 * float with the helper's tag shows. The first test checks the float's texts, and that its start
 * button opens the order page, moves the service to status 99 and removes the float. The second
 * makes the start request fail and requires the main looper to keep running.
 */
package app;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.utils.LifecycleProvider;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.view.floatview.ConsultOrderTimeFloatViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.CalendarRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** An appointment about to start floats its reminder over the home shell; starting it opens the order and starts the service. */
@RunWith(RobolectricTestRunner.class)
public class FloatReminderTest {

    @Test
    public void dueAppointmentFloatsOverHome_andStartOpensTheOrderAndStartsTheService() throws Exception {
        BackendServer backend = AppDriver.backend();
        AppDriver.login();
        // The seed's confirmed face-to-face appointment (order 80002 of 来访者小周) now starts in five minutes.
        CalendarRoutes calendar = CalendarRoutes.of(backend);
        // The service is looked up by id in the calendar of the logged-in counsellor; get() throws
        // if no service 90002 is there, which fails the test at once.
        CalendarRoutes.Service due = calendar.doctor(backend.state.userByUid(String.valueOf(AppDriver.UID))).services.stream()
                .filter(s -> s.serviceId.equals("90002")).findFirst().get();
        // Start is five minutes ahead (300 000 ms) and end 50 minutes later (3 000 000 ms), so the
        // duration label below must read 50 minutes.
        due.start = System.currentTimeMillis() + 5 * 60_000;
        due.end = due.start + 50 * 60_000;

        // The system creates the manifest's providers (the float library's activity tracker) as the process starts; Robolectric doesn't.
        Robolectric.setupContentProvider(LifecycleProvider.class);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait allows ten seconds for the calendar to load and the float with the helper's tag
        // to appear.
        assertTrue("the reminder floats", AppDriver.waitUntil(() -> EasyFloat.isShow(ConsultOrderTimeFloatViewHelper.TAG), 10000));
        View reminder = EasyFloat.getAppFloatView(ConsultOrderTimeFloatViewHelper.TAG);
        // The float's root view is the home window's decor view, so it is drawn inside the
        // activity's window and not in a separate system window.
        assertSame(home.getWindow().getDecorView(), reminder.getRootView());
        assertEquals("来访者小周", ((TextView) reminder.findViewById(R.id.tvOrderInfo)).getText().toString());
        assertEquals("当面", ((TextView) reminder.findViewById(R.id.tvOrderType)).getText().toString());
        assertEquals("50分钟", ((TextView) reminder.findViewById(R.id.tvOrderTime)).getText().toString());
        TextView start = reminder.findViewById(R.id.btn_start);
        assertEquals("开始咨询", start.getText().toString());

        start.performClick();
        // The click must start the next activity within two seconds, and it must be the H5 page.
        Intent opened = AppDriver.nextStartedActivity(2000);
        assertEquals(NewH5Activity.class.getName(), opened.getComponent().getClassName());
        // The page URL must name order 80002, the seed order behind this appointment.
        assertTrue(((H5Params) opened.getSerializableExtra("h5Params")).getUrl().endsWith("wb/order/detail?orderid=80002&hidebar=1"));
        // The test holds the backend's own Service object, so it can poll the status that the
        // start request writes; 99 is the value expected after the start.
        assertTrue("face to face: the service starts", AppDriver.waitUntil(() -> due.status == 99, 5000));
        // Checked only after the status changed, so the float must be gone once the service has
        // started.
        assertFalse(EasyFloat.isShow(ConsultOrderTimeFloatViewHelper.TAG));
    }

    @Test
    public void aFailedStartOfTheService_leavesTheAppRunning() throws Exception {
        BackendServer backend = AppDriver.backend();
        AppDriver.login();
        CalendarRoutes.Service due = CalendarRoutes.of(backend).doctor(backend.state.userByUid(String.valueOf(AppDriver.UID))).services.stream()
                .filter(s -> s.serviceId.equals("90002")).findFirst().get();
        // Status, start and end are all set before the home activity is built, so the first
        // calendar the backend serves already carries them.
        due.status = 2;
        due.start = System.currentTimeMillis() + 5 * 60_000;
        due.end = due.start + 50 * 60_000;
        // The wildcard matches any order id; the replaced handler is kept and restored in the
        // finally block.
        BackendServer.Route start = backend.route("consult/doctors/orders/*/services/start", r -> {
            throw new IllegalStateException("server error");
        });
        List<Throwable> uncaught = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread
        try {
            Robolectric.setupContentProvider(LifecycleProvider.class);
            Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(AppDriver.waitUntil(() -> EasyFloat.isShow(ConsultOrderTimeFloatViewHelper.TAG), 10000));
            EasyFloat.getAppFloatView(ConsultOrderTimeFloatViewHelper.TAG).findViewById(R.id.btn_start).performClick();
            // The log entry names order 80002 and status 500, which shows the click reached the
            // failing handler.
            assertTrue(AppDriver.waitUntil(() -> backend.served.contains("POST /consult/doctors/orders/80002/services/start 500"), 5000));
            // A half-second pause with a condition that never holds lets failure callbacks run
            // before the check.
            AppDriver.waitUntil(() -> false, 500);
            assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
            backend.route("consult/doctors/orders/*/services/start", start);
        }
    }
}
