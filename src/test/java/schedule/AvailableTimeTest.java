/*
 * Drives the screens that open and close booking times, reached from the schedule tab's
 * day-settings dialog. Days are picked by calling the month pager's CalendarViewAdapter click
 * listener, and cell state is read from its CalendarBean items. Results are checked in
 * ScheduleDriver.calendar().openTimes, which maps each LocalDate to strings like "09:00--22:00".
 * Tests that expect nothing to be sent compare the number of served "batch-add" requests before
 * and after. Helpers pause with later so that dialog fragments are committed before they are
 * looked up by tag.
 */
package schedule;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welreno.zj.android.R;
import com.welreno.zj.android.calendar.CloseAvailableTimeActivity;
import com.welreno.zj.android.calendar.OpenAvailableTimeActivity;
import com.welreno.zj.android.calendar.adapter.CalendarViewAdapter;
import com.welreno.zj.android.calendar.bean.CalendarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import backend.BackendServer;
import network.ApiResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static start.AppDriver.*;

/** Open and close booking times from the schedule tab's day settings. */
@RunWith(RobolectricTestRunner.class)
public class AvailableTimeTest {

    @Test
    public void weeklyTimes_areStoredAndShownOnTheCalendar() throws Exception {
        ScheduleDriver.login();
        OpenAvailableTimeActivity open = fromDaySettings(R.id.tv_open_time, OpenAvailableTimeActivity.class);
        // Yields a Monday 3 to 9 days ahead. For example, on a Friday, now + 2 is Sunday and the
        // next Monday is 3 days out. On a Saturday, now + 2 is Monday itself, and next skips to
        // the Monday 9 days out.
        LocalDate monday = LocalDate.now().plusDays(2).with(TemporalAdjusters.next(DayOfWeek.MONDAY));

        tapDay(open, R.id.vp_month, monday);
        open.findViewById(R.id.ll_add_time_period).performClick();
        confirm(open, "chooseTimePeriodDialog", com.obtenia.trtc.R.id.tv_confirm); // 09:00 to 22:00
        open.findViewById(R.id.ll_repeat).performClick();
        // Picks the weekly repeat, which opens the weekday dialog below.
        dialog(open, "selectRepeatRateDialog").getView().findViewById(R.id.ll_every_week).performClick();
        View week = dialog(open, "selectEveryWeekRepeatDialog").getView();
        week.findViewById(R.id.ll_monday).performClick();
        week.findViewById(R.id.ll_wednesday).performClick();
        week.findViewById(R.id.tv_confirm_time).performClick();
        open.findViewById(R.id.ll_set_over_time).performClick(); // unfolds the end date's calendar
        later(100);
        // The end date is the Wednesday of the following week, so the range holds two Mondays and
        // two Wednesdays.
        tapDay(open, R.id.vp_end_month, monday.plusDays(9));
        open.findViewById(R.id.tv_confirm).performClick();

        assertTrue(waitUntil(() -> { later(600); return open.isFinishing(); }, 10000));
        Map<LocalDate, List<String>> stored = ScheduleDriver.calendar().openTimes;
        // The two Mondays and two Wednesdays in the range must each hold the one period.
        for (LocalDate day : Arrays.asList(monday, monday.plusDays(2), monday.plusDays(7), monday.plusDays(9))) {
            assertEquals(Collections.singletonList("09:00--22:00"), stored.get(day));
        }
        // A day between the chosen weekdays gets no period.
        assertNull(stored.get(monday.plusDays(1)));
        // Opened again, the calendar marks the stored days.
        OpenAvailableTimeActivity again = Robolectric.buildActivity(OpenAvailableTimeActivity.class).setup().get();
        // On the reopened screen, the stored Monday's cell is awaited until its type reads 1. The
        // next day's cell reads 0.
        assertTrue(waitUntil(() -> bean(again, R.id.vp_month, monday) != null && bean(again, R.id.vp_month, monday).getType() == 1, 5000));
        assertEquals(0, bean(again, R.id.vp_month, monday.plusDays(1)).getType());
    }

