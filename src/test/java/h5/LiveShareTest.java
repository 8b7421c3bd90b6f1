/*
 * Checks the share sheet of a live room reached from an H5 course list page. A router command with
 * a live/detail link opens YdlLiveActivity for room 9001; the test then waits for the room's
 * detail request, taps the share button, and inspects the MultiShareDialog tagged shareLive. One
 * test reads the shown target labels and taps copy link to check the clipboard. The other
 * recreates the room with the sheet open and checks that every MultiShareDialog on the rebuilt
 * activity has a filled target list.
 */
package h5;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welreno.zj.android.R;
import com.welreno.zj.android.live.YdlLiveActivity;
import com.welreno.zj.android.utils.share.MultiShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.AppDriver;

import static h5.H5Driver.next;
import static h5.H5Driver.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A live room an H5 course page routes to shares its link: the targets are listed and "copy link" puts it on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class LiveShareTest {

    @Test
    public void liveRoomShare_listsItsTargets_andCopiesTheLiveLink() throws Exception {
        // The router link carries the room id 9001 in escaped JSON params; the next started intent
        // is the live room.
        send(H5Driver.bridge(H5Driver.h5Page(H5Driver.workbench(), AppDriver.backend().baseUrl() + "h5-course/live/list")),
                "router", "{\"url\":\"ydl-user://live/detail?params={\\\"id\\\":\\\"9001\\\",\\\"newAndroid\\\":1}\"}");
        FragmentActivity live = (FragmentActivity) AppDriver.launch(next());
        assertEquals(YdlLiveActivity.class, live.getClass());
        List<String> served = AppDriver.backend().served;
        assertTrue(AppDriver.waitUntil(() -> served.contains("GET /api/live/v1/live/9001 200"), 5000));
        AppDriver.waitUntil(() -> false, 300); // the detail's answer reaches the room

        live.findViewById(R.id.ivLivePlayShare).performClick();
        MultiShareDialog[] dialog = new MultiShareDialog[1];
        // The wait needs both the fragment and its view, since the labels are read from that view.
        assertTrue(AppDriver.waitUntil(() -> (dialog[0] = (MultiShareDialog) live.getSupportFragmentManager().findFragmentByTag("shareLive")) != null
                && dialog[0].getView() != null, 2000));
        List<TextView> targets = new ArrayList<>();
        // Every shown TextView in the sheet is gathered and its text compared with containsAll, so
        // extra labels or another order do not fail the test.
        collect(dialog[0].getView(), targets);
        List<String> labels = new ArrayList<>();
        for (TextView t : targets) labels.add(t.getText().toString());
        assertTrue(labels.toString(), labels.containsAll(List.of("微信好友", "朋友圈", "复制链接", "QQ空间", "QQ好友")));

        // The label may not be clickable itself; walking up to the first parent with a click
        // listener finds the tile a user would tap.
        View copy = targets.get(labels.indexOf("复制链接"));
        while (!copy.hasOnClickListeners()) copy = (View) copy.getParent();
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) live.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the course detail URL for room 9001 on the backend's base URL.
        assertEquals(AppDriver.backend().baseUrl() + "h5-course/live/details/9001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void liveRoomShare_openWhenThePhoneTurns_leavesNoSheetWithoutTargets() throws Exception {
        send(H5Driver.bridge(H5Driver.h5Page(H5Driver.workbench(), AppDriver.backend().baseUrl() + "h5-course/live/list")),
                "router", "{\"url\":\"ydl-user://live/detail?params={\\\"id\\\":\\\"9001\\\",\\\"newAndroid\\\":1}\"}");
        FragmentActivity live = (FragmentActivity) AppDriver.launch(next());
        List<String> served = AppDriver.backend().served;
        assertTrue(AppDriver.waitUntil(() -> served.contains("GET /api/live/v1/live/9001 200"), 5000));
        AppDriver.waitUntil(() -> false, 300);
        live.findViewById(R.id.ivLivePlayShare).performClick();
        assertTrue(AppDriver.waitUntil(() -> live.getSupportFragmentManager().findFragmentByTag("shareLive") != null, 2000));

        // Recreated with the sheet open. After the main looper idles, the old instance is
        // destroyed and the rebuilt one is taken from the activity stack.
        live.recreate();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(live.isDestroyed());
        FragmentActivity turned = (FragmentActivity) app.util3.ActivityStack.getTopActivityOrNull();
        // The room's last request shows its sheet again; the one the system rebuilt, without its targets, is gone.
        assertTrue(AppDriver.waitUntil(() -> turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MultiShareDialog)
                .allMatch(f -> f.getView() != null && ((android.view.ViewGroup) f.getView().findViewById(R.id.llShareList)).getChildCount() > 0), 2000));
    }

    private static void collect(View view, List<TextView> into) {
        // Only shown TextViews count, so hidden ones are left out; the walk is depth first through
        // each ViewGroup in child order.
        if (view instanceof TextView && view.isShown()) into.add((TextView) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), into);
        }
    }
}
