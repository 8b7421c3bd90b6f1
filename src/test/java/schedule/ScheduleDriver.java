package schedule;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;

import java.io.IOException;

import app.schedule.ScheduleHomepageTab;
import backend.CalendarRoutes;
import start.AppDriver;

import static start.AppDriver.backend;

/** The seeded counsellor's calendar in the backend replacement, and the schedule tab. */
final class ScheduleDriver {
    private ScheduleDriver() {
    }

    /** The seeded counsellor's calendar as the backend holds it. */
    static CalendarRoutes.Doctor calendar() throws IOException {
        return CalendarRoutes.of(backend()).doctor(backend().state.userByUid("10001"));
    }

    /** The seeded counsellor logged in (AppDriver.login); the calendar starts again from its seed. */
    static void login() throws IOException {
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

    static String text(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