    @Test
    public void weeklyRangeWithoutTheChosenWeekday_closesTheSpinner() throws Exception {
        BackendServer backend = backend();
        ScheduleDriver.login();
        OpenAvailableTimeActivity open = fromDaySettings(R.id.tv_open_time, OpenAvailableTimeActivity.class);
        LocalDate monday = LocalDate.now().plusDays(2).with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        // The count of batch-add requests served so far is the baseline for the check at the end.
        long sent = backend.served.stream().filter(s -> s.contains("batch-add")).count();

        tapDay(open, R.id.vp_month, monday);
        open.findViewById(R.id.ll_add_time_period).performClick();
        confirm(open, "chooseTimePeriodDialog", com.obtenia.trtc.R.id.tv_confirm);
        open.findViewById(R.id.ll_repeat).performClick();
        dialog(open, "selectRepeatRateDialog").getView().findViewById(R.id.ll_every_week).performClick();
        View week = dialog(open, "selectEveryWeekRepeatDialog").getView();
        week.findViewById(R.id.ll_wednesday).performClick();
        week.findViewById(R.id.tv_confirm_time).performClick();
        open.findViewById(R.id.ll_set_over_time).performClick();
        later(100);
        tapDay(open, R.id.vp_end_month, monday.plusDays(1)); // Monday to Tuesday holds no Wednesday
        open.findViewById(R.id.tv_confirm).performClick();
        later(600);

        // No fragment is left under the "BaseActivity" tag, the screen stays open, and the
        // batch-add count is unchanged.
        assertNull(open.getSupportFragmentManager().findFragmentByTag("BaseActivity"));
        assertFalse(open.isFinishing());
        assertEquals(sent, backend.served.stream().filter(s -> s.contains("batch-add")).count());
    }

    @Test
    public void anAddedPeriod_isStoredAsItsWheelsShowIt() throws Exception {
        ScheduleDriver.login();
        OpenAvailableTimeActivity open = fromDaySettings(R.id.tv_open_time, OpenAvailableTimeActivity.class);
        LocalDate monday = LocalDate.now().plusDays(2).with(TemporalAdjusters.next(DayOfWeek.MONDAY));

        tapDay(open, R.id.vp_month, monday);
        open.findViewById(R.id.ll_add_time_period).performClick();
        confirm(open, "chooseTimePeriodDialog", com.obtenia.trtc.R.id.tv_confirm); // 09:00 to 22:00
        open.findViewById(R.id.ll_add_time_period).performClick();
        // The next period opens at 22:10 to 22:20; only its end is turned, to 23:20.
        View added = dialog(open, "chooseTimePeriodDialog").getView();
        // Turns the end wheel until its current item is 140.
        turnTo(added.findViewById(R.id.wlv_end_time), 140);
        added.findViewById(com.obtenia.trtc.R.id.tv_confirm).performClick();
        later(100);
        open.findViewById(R.id.tv_confirm).performClick();

        assertTrue(waitUntil(() -> { later(600); return open.isFinishing(); }, 10000));
        // The stored day holds the added period, as the wheels showed it.
        assertTrue(ScheduleDriver.calendar().openTimes.get(monday).contains("22:10--23:20"));
    }

    @Test
    public void withoutDayOrPeriod_nothingIsSent() throws Exception {
        BackendServer backend = backend();
        ScheduleDriver.login();
        OpenAvailableTimeActivity open = Robolectric.buildActivity(OpenAvailableTimeActivity.class).setup().get();
        LocalDate day = LocalDate.now().plusDays(3);
        assertTrue(waitUntil(() -> bean(open, R.id.vp_month, day) != null, 5000));
        long sent = backend.served.stream().filter(s -> s.contains("batch-add")).count();
        // The first confirm comes before any day is picked.
        open.findViewById(R.id.tv_confirm).performClick();
        tapDay(open, R.id.vp_month, day);
        // Waits for the screen to query the picked day, so the second confirm comes after the
        // day's data has been requested. The wait's result is not checked.
        waitUntil(() -> backend.served.stream().anyMatch(s -> s.contains("select-appointed-day")), 5000);
        // Now a day is picked but no period has been added.
        open.findViewById(R.id.tv_confirm).performClick();
        later(600);
        assertFalse(open.isFinishing());
        assertEquals(sent, backend.served.stream().filter(s -> s.contains("batch-add")).count());
    }

    @Test
    public void backend_refusesAnEmptyOrShortPeriod() throws Exception {
        ScheduleDriver.login();
        Map<String, Object> params = new HashMap<>();
        params.put("period", new HashMap<>());
        // One day entry, with startDay as an ISO date string for tomorrow.
        params.put("dayPeriods", Collections.singletonList(Collections.singletonMap("startDay", LocalDate.now().plusDays(1).toString())));
        ApiResponse<Boolean> empty = ApiClient.addAvailableTime2(params).toBlocking().first();
        assertEquals("请设置可约时间", empty.msg);
        // A period from 09:00 to 09:30 spans 30 minutes, below the 60-minute floor named in the
        // refusal.
        params.put("period", Collections.singletonMap("09:00:00", "09:30:00"));
        ApiResponse<Boolean> shortOne = ApiClient.addAvailableTime2(params).toBlocking().first();
        assertEquals("时间区间小于60分钟，无法设置", shortOne.msg);
    }

