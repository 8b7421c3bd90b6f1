package course;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.pay.PayActivity;
import com.welreno.zj.android.course.coursePlay.CoursePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.CourseRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J58/J57: a comment on a bought course is stored and shown; buying a course leaves an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class CourseLessonTest {

    private static CoursePlayActivity coursePage(int courseId) {
        Intent intent = new Intent(AppDriver.app(), CoursePlayActivity.class)
                .putExtra("course_id", courseId).putExtra("course_type", 1).putExtra("play_type", 1);
        CoursePlayActivity play = Robolectric.buildActivity(CoursePlayActivity.class, intent).setup().get();
        assertTrue(AppDriver.waitUntil(() -> play.getCourPlayBean() != null, 10000));
        return play;
    }

    @Test
    @Config(qualifiers = "h2000dp") // room below the player for the comment list
    public void boughtCourse_aCommentIsStoredAndShown_andBuyingAnotherLeavesAnUnpaidOrder() throws Exception {
        String uid = CourseAudioTest.home();
        CoursePlayActivity play = coursePage(8);
        assertTrue(play.findViewById(R.id.rela_write_bottom).isShown());
        play.findViewById(R.id.rela_write_bottom).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_content)).setText("学到了很多");
        input.findViewById(R.id.text_sure).performClick();
        assertTrue(AppDriver.waitUntil(() -> !input.isShowing(), 5000));
        assertTrue(AppDriver.visibleTexts(play).toString(), AppDriver.waitUntil(() -> AppDriver.visibleTexts(play).contains("学到了很多"), 2000));
        assertEquals("学到了很多", coursePage(8).getCourPlayBean().getComments().get(0).getContent());

        CoursePlayActivity other = coursePage(7);
        assertTrue(other.findViewById(R.id.text_price).isShown());
        other.findViewById(R.id.text_price).performClick();
        Intent pay = AppDriver.nextStartedActivity(5000);
        assertNotNull(pay);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        Map<String, Object> order = CourseRoutes.of(AppDriver.backend()).orders.get(0);
        assertEquals(pay.getStringExtra(PayActivity.PAY_ID), order.get("payId"));
        assertEquals(Integer.valueOf(uid), order.get("uid"));
        assertEquals(Boolean.FALSE, order.get("paid"));
    }
}
