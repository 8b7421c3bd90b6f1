package course;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebView;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.course.coursePlay.AudioPlayActivity;
import com.welreno.zj.android.course.imageText.ImageTextPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.CourseRoutes;
import start.AppDriver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/** "Next" on an audio lesson of a bought course opens its image-text lesson, whose content and progress come from the backend. */
@RunWith(RobolectricTestRunner.class)
public class CourseImageTextTest {

    @Test
    public void audioLessonsNext_opensTheImageTextLesson_withItsContent_andItsProgressIsStored() throws Exception {
        String uid = AppDriver.login().getUid();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
        String base = AppDriver.backend().baseUrl();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "course/media/801.mp3"), new ShadowMediaPlayer.MediaInfo(200_000, 0));
        ARouter.getInstance().build("/course/audioPlay").withInt("course_id", 8).withInt("chapter_id", 801).navigation();
        AudioPlayActivity audio = AppDriver.next(AudioPlayActivity.class, 5000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(audio).contains("听见对方"), 10000));

        AppDriver.later(1000);
        audio.findViewById(R.id.iv_next).performClick();
        Activity lesson = AppDriver.next(ImageTextPlayActivity.class, 5000);
        assertTrue(AppDriver.visibleTexts(lesson).contains("倾听练习笔记"));
        String url = ((WebView) lesson.findViewById(R.id.web_detail)).getUrl();
        assertTrue(url, url.contains("h5-course/lesson/content?id=802"));
        CourseRoutes routes = CourseRoutes.of(AppDriver.backend());
        assertTrue(AppDriver.waitUntil(() -> routes.progress.containsKey(uid + ":802"), 5000));
        assertArrayEquals(new long[]{1, 1}, routes.progress.get(uid + ":802"));
    }
}
