package schedule;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obtenia.calendar.EventAdapter;
import com.obtenia.calendar.ScheduleEvent;
import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.calendar.CalendarFragment;
import com.welreno.zj.android.calendar.adapter.SelectConsultationRouteAdapter;
import com.welreno.zj.android.calendar.dialog.AppointmentDetailDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import app.schedule.ScheduleHomepageTab;
import backend.CalendarRoutes;
import start.AppDriver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.AppDriver.*;

/** The seeded counsellor's calendar in the backend replacement, and the schedule tab. */
public final class ScheduleDriver {
    private ScheduleDriver() {
    }

    /** The seeded counsellor's calendar as the backend holds it. */
    public static CalendarRoutes.Doctor calendar() throws IOException {
        return CalendarRoutes.of(backend()).doctor(backend().state.userByUid("10001"));
    }

    /** The appointments of the seeded counsellor's calendar. */
    public static java.util.List<CalendarRoutes.Service> services() {
        try {
            return new java.util.ArrayList<>(calendar().services);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** One appointment of the seeded counsellor's calendar, by its id. */
    public static CalendarRoutes.Service service(String id) {
        for (CalendarRoutes.Service s : services()) if (s.serviceId.equals(id)) return s;
        return null;
    }

    /** The seeded counsellor logged in (AppDriver.login); the calendar starts again from its seed. */
    public static void login() throws IOException {
        CalendarRoutes.of(backend()).doctors.clear();
        AppDriver.login();
    }

    /** A screen holding the schedule tab's fragment, as the home screen's tab adapter holds it. */
    static Fragment openScheduleTab(int tabIndex) {
        MMKV.defaultMMKV().encode("tab_index", tabIndex);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = new ScheduleHomepageTab().getFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /**
     * The home screen as the app opens it after login, switched to its 日程 tab by a tap on the bottom bar, the
     * month list shown (the tab's 日程 view) and the day's figures folded away, as a person makes room for the list.
     */
    public static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitUntil(() -> home.mViewPager.getAdapter() != null, 10000)); // the tabs follow the user's info
        View bottomTab = find(home.getWindow().getDecorView(), v -> v instanceof TextView && v.getId() != R.id.tv_main_tab_schedule
                && "日程".equals(((TextView) v).getText().toString()));
        while (bottomTab != null && !bottomTab.hasOnClickListeners()) bottomTab = (View) bottomTab.getParent();
        assertNotNull("the bottom bar's 日程 tab", bottomTab);
        bottomTab.performClick();
        later(300); // the tab shows the view it was left on first
        View calendar = calendarTab(home).requireView();
        calendar.findViewById(R.id.tv_main_tab_schedule).performClick();
        calendar.findViewById(R.id.ll_expand).performClick();
        assertTrue(waitUntil(() -> monthList(home).getAdapter().getItemCount() > 0, 10000));
        return home;
    }

    static CalendarFragment calendarTab(FragmentActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof CalendarFragment) return (CalendarFragment) f;
        throw new AssertionError("no schedule tab");
    }

    static RecyclerView monthList(FragmentActivity home) {
        Fragment month = calendarTab(home).getChildFragmentManager().findFragmentByTag("ScheduleFragment");
        return ScheduleTabTest.findList(month.getView());
    }

    /** Taps the row of the client's appointment in the home screen's month list; the sheet it opens. */
    public static AppointmentDetailDialog openAppointment(MainActivity home, String name) {
        RecyclerView list = monthList(home);
        EventAdapter events = (EventAdapter) list.getAdapter();
        assertTrue(waitUntil(() -> position(events, name) >= 0, 5000));
        int position = position(events, name);
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        assertTrue("the row shows", waitUntil(() -> (row[0] = list.findViewHolderForAdapterPosition(position)) != null, 5000));
        Dialog before = ShadowDialog.getLatestDialog();
        row[0].itemView.findViewById(R.id.cl_event_bg).performClick();
        assertTrue("the sheet shows", waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 5000));
        return (AppointmentDetailDialog) ShadowDialog.getLatestDialog();
    }

    static int position(EventAdapter events, String name) {
        for (int i = 0; i < events.getItemCount(); i++) {
            ScheduleEvent e = events.getItem(i);
            if (e.getEvent() != null && name.equals(e.getEvent().getUserName())) return i;
        }
        return -1;
    }

    /** Starts the consultation from the sheet and picks the named route among those the backend lists. */
    public static void pickRoute(FragmentActivity host, Dialog sheet, String name) {
        sheet.findViewById(R.id.btn_start_consultation).performClick();
        DialogFragment routes = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("selectConsultationDialog");
        SelectConsultationRouteAdapter adapter = (SelectConsultationRouteAdapter) ((RecyclerView) routes.requireView().findViewById(R.id.rv_consult_route)).getAdapter();
        assertTrue(waitUntil(() -> adapter.getData().stream().anyMatch(r -> r.getName().equals(name)), 5000));
        int i = 0;
        while (!adapter.getData().get(i).getName().equals(name)) i++;
        adapter.getOnItemClickListener().onItemClick(adapter, null, i);
    }

    static String text(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