    @Test
    public void closingADay_removesItsTimes() throws Exception {
        ScheduleDriver.login();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // The backend starts with tomorrow open from 09:00 to 12:00. This is checked first, so the
        // removal below is meaningful.
        assertEquals(Collections.singletonList("09:00--12:00"), ScheduleDriver.calendar().openTimes.get(tomorrow));
        CloseAvailableTimeActivity close = fromDaySettings(R.id.tv_close_time, CloseAvailableTimeActivity.class);

        tapDay(close, R.id.vp_month, tomorrow);
        close.findViewById(R.id.tv_confirm_close).performClick();
        // The latest dialog after the close tap is the confirmation.
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.tv_sure).performClick();

        assertTrue(waitUntil(close::isFinishing, 5000));
        assertNull(ScheduleDriver.calendar().openTimes.get(tomorrow));
        CloseAvailableTimeActivity again = Robolectric.buildActivity(CloseAvailableTimeActivity.class).setup().get();
        assertTrue(waitUntil(() -> bean(again, R.id.vp_month, tomorrow) != null, 5000));
        // On a freshly opened close screen, the closed day's cell reads type 0.
        assertEquals(0, bean(again, R.id.vp_month, tomorrow).getType());
    }

    /** Opens the schedule tab's day settings and taps the entry, returning the screen it starts. */
    private static <T extends Activity> T fromDaySettings(int entry, Class<T> type) {
        // Opens tab 0 and waits for its counter, as the appointment tests do, before opening the
        // settings.
        Fragment tab = ScheduleDriver.openScheduleTab(0);
        waitUntil(() -> "1".equals(ScheduleDriver.text(tab.getView(), R.id.tv_dfw_number)), 10000);
        tab.getView().findViewById(R.id.iv_more).performClick();
        later(100);
        DialogFragment settings = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("daySettingDialog");
        settings.getView().findViewById(entry).performClick();
        // Waits up to 3000 ms for the started activity and casts it to the requested type.
        T screen = next(type, 3000);
        // Waits until the current month's pages hold today's cell, so later day taps find their
        // cells.
        waitUntil(() -> bean(screen, R.id.vp_month, LocalDate.now()) != null, 5000);
        return screen;
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Lets pending fragment transactions run before the dialog is looked up by tag.
        later(100);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void confirm(FragmentActivity activity, String tag, int button) {
        dialog(activity, tag).getView().findViewById(button).performClick();
        later(100);
    }

    /** Drags the wheel up, as a finger does, until it settles on item. */
    private static void turnTo(com.contrarywind.view.WheelView wheel, int item) {
        // Every event shares the time t. The down and the up are sent at (0, 0).
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Each move goes one pixel further up from the down point, and the wheel's item is checked
        // after each move. The loop stops on the target item, or gives up once y reaches -5000.
        for (int y = -1; wheel.getCurrentItem() != item && y > -5000; y--) {
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 0, y, 0));
        }
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Taps day in the month pages of the pager, as a tap on its cell does. */
    private static void tapDay(Activity activity, int pager, LocalDate day) {
        // Only month pages that the pager has already created are searched.
        for (CalendarViewAdapter adapter : adapters(activity, pager)) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                CalendarBean bean = adapter.getData().get(i);
                // isCurrentMonth skips the neighbouring months' days that fill a page's grid.
                // Without it, the same date could match on two pages.
                if (bean.isCurrentMonth() && matches(bean, day)) {
                    // The click listener is called directly with a null view, as a tap on cell i
                    // would.
                    adapter.getOnItemClickListener().onItemClick(adapter, null, i);
                    later(100);
                    return;
                }
            }
        }
        // Reached when no loaded page holds a current-month cell for the day.
        throw new AssertionError("no cell for " + day);
    }

    /**
     * Returns null when no loaded page holds the day, so callers poll until the month has loaded.
     */
    private static CalendarBean bean(Activity activity, int pager, LocalDate day) {
        for (CalendarViewAdapter adapter : adapters(activity, pager)) {
            for (CalendarBean bean : adapter.getData()) if (bean.isCurrentMonth() && matches(bean, day)) return bean;
        }
        return null;
    }

    private static boolean matches(CalendarBean bean, LocalDate day) {
        // The bean's month is compared with getMonthValue, which runs from 1 to 12.
        return bean.getYear() == day.getYear() && bean.getMonth() == day.getMonthValue() && bean.getDay() == day.getDayOfMonth();
    }

    private static List<CalendarViewAdapter> adapters(Activity activity, int pager) {
        ViewPager viewPager = activity.findViewById(pager);
        List<CalendarViewAdapter> found = new java.util.ArrayList<>();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            // Only children that are RecyclerViews count as month pages. Their adapters are cast
            // to CalendarViewAdapter.
            if (page instanceof RecyclerView) found.add((CalendarViewAdapter) ((RecyclerView) page).getAdapter());
        }
        return found;
    }
}
