package course;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.course.coursePlay.CoursePlayActivity;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.JavascriptHandler;
import com.welreno.zj.android.h5.NewH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.CourseRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J56/J57/J52: the study tab lists the course tabs, an H5 page's bridge opens a native screen, a course plays and is liked. */
@RunWith(RobolectricTestRunner.class)
public class CourseH5Test {

    /** The seed counsellor on the home screen, switched to the study tab. */
    private static String uid;

    private static MainActivity studyTab() throws Exception {
        uid = AppDriver.login().getUid();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
        click(home, "学习");
        return home;
    }

    private static void click(Activity activity, String text) {
        AppDriver.clickText(activity, text);
    }

    @Test
    public void studyTab_showsTheCourseTabs_andItsSearchOpensAnH5Page() throws Exception {
        MainActivity home = studyTab();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains("直播课"), 10000));
        assertTrue(AppDriver.backend().served.contains("GET /course/v1/courses/home/config 200"));
        home.findViewById(R.id.ll_course_search).performClick();
        Intent h5 = AppDriver.nextStartedActivity(2000);
        assertEquals(NewH5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(((H5Params) h5.getSerializableExtra("h5Params")).getUrl().endsWith("h5-course/search"));
    }

    @Test
    public void h5Bridge_wxBind_opensTheAccountSettings() throws Exception {
        studyTab().findViewById(R.id.tv_study_record).performClick();
        Activity page = AppDriver.launch(AppDriver.nextStartedActivity(5000));
        View web = AppDriver.find(page.getWindow().getDecorView(), v -> v instanceof android.webkit.WebView);
        assertNotNull(web);
        JavascriptHandler bridge = (JavascriptHandler) shadowOf((android.webkit.WebView) web).getJavascriptInterface("javascriptHandler");
        bridge.sendDataToOC("{\"url\":\"ydl_app\",\"cmd\":{\"action_name\":\"wxBind\",\"params\":{}}}");
        Intent next = AppDriver.nextStartedActivity(2000);
        assertEquals("com.welreno.zj.android.activity.account_setting.AccountSettingActivity", next.getComponent().getClassName());
    }

    @Test
    public void coursePlay_showsTheCourse_andALikeIsStored() throws Exception {
        studyTab();
        Intent intent = new Intent(AppDriver.app(), CoursePlayActivity.class)
                .putExtra("course_id", 7).putExtra("course_type", 1).putExtra("play_type", 1);
        CoursePlayActivity play = Robolectric.buildActivity(CoursePlayActivity.class, intent).setup().get();
        assertTrue(AppDriver.waitUntil(() -> play.getCourPlayBean() != null, 10000));
        assertEquals("情绪管理入门", play.getCourPlayBean().getTitle());
        CourseRoutes routes = CourseRoutes.of(AppDriver.backend());
        play.findViewById(R.id.text_zan).performClick();
        assertTrue(AppDriver.waitUntil(() -> routes.likes.contains(uid + ":7"), 5000));
    }
}
