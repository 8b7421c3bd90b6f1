/*
 * An appointment's privacy-number call, run against the backend replacement. The test confirms an
 * order, fills the backend's binding map so the pool has no free number and expects a refusal
 * toast. It then clears the map and expects the bound number in the call dialog and the dialler to
 * open with it.
 */
package schedule;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welreno.zj.android.R;
import com.welreno.zj.android.calendar.CalendarApi;
import com.welreno.zj.android.calendar.dialog.AppointmentDetailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util3.ActivityStack;
import backend.CallRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.AppDriver.*;

/**
 * An appointment's privacy-number call: with no number of the pool free the backend's refusal shows; else the
 * number the backend binds for the counsellor and the client shows, and calling opens the dialler with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyNumberCallTest {

    @Test
    public void privacyNumberCall_refusedWhileNoneIsFree_thenDialsTheBoundNumber() throws Exception {
        Fragment tab = AppointmentTest.openTab();
        ActivityStack.addActivity(tab.requireActivity()); // as the home screen, the tab's host, adds itself
        boolean[] confirmed = {false};
        // The one-element array lets the lambda set a result that the wait condition below can
        // read.
        CalendarApi.scheduleConfirm("90001", (ok, msg) -> { confirmed[0] = ok; return kotlin.Unit.INSTANCE; });
        assertTrue(waitUntil(() -> confirmed[0], 5000));
        AppointmentDetailDialog sheet = AppointmentTest.openAppointment(tab, "来访者小林");
        // After the confirmation the sheet should show the order as waiting for consultation.
        assertTrue(AppointmentTest.shows(sheet, R.id.tv_order_state, "待咨询"));

        CallRoutes.privacyNumbers.put("17100000001", "13800000009,13900000009"); // another call holds the pool's number
        ScheduleDriver.pickRoute(tab.requireActivity(), sheet, "隐私号电话");
        assertTrue(waitUntil(() -> "暂无可用的隐私号，请稍后再试".equals(toast()), 5000));
        // A refusal leaves the appointment sheet open, so the same sheet is used for the retry.
        assertTrue(sheet.isShowing());

        CallRoutes.privacyNumbers.clear();
        ScheduleDriver.pickRoute(tab.requireActivity(), sheet, "隐私号电话");
        Dialog call = AppointmentTest.waitDialog();
        // The dialog groups the eleven digits as 3, 4 and 4.
        assertEquals("171 0000 0001", ((TextView) call.findViewById(R.id.axb_phone_number)).getText().toString());
        // Binding the number records the counsellor's and the client's numbers against it.
        assertEquals("13800000001,13900000001", CallRoutes.privacyNumbers.get("17100000001"));
        call.findViewById(R.id.axb_call).performClick();
        Intent dial = nextStartedActivity(2000);
        // ACTION_DIAL opens the dialler with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:17100000001", dial.getDataString());
    }

    /**
     * Reads a toast's text from its custom view's message field when it has a view, otherwise from
     * the text Robolectric recorded.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }
}
