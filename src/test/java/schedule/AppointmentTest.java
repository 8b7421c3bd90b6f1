/*
 * Exercises the schedule tab's appointment flows end to end. Each test logs in through
 * ScheduleDriver, opens the tab and waits for its counter. It then finds a client's row in the
 * month list, taps it, and works the AppointmentDetailDialog or the booking sheet opened from an
 * empty hour. Checks cover both the sheet's text and the backend's stored CalendarRoutes.Service,
 * read by service id. Several checks call ApiClient or CalendarApi directly to see the backend's
 * refusals. Dialogs are found through ShadowDialog's latest dialog and fragment tags, and timing
 * relies on AppDriver's waitUntil and later.
 */
package schedule;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obtenia.calendar.EventAdapter;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.calendar.CalendarApi;
import com.welreno.zj.android.calendar.OneDayFragment;
import com.welreno.zj.android.calendar.ScheduleFragment;
import com.welreno.zj.android.calendar.adapter.SelectOrderAdapter;
import com.welreno.zj.android.calendar.dialog.DkReservationDialog;
import com.welreno.zj.android.calendar.dialog.SelectOrderDialog;
import com.welreno.zj.android.calendar.adapter.ServiceMethodAdapter;
import com.welreno.zj.android.calendar.dialog.AppointmentDetailDialog;
import com.welreno.zj.android.h5.H5Params;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import de.greenrobot.event.EventBus;
import event.OrderRefreshEvent;
import backend.BackendServer;
import backend.CalendarRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.AppDriver.*;

