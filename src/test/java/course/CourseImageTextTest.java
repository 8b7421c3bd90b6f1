/*
 * Robolectric tests of image-text lessons. Each test logs in, builds the home screen, and opens a
 * lesson either through ARouter's "/course/audioPlay" route or through ImageTextPlayActivity.start
 * with a flattened course catalog. They then check the lesson's visible title, the content URL
 * loaded in its web_detail WebView, and the "uid:chapter" progress entry that the backend records.
 * One test makes the progress route fail and confirms that nothing escapes on the main looper; its
 * finally block restores both the thread's handler and the route.
 */
package course;

import android.app.Activity;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebView;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.course.bean.CourseCatalogBean;
import com.welreno.zj.android.course.coursePlay.AudioPlayActivity;
import com.welreno.zj.android.course.imageText.ImageTextPlayActivity;
import com.welreno.zj.android.utils.ClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.course.CourseService;
import app.course2.CourseCatalog;
import backend.BackendServer;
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
        // Course 8's chapter 801 gets a 200_000 ms duration so the audio page can play it before
        // "next" is pressed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "course/media/801.mp3"), new ShadowMediaPlayer.MediaInfo(200_000, 0));
        // ARouter starts routes from the application it was first initialised with: this test's, as in a new process
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", AppDriver.app());
        // ARouter passes the int extras to AudioPlayActivity; AppDriver.next then returns the
        // activity it started.
        ARouter.getInstance().build("/course/audioPlay").withInt("course_id", 8).withInt("chapter_id", 801).navigation();
        AudioPlayActivity audio = AppDriver.next(AudioPlayActivity.class, 5000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(audio).contains("听见对方"), 10000));

        AppDriver.later(1000);
        // Chapter 801's "next" is chapter 802, an image-text lesson, so this opens
        // ImageTextPlayActivity rather than another audio page.
        audio.findViewById(R.id.iv_next).performClick();
        Activity lesson = AppDriver.next(ImageTextPlayActivity.class, 5000);
        assertTrue(AppDriver.visibleTexts(lesson).contains("倾听练习笔记"));
        String url = ((WebView) lesson.findViewById(R.id.web_detail)).getUrl();
        // The URL is used as the assertion message, so a failure shows what was loaded instead;
        // 802 is the chapter id carried in the content query.
        assertTrue(url, url.contains("h5-course/lesson/content?id=802"));
        CourseRoutes routes = CourseRoutes.of(AppDriver.backend());
        assertTrue(AppDriver.waitUntil(() -> routes.progress.containsKey(uid + ":802"), 5000));
        // Opening the reading lesson reports {1, 1} for chapter 802.
        assertArrayEquals(new long[]{1, 1}, routes.progress.get(uid + ":802"));
    }

    @Test
    public void aFailedProgressReport_leavesTheAppRunning() throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
        BackendServer backend = AppDriver.backend();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "course/media/801.mp3"), new ShadowMediaPlayer.MediaInfo(200_000, 0));
        // ARouter starts routes from the application it was first initialised with: this test's, as in a new process
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", AppDriver.app());
        ARouter.getInstance().build("/course/audioPlay").withInt("course_id", 8).withInt("chapter_id", 801).navigation();
        AudioPlayActivity audio = AppDriver.next(AudioPlayActivity.class, 5000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(audio).contains("听见对方"), 10000));
        AppDriver.later(1000);
        // ClickUtils keeps the time of the last tap in a static field, so the test clears it to
        // make sure the tap below is not ignored.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L); // as in a new process: no tap a moment ago
        // The wildcard matches any chapter id. Throwing makes the backend answer 500, and the
        // previous handler is kept for the finally block.
        BackendServer.Route report = backend.route("course/v1/chapters/*/progress/report", r -> {
            throw new IllegalStateException("server error");
        });
        List<Throwable> uncaught = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread
        try {
            audio.findViewById(R.id.iv_next).performClick();
            // The lesson page must still open even though its progress report fails.
            AppDriver.next(ImageTextPlayActivity.class, 5000);
            assertTrue(AppDriver.waitUntil(() -> backend.served.contains("PATCH /course/v1/chapters/802/progress/report 500"), 5000));
            // The condition never holds, so this waits the full 500 ms for any late failure from
            // the 500 response to reach the handler.
            AppDriver.waitUntil(() -> false, 500);
            assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
        } finally {
            // Passing null removes the collecting handler, so later tests on this thread are not
            // affected by it.
            Thread.currentThread().setUncaughtExceptionHandler(null);
            backend.route("course/v1/chapters/*/progress/report", report);
        }
    }

    @Test
    public void lessonPageOpenedAgainForAnotherLesson_showsThatLesson() throws Exception {
        String uid = AppDriver.login().getUid();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // toBlocking().first() waits synchronously for the catalog response; flattenCatalog turns
        // the nested catalog into a single list, which start then indexes.
        List<CourseCatalogBean> listening = CourseCatalog.CatalogActions.flattenCatalog(CourseService.getCatalog("8").toBlocking().first().getData());
        List<CourseCatalogBean> emotions = CourseCatalog.CatalogActions.flattenCatalog(CourseService.getCatalog("7").toBlocking().first().getData());
        // Index 1 of course 8's flattened catalog is chapter 802, as the title and the progress
        // key checked below show.
        ImageTextPlayActivity.start(home, listening, 1);
        ActivityController<ImageTextPlayActivity> page = Robolectric.buildActivity(ImageTextPlayActivity.class, AppDriver.nextStartedActivity(5000)).setup();
        assertTrue(AppDriver.visibleTexts(page.get()).contains("倾听练习笔记"));
        CourseRoutes routes = CourseRoutes.of(AppDriver.backend());
        assertTrue(AppDriver.waitUntil(() -> routes.progress.containsKey(uid + ":802"), 5000));
        // Removing the entry keeps the first-read state of chapter 802 for the other tests that
        // use the same backend.
        routes.progress.remove(uid + ":802"); // the other cases read this lesson for the first time

        // The page is handed another course's reading lesson while it is on top.
        ImageTextPlayActivity.start(page.get(), emotions, 2);
        Intent other = AppDriver.nextStartedActivity(5000);
        // Delivers the Intent to the existing instance through onNewIntent instead of building a
        // new activity, so the page must replace what it shows.
        page.newIntent(other);
        assertTrue(AppDriver.visibleTexts(page.get()).contains("课后阅读"));
        String url = ((WebView) page.get().findViewById(R.id.web_detail)).getUrl();
        assertTrue(url, url.contains("h5-course/lesson/content?id=703"));
    }
}
