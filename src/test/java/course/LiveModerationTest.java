/*
 * Drives the live room's chat as its assistant. LiveRoomTest.liveRoom opens the room, and the test
 * finds a viewer's avatar through the text of one of that viewer's history messages. It then bans
 * and reports the viewer through the sheet a tap opens and the dialogs a long press opens. Each
 * step is checked twice: in CourseRoutes, whose bans and chatReports collect what the app sent,
 * and on screen, through the sheet's button text and the toast. Both helpers wait for their target
 * to appear, because the sheet and the dialogs come up after posted work.
 */
package course;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welreno.zj.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.CourseRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** In the live room's chat, its assistant bans a viewer, who stays banned, and reports one; the report is kept. */
@RunWith(RobolectricTestRunner.class)
public class LiveModerationTest {

    @Test
    @Config(qualifiers = "h2000dp") // room below the player for the chat
    public void assistant_bansAViewerWhoStaysBanned_andAReportIsKept() throws Exception {
        BackendServer backend = AppDriver.backend();
        CourseRoutes routes = CourseRoutes.of(backend);
        FragmentActivity live = LiveRoomTest.liveRoom(backend);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(live).contains("请问焦虑会影响睡眠吗"), 10000));
        // The message's TextView is only the start; walking up its parents until one holds an
        // ivAvatar reaches the whole chat row, so the avatar found belongs to this message's
        // sender.
        View row = AppDriver.withText(live.getWindow().getDecorView(), "请问焦虑会影响睡眠吗");
        while (row.findViewById(R.id.ivAvatar) == null) row = (View) row.getParent();
        View avatar = row.findViewById(R.id.ivAvatar); // 阿杰 (30002)

        // A tap on the avatar opens the ban sheet, whose button reads 禁言 for a viewer not yet
        // banned.
        avatar.performClick();
        assertEquals("禁言", forbidButton(live).getText().toString());
        forbidButton(live).performClick();
        // The ban reaches the backend as the room id 9001 and the viewer 30002, joined by a colon.
        assertTrue(AppDriver.waitUntil(() -> routes.bans.contains("9001:30002"), 5000));
        // A second tap opens the sheet again; its button turning to 解除禁言 shows that the ban held
        // beyond the first sheet.
        avatar.performClick();
        assertTrue(AppDriver.waitUntil(() -> "解除禁言".equals(forbidButton(live).getText().toString()), 5000));

        // The long press opens a list dialog whose 举报 choice leads to a second list of reasons.
        avatar.performLongClick();
        clickInDialog("举报");
        clickInDialog("广告营销");
        assertTrue(AppDriver.waitUntil(() -> !routes.chatReports.isEmpty(), 5000));
        assertEquals("30002", routes.chatReports.get(0).get("toUid"));
        assertEquals("4", routes.chatReports.get(0).get("type"));
        assertTrue(AppDriver.waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 2000));
    }

    /** The ban button of the ban sheet shown for the tapped viewer. */
    private static TextView forbidButton(FragmentActivity live) {
        // A one-slot array lets the waiting lambda hand out the fragment it found, since a lambda
        // cannot assign a local variable.
        DialogFragment[] sheet = new DialogFragment[1];
        assertTrue(AppDriver.waitUntil(() -> (sheet[0] = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("ForbidChat")) != null
                && sheet[0].getView() != null, 5000));
        return sheet[0].getView().findViewById(R.id.btn_forbid_chat);
    }

    /** Taps the choice labelled text in the list dialog shown last. */
    private static void clickInDialog(String text) {
        View[] choice = new View[1];
        // Waits until the latest dialog exists and holds a view with the wanted text, keeping that
        // view for the click.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && (choice[0] = AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null, 5000));
        choice[0].performClick();
    }
}
