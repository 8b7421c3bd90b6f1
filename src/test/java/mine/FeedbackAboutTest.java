/*
 * Both tests start on the home's mine tab through mineTab, which logs in, sets up the home and
 * clicks a row by its visible text. The feedback test first sends with nothing typed and expects a
 * refusal toast, then sends text and expects the thank-you toast, the page finishing and the
 * backend storing the content. The about test checks the version label, waits for the site/cmd
 * answer, then opens the trial list and expects the entries seeded for the channel.
 */
package mine;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.about_us.AboutUsActivity;
import com.welreno.zj.android.activity.about_us.TrialVersionListActivity;
import com.welreno.zj.android.activity.feedback.FeedbackActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.AppDriver.*;
import static mine.MineDriver.mine;

/**
 * Feedback sent from the mine tab is stored (an empty one is refused); about us shows the version and the
 * trial versions of the package's channel.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAboutTest {

    /**
     * Returns the home, not the opened screen; callers pick up the started activity with next.
     */
    private static Activity mineTab(String row) throws Exception {
        login();
        ((MyApplication) app()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
        clickText(home, "我的");
        // The row is clicked only after it has been laid out on the mine tab, since clickText
        // finds it by its text.
        assertTrue(waitUntil(() -> withText(home.getWindow().getDecorView(), row) != null, 10000));
        clickText(home, row);
        return home;
    }

    @Test
    public void feedback_isStored_andAnEmptyOneRefused() throws Exception {
        mineTab("意见反馈");
        FeedbackActivity feedback = next(FeedbackActivity.class, 2000);
        // The right title-bar text sends the feedback; with the field empty, the only result is
        // the refusal toast.
        feedback.findViewById(R.id.tv_right_text).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_right_text).performClick();
        assertTrue(waitUntil(() -> "谢谢您的反馈".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(feedback.isFinishing());
        assertTrue(mine().feedback.stream().anyMatch(f -> "希望增加夜间模式".equals(f.get("content").getAsString())));
    }

    @Test
    public void aboutUs_showsTheVersion_andOpensTheTrialVersions() throws Exception {
        mineTab("关于我们");
        AboutUsActivity about = next(AboutUsActivity.class, 2000);
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("版本 "));
        java.util.List<String> served = backend().served;
        // served records each request as method, path and status, so this requires a successful
        // site/cmd call before the trial row is clicked.
        assertTrue(waitUntil(() -> served.contains("POST /site/cmd 200"), 5000));
        about.findViewById(R.id.jtv_trial_version).performClick();
        Activity trial = next(TrialVersionListActivity.class, 2000);
        // The trial versions of the package's channel (official, seeded in mine.json).
        assertTrue(waitUntil(() -> visibleTexts(trial).containsAll(java.util.List.of("v9.10.0", "体验AI回复建议", "v9.9.0", "体验新的工作台")), 5000));
    }
}