/** An appointment handled from its detail sheet (confirmed from the home screen's 日程 tab) is stored by the backend and shown again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppointmentTest {

    @Test
    public void startAndEndEarly_areStoredAndShown() throws Exception {
        // Logs in and opens a fresh tab, then opens the sheet for the named client's row.
        AppointmentDetailDialog sheet = openAppointment("来访者小周");
        assertTrue(shows(sheet, R.id.tv_order_state, "待咨询"));

        sheet.findViewById(R.id.btn_start_consultation).performClick();
        assertTrue(shows(sheet, R.id.tv_order_state, "服务中"));
        assertEquals(99, service("90002").status);

        // Ending long before the booked time asks why first.
        sheet.findViewById(R.id.btn_over_consultation).performClick();
        Dialog reason = waitDialog();
        assertTrue(((TextView) reason.findViewById(R.id.tv_content)).getText().toString().endsWith("请说明结束原因"));
        // Showing the reason dialog must not end the service yet: the stored status is the same as
        // right after starting.
        assertEquals(99, service("90002").status);
        Map<String, Object> end = new HashMap<>();
        end.put("id", "90002");
        // Calls the backend directly, as the reason dialog would. With only the service id in the
        // body, the request is refused with this message. The first argument is the order id that
        // the booking test picks for the same client.
        assertEquals("请填写提前结束的原因", ApiClient.endService2("80002", end).toBlocking().first().msg);
        end.put("reason", "来访者临时有事");
        // With a reason added, the same request succeeds with code "200".
        assertEquals("200", ApiClient.endService2("80002", end).toBlocking().first().code);
        EventBus.getDefault().post(new OrderRefreshEvent()); // the sheet reloads its order
        assertTrue(shows(sheet, R.id.tv_order_state, "已完成"));
        assertEquals("来访者临时有事", service("90002").reason);
    }

    @Test
    public void cancelWithReason_isStoredAndTheTabReloads() throws Exception {
        Fragment tab = openTab();
        // The tab is kept here because its counter is checked after the cancel.
        AppointmentDetailDialog sheet = openAppointment(tab, "来访者小周");
        sheet.findViewById(R.id.tv_more_action).performClick();
        // The popup exists only after the tap on 更多 above. more asserts that it is showing.
        more(sheet).getContentView().findViewById(R.id.tv_cancel_reservation).performClick();
        Dialog cancel = waitDialog();
        cancel.findViewById(R.id.tv_sure).performClick(); // no reason: refused by the dialog
        // The status stays at its previous stored value, so nothing reached the backend.
        assertEquals(2, service("90002").status);
        ((EditText) cancel.findViewById(R.id.et_reason)).setText("时间冲突");
        cancel.findViewById(R.id.tv_sure).performClick();

        assertTrue(shows(sheet, R.id.tv_order_state, "已取消"));
        assertEquals(5, service("90002").status);
        assertEquals("时间冲突", service("90002").reason);
        // The tab reloads: nothing is left to serve today.
        assertTrue(waitUntil(() -> "0".equals(ScheduleDriver.text(tab.getView(), R.id.tv_dfw_number)), 5000));
    }

    @Test
    public void serviceMethod_isChangedAndShown() throws Exception {
        AppointmentDetailDialog sheet = openAppointment("来访者小周");
        assertTrue(shows(sheet, R.id.tv_consult_method, "50分钟/面对面咨询"));
        sheet.findViewById(R.id.tv_modify_service_mode).performClick();
        Dialog methods = waitDialog();
        ServiceMethodAdapter adapter = (ServiceMethodAdapter) ((RecyclerView) methods.findViewById(R.id.rv_consult_method)).getAdapter();
        // Calls the list's click listener directly with a null view, as a tap on row 1 would.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1); // 语音咨询
        methods.findViewById(R.id.tv_confirm).performClick();

        assertTrue(shows(sheet, R.id.tv_consult_method, "50分钟/语音咨询"));
        // The stored service type is checked alongside the text the sheet shows.
        assertEquals(2, service("90002").serviceType);
    }

    @Test
    public void evaluationReminder_isSentOnce() throws Exception {
        AppointmentDetailDialog sheet = openAppointment("来访者小陈");
        assertTrue(shows(sheet, R.id.tv_order_state, "已完成"));
        sheet.findViewById(R.id.tv_more_action).performClick();
        View remind = more(sheet).getContentView().findViewById(R.id.tv_reminder_evaluation);
        remind.performClick();
        // The backend counts reminders per service. The poll waits for the first one to be stored.
        assertTrue(waitUntil(() -> service("90003").evaluationAlerts == 1, 5000));
        remind.performClick(); // a second reminder is refused
        later(500);
        // After half a second the count is still 1, so the second tap was not stored.
        assertEquals(1, service("90003").evaluationAlerts);
    }

    @Test
    public void confirm_fromTheHomeScreensSheet_isStoredAndShownInTheList() throws Exception {
        // This test goes through the home screen instead of openTab, so it logs in and builds
        // MainActivity itself.
        ScheduleDriver.login();
        ((MyApplication) app()).initThirdPartySdks();
        MainActivity home = ScheduleDriver.home();
        AppointmentDetailDialog sheet = ScheduleDriver.openAppointment(home, "来访者小林");
        assertTrue(shows(sheet, R.id.tv_order_state, "待确认"));
        // The start button's view also serves as the confirm button for an unconfirmed
        // appointment, so its label is checked before the tap.
        TextView confirm = sheet.findViewById(R.id.btn_start_consultation);
        assertEquals("确认预约", confirm.getText().toString());
        assertTrue(confirm.isShown());

        confirm.performClick();
        assertTrue(waitUntil(() -> !sheet.isShowing(), 5000));
        assertEquals(2, service("90001").status);
        // The tab reloads its months: the list holds the appointment as one to serve.
        EventAdapter events = (EventAdapter) ScheduleDriver.monthList(home).getAdapter();
        // The position is looked up again inside the check because the rows are rebuilt when the
        // months reload.
        assertTrue(waitUntil(() -> ScheduleDriver.position(events, "来访者小林") >= 0
                && events.getItem(ScheduleDriver.position(events, "来访者小林")).getEvent().getServiceStatus() == 2, 5000));
        // Reopening the row from the reloaded list must show the confirmed state.
        assertTrue(shows(ScheduleDriver.openAppointment(home, "来访者小林"), R.id.tv_order_state, "待咨询"));

        // The one-element array lets the callback lambda write its result. It starts at true, so
        // only a false reported by the callback ends the wait.
        boolean[] confirmed = {true};
        // The callback returns kotlin.Unit because it implements a Kotlin function type.
        CalendarApi.scheduleConfirm("90001", (ok, msg) -> { confirmed[0] = ok; return kotlin.Unit.INSTANCE; });
        assertTrue(waitUntil(() -> !confirmed[0], 5000)); // a second confirm is refused
    }

    @Test
    public void reschedule_opensTheAppointPage() throws Exception {
        Fragment tab = openTab();
        // The backend state is set before the sheet opens, so the sheet loads the appointment in
        // that state.
        service("90001").status = 2;
        AppointmentDetailDialog sheet = openAppointment(tab, "来访者小林");
        assertTrue(shows(sheet, R.id.tv_order_state, "待咨询"));
        sheet.findViewById(R.id.tv_modify_time).performClick();
        android.content.Intent page = nextStartedActivity(5000);
        // The started page carries its H5Params under the "h5Params" extra.
        String url = ((H5Params) page.getSerializableExtra("h5Params")).getUrl();
        // The URL is passed as the assertion message, so a failure shows the address that was
        // actually built.
        assertTrue(url, url.contains("appoint/90001?doctorId=20001"));
    }

    @Test
    public void bookingForAClient_fromAnEmptySlot_isStoredAndListed() throws Exception {
        DkReservationDialog booking = bookingAtTomorrow16();

        // The order picker lists the orders with sessions left; the client's order is picked.
        SelectOrderDialog orders = orderPicker(booking);
        SelectOrderAdapter list = (SelectOrderAdapter) ((RecyclerView) orders.requireView().findViewById(R.id.rv_order)).getAdapter();
        int zhou = 0;
        while (!list.getData().get(zhou).getId().equals("80002")) zhou++;
        list.getOnItemClickListener().onItemClick(list, null, zhou);
        // The confirm button's id comes from the other module's R class, not the app's.
        orders.requireView().findViewById(com.obtenia.trtc.R.id.tv_confirm).performClick();
        // The sheet shows the picked order's number before the booking is confirmed.
        assertEquals("80002", ScheduleDriver.text(booking.requireView(), R.id.tv_order_number));

        booking.requireView().findViewById(R.id.tv_confirm_time).performClick();
        // Looks for a stored service for order 80002 with status 2 whose start, converted in the
        // device's time zone, falls exactly at 16:00 tomorrow.
        assertTrue(waitUntil(() -> ScheduleDriver.services().stream().anyMatch(s -> s.orderId.equals("80002") && s.status == 2
                && java.time.Instant.ofEpochMilli(s.start).atZone(java.time.ZoneId.systemDefault()).toLocalDateTime()
                .equals(java.time.LocalDate.now().plusDays(1).atTime(16, 0))), 5000));
    }

    @Test
    public void aFailedOrderListRequest_leavesTheAppRunning() throws Exception {
        // Rings and notices play through MediaPlayer: every sound is known to the device.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        DkReservationDialog booking = bookingAtTomorrow16();
        BackendServer server = backend();
        // route returns the handler it replaces, so the original can be put back in the finally
        // block. The throwing handler makes the backend answer 500.
        BackendServer.Route query = server.route("consult/doctors/orders/query", r -> {
            throw new IllegalStateException("server error");
        });
        List<Throwable> uncaught = new ArrayList<>();
        // Under Robolectric the test thread runs the main looper, so an exception escaping a
        // callback there lands in this handler.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread
        try {
            booking.requireView().findViewById(R.id.ll_select_order).performClick();
            assertTrue(waitUntil(() -> server.served.contains("POST /consult/doctors/orders/query 500"), 5000));
            // The condition is never true, so this simply runs the looper for the full 500 ms to
            // let any late failure surface.
            waitUntil(() -> false, 500);
            assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
        } finally {
            // Both the thread's handler and the route are put back even when an assertion fails.
            Thread.currentThread().setUncaughtExceptionHandler(null);
            server.route("consult/doctors/orders/query", query);
        }
    }

    @Test
    public void tapOnARowWhileTheListReloads_isIgnored() throws Exception {
        Fragment tab = openTab();
        openAppointment(tab, "来访者小周").dismiss(); // the row is laid out and opens its sheet
        RecyclerView list = ScheduleTabTest.findList(tab.getChildFragmentManager().findFragmentByTag("ScheduleFragment").getView());
        // The row's view holder is captured while it is still bound to the client's position.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(ScheduleDriver.position((EventAdapter) list.getAdapter(), "来访者小周"));
        list.getAdapter().notifyDataSetChanged(); // the list reloads, as it does when a month arrives
        row.itemView.findViewById(R.id.cl_event_bg).performClick(); // the tap lands before the rows are laid out again
        later(300);
        // The latest dialog is still the sheet dismissed above. A new sheet opened by the tap
        // would be the latest and would be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void consultNote_closedBeforeItLoads_keepsTheStoredNote() throws Exception {
        Fragment tab = openTab();
        CalendarRoutes.Service served = service("90002");
        // The backend keeps notes per order id, then per service id. computeIfAbsent creates the
        // order's map on first use.
        backend.CallRoutes.consultNotes.computeIfAbsent(served.orderId, k -> new java.util.concurrent.ConcurrentHashMap<>())
                .put(served.serviceId, "来访者情绪平稳");
        AppointmentDetailDialog sheet = openAppointment(tab, "来访者小周");
        sheet.findViewById(R.id.tv_more_action).performClick();
        more(sheet).getContentView().findViewById(R.id.tv_consult_note).performClick();
        // The note dialog is a framework android.app.DialogFragment, so it lives in the activity's
        // framework FragmentManager, not in the androidx one.
        android.app.FragmentManager fragments = tab.requireActivity().getFragmentManager();
        // Runs the pending commit, so the dialog can be found by its tag right away.
        fragments.executePendingTransactions();
        android.app.DialogFragment note = (android.app.DialogFragment) fragments.findFragmentByTag("ConsultNoteDialogFragment");
        note.getDialog().findViewById(R.id.tv_consult_note_cancel).performClick(); // before the note has arrived
        fragments.executePendingTransactions();
        // Lets a second pass so that any save started by closing the dialog reaches the backend
        // before the stored note is read.
        waitUntil(() -> false, 1000);
        assertEquals("来访者情绪平稳", backend.CallRoutes.consultNotes.get(served.orderId).get(served.serviceId));
    }

    /**
     * Opens tab 0 and waits up to 10 s for the to-serve counter to read "1", meaning the tab's
     * figures have loaded. The wait's result is not asserted.
     */
    static Fragment openTab() throws Exception {
        ScheduleDriver.login();
        Fragment tab = ScheduleDriver.openScheduleTab(0);
        waitUntil(() -> "1".equals(ScheduleDriver.text(tab.getView(), R.id.tv_dfw_number)), 10000);
        return tab;
    }

    private static AppointmentDetailDialog openAppointment(String name) throws Exception {
        return openAppointment(openTab(), name);
    }

    /** Taps the appointment of the client in the month list, as a tap on its row does. */
    static AppointmentDetailDialog openAppointment(Fragment tab, String name) {
        ScheduleFragment month = (ScheduleFragment) tab.getChildFragmentManager().findFragmentByTag("ScheduleFragment");
        RecyclerView list = ScheduleTabTest.findList(month.getView());
        EventAdapter events = (EventAdapter) list.getAdapter();
        // The month list loads asynchronously, so the client's row is awaited before its position
        // is used.
        assertTrue(waitUntil(() -> ScheduleDriver.position(events, name) >= 0, 5000));
        int position = ScheduleDriver.position(events, name);
        // The month list sits below the day's figures and the month grid: lay it out at a screen's size to reach the row.
        list.scrollToPosition(position);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition only finds rows that are laid out, which is why the
        // manual measure and layout come first.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        row.itemView.findViewById(R.id.cl_event_bg).performClick();
        Dialog sheet = waitDialog();
        return (AppointmentDetailDialog) sheet;
    }

    /** The sheet's more-actions popup (shown by the tap on 更多). */
    private static PopupWindow more(AppointmentDetailDialog sheet) throws ReflectiveOperationException {
        // A Kotlin lazy property is stored in a field named after it with "$delegate". getValue
        // creates the popup if it was not built yet.
        java.lang.reflect.Field field = AppointmentDetailDialog.class.getDeclaredField("morePopup$delegate");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) ((kotlin.Lazy<?>) field.get(sheet)).getValue();
        assertTrue(popup.isShowing());
        return popup;
    }

    static Dialog waitDialog() {
        // The one-element array lets the lambda keep the last dialog it read.
        Dialog[] shown = new Dialog[1];
        // The dialog shown before the wait starts is remembered, so that it is not mistaken for
        // the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        // Accepts a showing dialog that differs from the earlier one or, if there was none, the
        // first showing dialog. On a timeout it returns whatever it read last.
        waitUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0] != before && shown[0].isShowing()
                || shown[0] != null && shown[0].isShowing() && before == null, 5000);
        return shown[0];
    }

    static boolean shows(Dialog sheet, int id, String text) {
        // Each poll runs the looper for 600 ms before comparing, so a sheet that reloads has time
        // to rebind its text. The id must name a TextView in the dialog.
        return waitUntil(() -> { later(600); return text.equals(((TextView) sheet.findViewById(id)).getText().toString()); }, 5000);
    }

    private static CalendarRoutes.Service service(String id) {
        return ScheduleDriver.service(id);
    }

    /** Opens the one-day view and taps its empty hour tomorrow at 16:00; returns the booking sheet that opens. */
    /** Opens the booking sheet's order picker once it lists the three orders with sessions left. */
    private static SelectOrderDialog orderPicker(DkReservationDialog booking) throws Exception {
        booking.requireView().findViewById(R.id.ll_select_order).performClick();
        // Lets the fragment transaction that shows the picker run before it is looked up by tag.
        later(200);
        SelectOrderDialog orders = (SelectOrderDialog) booking.getChildFragmentManager().findFragmentByTag("selectOrderDialog");
        SelectOrderAdapter list = (SelectOrderAdapter) ((RecyclerView) orders.requireView().findViewById(R.id.rv_order)).getAdapter();
        // The picker fills from the backend, so the test waits until all three orders are in its
        // adapter.
        assertTrue(waitUntil(() -> list.getData().size() == 3, 5000));
        return orders;
    }

    private static DkReservationDialog bookingAtTomorrow16() throws Exception {
        Fragment tab = openTab();
        tab.requireView().findViewById(R.id.tv_main_tab_one_day).performClick();
        later(200);
        OneDayFragment day = (OneDayFragment) tab.getChildFragmentManager().findFragmentByTag("OneDayFragment");
        // Only the day and the hour are changed. For example, if it is 10:37:12 now, the slot
        // becomes tomorrow at 16:37:12.
        java.util.Calendar slot = java.util.Calendar.getInstance();
        slot.add(java.util.Calendar.DAY_OF_MONTH, 1);
        slot.set(java.util.Calendar.HOUR_OF_DAY, 16);
        day.onEmptyViewClicked(slot); // as the day view reports a tap on an empty hour
        later(200);
        // The booking sheet is a child of the one-day fragment, looked up by its tag.
        return (DkReservationDialog) day.getChildFragmentManager().findFragmentByTag("dkReservationDialog");
    }

    @Test
    public void bookingWithItsTimePicker_openWhenThePhoneTurns_letsTheTabBeRebuilt() throws Exception {
        DkReservationDialog booking = bookingAtTomorrow16();
        android.app.Activity host = booking.requireActivity();
        booking.requireView().findViewById(R.id.ll_time_appointment).performClick();
        later(200);
        // The time picker is shown as a child fragment of the booking sheet.
        assertTrue(booking.getChildFragmentManager().findFragmentByTag("chooseAppointTimeDialog") != null);

        // Recreates the host while the booking sheet and its time picker are both open.
        host.recreate();
        // Runs the queued lifecycle work so the old instance is destroyed without an exception.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(host.isDestroyed());
    }

    @Test
    public void orderSearch_withNoMatch_canBeChanged_andListsTheOrderFound() throws Exception {
        DkReservationDialog booking = bookingAtTomorrow16();
        View orders = orderPicker(booking).requireView();
        SelectOrderAdapter list = (SelectOrderAdapter) ((RecyclerView) orders.findViewById(R.id.rv_order)).getAdapter();
        EditText search = orders.findViewById(R.id.et_order_search);
        search.setText("没有这个来访者");
        // Sends the keyboard's search action, which the search field handles as a submit.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitUntil(() -> orders.findViewById(R.id.ll_no_data).isShown(), 5000));
        assertTrue(search.isShown()); // the term can still be changed

        search.setText("80002");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Searching by the order number leaves exactly one order in the list, with the list
        // visible again.
        assertTrue(waitUntil(() -> list.getData().size() == 1 && orders.findViewById(R.id.rv_order).isShown(), 5000));
        assertFalse(orders.findViewById(R.id.ll_no_data).isShown());
    }

    @Test
    public void orderPickerConfirm_tappedBeforeAnOrderIsPicked_keepsThePickerOpen() throws Exception {
        DkReservationDialog booking = bookingAtTomorrow16();
        SelectOrderDialog orders = orderPicker(booking);
        SelectOrderAdapter list = (SelectOrderAdapter) ((RecyclerView) orders.requireView().findViewById(R.id.rv_order)).getAdapter();
        View confirm = orders.requireView().findViewById(com.obtenia.trtc.R.id.tv_confirm);
        long t = android.os.SystemClock.uptimeMillis(); // a finger's tap on 确定
        confirm.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Down and up 50 ms apart at (10, 10) go through the view's touch handling, as a real tap
        // does, instead of performClick.
        confirm.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        later(200);
        // With no order picked, the picker must stay open.
        assertTrue(orders.requireDialog().isShowing());
    }
}
