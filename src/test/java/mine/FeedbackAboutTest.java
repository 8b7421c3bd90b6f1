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

import androidx.test.core.app.ApplicationProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J51: feedback sent from the mine tab is stored (an empty one is refused); about us shows the version. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAboutTest {

    private static Activity mineTab(String row) throws Exception {
        MineDriver.login();
        ((MyApplication) ApplicationProvider.getApplicationContext()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MineDriver.waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
        MineDriver.clickText(home, "我的");
        assertTrue(MineDriver.waitUntil(() -> MineDriver.withText(home.getWindow().getDecorView(), row) != null, 10000));
        MineDriver.clickText(home, row);
        return home;
    }

    @Test
    public void feedback_isStored_andAnEmptyOneRefused() throws Exception {
        mineTab("意见反馈");
        FeedbackActivity feedback = MineDriver.next(FeedbackActivity.class, 2000);
        feedback.findViewById(R.id.tv_right_text).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_right_text).performClick();
        assertTrue(MineDriver.waitUntil(() -> "谢谢您的反馈".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(feedback.isFinishing());
        assertTrue(MineDriver.mine().feedback.stream().anyMatch(f -> "希望增加夜间模式".equals(f.get("content").getAsString())));
    }

    @Test
    public void aboutUs_showsTheVersion_andOpensTheTrialVersions() throws Exception {
        mineTab("关于我们");
        AboutUsActivity about = MineDriver.next(AboutUsActivity.class, 2000);
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("版本 "));
        java.util.List<String> served = MineDriver.backend().served;
        assertTrue(MineDriver.waitUntil(() -> served.contains("POST /site/cmd 200"), 5000));
        about.findViewById(R.id.jtv_trial_version).performClick();
        MineDriver.next(TrialVersionListActivity.class, 2000);
    }
}
