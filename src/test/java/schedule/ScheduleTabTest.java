/*
 * Tests of the schedule tab against the backend replacement. Each test logs in a counsellor, then
 * opens either the tab alone in a plain host activity or the full home screen. They wait for the
 * day counts, the month list or the one-day data to fill from the backend, and check the backend's
 * request log. Other tests cover a second counsellor's empty calendar with their own agreement,
 * and a booking confirmed over IM that adds a row to the open month list.
 */
package schedule;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.obtenia.calendar.CalendarUtils;
import com.obtenia.calendar.EventAdapter;
import com.obtenia.calendar.ScheduleEvent;
import com.obtenia.calendar.model.CalendarDate;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.calendar.OneDayFragment;
import com.welreno.zj.android.calendar.ScheduleFragment;
import com.welreno.zj.android.utils.NetApiStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.AppDriver.*;

/** The schedule tab shows the appointments and the day counts the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTabTest {

    @Test
    public void scheduleTab_showsTheStoredAppointments() throws Exception {
        BackendServer backend = backend();
        ScheduleDriver.login();
        // Index 0 is written to the tab_index setting before the fragment is built, which selects
        // the month view.
        Fragment tab = ScheduleDriver.openScheduleTab(0);

        // Today's to-do counts come from the stored appointments: one to serve today, three orders to book.
        assertTrue(waitUntil(() -> "1".equals(ScheduleDriver.text(tab.getView(), R.id.tv_dfw_number)), 10000));
        assertEquals("3", ScheduleDriver.text(tab.getView(), R.id.tv_dyy_number));
        assertEquals("今日待办(5)", ScheduleDriver.text(tab.getView(), R.id.tv_today_todo));
        // The month view lists them by date, and today's cell carries both markers (to confirm, to serve).
        ScheduleFragment month = (ScheduleFragment) tab.getChildFragmentManager().findFragmentByTag("ScheduleFragment");
        EventAdapter list = (EventAdapter) findList(month.getView()).getAdapter();
        assertTrue(waitUntil(() -> names(list).contains("来访者小周"), 5000));
        assertTrue(names(list).contains("来访者小林"));
        assertEquals(Integer.valueOf(2), CalendarUtils.getDayMarkers().get(new CalendarDate().toString()));
        // startsWith is used because a served entry may carry more after the status.
        assertTrue(backend.served.stream().anyMatch(s -> s.startsWith("GET /consult/doctors/20001/calendar-schedules 200")));
    }

    @Test
    public void oneDayTab_getsTheDayEventsOfTheMonth() throws Exception {
        ScheduleDriver.login();
        // Index 1 selects the one-day view.
        Fragment tab = ScheduleDriver.openScheduleTab(1);
        // Gives the tab time to add its child fragment before it is looked up.
        later(200);
        OneDayFragment day = (OneDayFragment) tab.getChildFragmentManager().findFragmentByTag("OneDayFragment");
        CalendarDate today = new CalendarDate();
        // The leading empty string makes + join year and month as text instead of adding them as
        // numbers.
        String key = "" + today.year + today.month;
        // Open times (two periods today) and the two appointments of today are the day view's events.
        assertTrue(waitUntil(() -> day.getCalendarData().containsKey(key), 10000));
        long todays = day.getCalendarData().get(key).stream()
                .filter(e -> CalendarDate.convertFrom(e.getStartTime()).equals(today)).count();
        assertEquals(4, todays);
    }

    @Test
    public void anotherCounsellor_hasAnEmptyScheduleOfTheirOwn() throws Exception {
        backend.State state = backend().state;
        // The guard keeps a second run in the same backend state from adding the user twice.
        if (state.userByUid("10077") == null) {
            backend.State.User other = new backend.State.User();
            other.uid = 10077;
            other.phone = "13800000077";
            other.countryCode = "86";
            other.password = "test7777";
            other.doctorId = "20077";
            other.profile = state.userByUid("10001").profile.deepCopy();
            state.users.add(other);
        }
        java.util.Map<String, Object> login = new java.util.HashMap<>();
        login.put("countryCode", "86");
        login.put("phoneNumber", "13800000077");
        // The password is sent as its MD5 hex, and type 2 is the login type this request uses.
        login.put("password", api.ApiClient.md5("test7777"));
        login.put("type", 2);
        // toBlocking().first() waits for the first response, so the stored user info is in place
        // before the tab opens.
        com.welreno.zj.android.utils.UserHelper.getInstance().saveUserInfo(api.ApiClient.loginByPassword2(login).toBlocking().first().data);
        Fragment tab = ScheduleDriver.openScheduleTab(0);

        // An empty calendar: no appointments listed, nothing to do today.
        assertTrue(waitUntil(() -> "今日待办(0)".equals(ScheduleDriver.text(tab.getView(), R.id.tv_today_todo)), 10000));
        ScheduleFragment month = (ScheduleFragment) tab.getChildFragmentManager().findFragmentByTag("ScheduleFragment");
        assertTrue(names((EventAdapter) findList(month.getView()).getAdapter()).isEmpty());
        // The request path carries the new user's doctor id, which shows the tab asked for their
        // calendar and not the seeded one.
        assertTrue(backend().served.stream().anyMatch(s -> s.startsWith("GET /consult/doctors/20077/calendar-schedules 200")));
        // Their own agreement is stored with them; the seeded counsellor's orders can't be dialled.
        java.util.Map<String, Object> agreement = new java.util.HashMap<>();
        agreement.put("subject", "取消规则");
        agreement.put("promiseDesc", "需提前24小时取消");
        assertEquals("200", api.ApiClient.modifyAgreement2(agreement).toBlocking().first().code);
        java.util.Map<String, Object> dial = new java.util.HashMap<>();
        dial.put("orderId", "90001");
        dial.put("type", "agora");
        dial.put("listenUid", "10077");
        // Order 90001 belongs to the seeded counsellor, so this user's dial request is answered as
        // if the order did not exist.
        assertEquals("订单不存在", api.ApiClient.consultDial2(dial).toBlocking().first().msg);
    }

    @Test
    public void aBookingTheClientConfirms_showsInTheOpenSchedule() throws Exception {
        ScheduleDriver.login();
        ((MyApplication) app()).initThirdPartySdks();
        MainActivity home = ScheduleDriver.home();
        // The count is taken first because the client may already have rows, so the check below
        // expects one more.
        int before = java.util.Collections.frequency(names((EventAdapter) ScheduleDriver.monthList(home).getAdapter()), "来访者小陈");
        // The client's last session is booked for tomorrow, and IM tells the counsellor it is confirmed.
        java.util.Map<String, Object> time = new java.util.HashMap<>();
        // LocalDate prints as year-month-day, which gives tomorrow at 11:00:00, a fifty-minute
        // slot ending at 11:50.
        time.put("startTime", java.time.LocalDate.now().plusDays(1) + " 11:00:00");
        time.put("endTime", java.time.LocalDate.now().plusDays(1) + " 11:50:00");
        assertEquals("200", api.ApiClient.retrofit.create(NetApiStore.class).commitServiceTime("80003", time).toBlocking().first().code);
        CustomNotification confirmed = new CustomNotification();
        // The business value is matched exactly as spelled here.
        confirmed.setContent("{\"business\":\"booking_comfirm\"}");
        NIMClient.getService(MsgService.class).sendCustomNotification(confirmed);
        assertTrue(waitUntil(() -> java.util.Collections.frequency(names((EventAdapter) ScheduleDriver.monthList(home).getAdapter()), "来访者小陈") == before + 1, 5000));
    }

    /**
     * Rows without an event are skipped, so only appointment rows give names.
     */
    private static java.util.List<String> names(EventAdapter list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (ScheduleEvent e : list.getData()) if (e.getEvent() != null) names.add(e.getEvent().getUserName());
        return names;
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null when the tree
     * has none.
     */
    static RecyclerView findList(android.view.View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
