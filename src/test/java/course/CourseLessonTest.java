/*
 * Robolectric tests of comments and purchase on the course player page. The main test uses
 * CourseH5Test's helpers to open bought course 8, posts a comment through the input dialog, and
 * follows the "查看全部评论" link to the full list. It then opens course 7, taps its price, and checks
 * that the started PayActivity Intent matches the unpaid order the backend recorded. A second test
 * overrides the comments route to fail and restores it afterwards.
 */
package course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.activity.pay.PayActivity;
import com.welreno.zj.android.course.coursePlay.CoursePlayActivity;
import com.welreno.zj.android.course.coursePlay.CourseReplyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.CourseRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** From the player of a bought course, a comment is posted, the "more" link opens all comments with it; buying a course leaves an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class CourseLessonTest {

    @Test
    @Config(qualifiers = "h2000dp") // room below the player for the comment list
    public void boughtCourse_aCommentIsPostedAndListedInAllComments_andBuyingAnotherLeavesAnUnpaidOrder() throws Exception {
        MainActivity home = CourseH5Test.studyTab();
        CoursePlayActivity play = CourseH5Test.coursePlayer(home, 8); // five comments so far, all shown
        assertTrue(AppDriver.visibleTexts(play).containsAll(List.of("原来倾听也要练习", "推荐给同事了")));
        // The link to all comments is hidden while every existing comment fits on the page.
        assertFalse(AppDriver.visibleTexts(play).contains("查看全部评论"));

        play.findViewById(R.id.rela_write_bottom).performClick();
        // The write-bar tap shows a plain Dialog, which ShadowDialog returns as the most recent
        // one.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_content)).setText("学到了很多");
        input.findViewById(R.id.text_sure).performClick();
        // The dialog closes only after the post completes, so polling for its dismissal waits on
        // the request.
        assertTrue(AppDriver.waitUntil(() -> !input.isShowing(), 5000));
        // After one more comment, the list shows the new text and the "查看全部评论" link appears.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(play).containsAll(List.of("学到了很多", "查看全部评论")), 2000));

        AppDriver.clickText(play, "查看全部评论");
        CourseReplyListActivity all = AppDriver.next(CourseReplyListActivity.class, 3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(all).containsAll(List.of("学到了很多", "推荐给同事了")), 5000));

        CoursePlayActivity other = CourseH5Test.coursePlayer(home, 7);
        // The price view is shown only for a course not yet bought; course 7 is that case here.
        assertTrue(other.findViewById(R.id.text_price).isShown());
        other.findViewById(R.id.text_price).performClick();
        Intent pay = AppDriver.nextStartedActivity(5000);
        assertNotNull(pay);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Reads the first order the backend recorded, which this test's tap created.
        Map<String, Object> order = CourseRoutes.of(AppDriver.backend()).orders.get(0);
        // The pay id passed to PayActivity must match the order's id, tying the page to that
        // order.
        assertEquals(pay.getStringExtra(PayActivity.PAY_ID), order.get("payId"));
        assertEquals(Integer.valueOf(AppDriver.UID), order.get("uid"));
        // No payment step runs here, so the order stays unpaid.
        assertEquals(Boolean.FALSE, order.get("paid"));
    }

    @Test
    public void allComments_thatFailToLoad_sayLoadingFailed() throws Exception {
        AppDriver.login();
        BackendServer backend = AppDriver.backend();
        // legacyFail answers 500 with a message; the page must show its own error text rather than
        // that message.
        BackendServer.Route comments = backend.route("course/comments", r -> BackendServer.legacyFail(500, "服务器繁忙"));
        try {
            // The page needs only a course_id extra, so it is launched directly without going
            // through the player.
            Activity all = AppDriver.launch(new Intent(AppDriver.app(), CourseReplyListActivity.class).putExtra("course_id", 8));
            assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(all).contains("加载错误，请重试"), 5000));
        } finally {
            // The previous comments handler is put back even if the wait above fails.
            backend.route("course/comments", comments);
        }
    }
}
