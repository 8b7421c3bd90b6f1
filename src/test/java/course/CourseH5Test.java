/*
 * Robolectric tests of the study tab and the JavaScript bridge that its H5 pages use to open
 * native screens. studyTab brings a logged-in user to the home screen's study tab, and pageBridge
 * digs the JavascriptHandler out of the shown WebView. Both helpers are package-visible, so the
 * other course tests reuse them. The tests send JSON commands of the form {url:"ydl_app",
 * cmd:{action_name, params}} through the bridge, then check the started Intent, the activity it
 * opens, or what the backend recorded. Tests that override a backend route put the previous route
 * back in a finally block, so later tests get the normal responses.
 */
package course;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.course.coursePlay.CoursePlayActivity;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.JavascriptHandler;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.homepage.fragment.study.StudyTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.CourseRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The study tab lists the course tabs, an H5 page's bridge opens a native screen, a course item plays and is liked, its link is copied. */
@RunWith(RobolectricTestRunner.class)
public class CourseH5Test {

    /** The seed counsellor on the home screen, switched to the study tab. */
    private static String uid;

    /**
     * Logs in and stores the uid in the static field that the like check reads, initialises the
     * app's SDKs, and builds MainActivity through setup. It then waits up to 10 s for the pager's
     * adapter, so the tabs exist before the tap on "学习".
     */
    static MainActivity studyTab() throws Exception {
        uid = AppDriver.login().getUid();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
        click(home, "学习");
        return home;
    }

    /**
     * Finds the view by its visible text through AppDriver.clickText, so it depends on the text
     * being shown, not on a view id.
     */
    private static void click(Activity activity, String text) {
        AppDriver.clickText(activity, text);
    }

    @Test
    public void studyTab_showsTheCourseTabs_andItsSearchOpensAnH5Page() throws Exception {
        MainActivity home = studyTab();
        // The course tabs come from the backend, so the tab label appears only after that request
        // completes.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains("直播课"), 10000));
        // The backend records each request as "METHOD /path status", so this proves the config
        // request was served with 200.
        assertTrue(AppDriver.backend().served.contains("GET /course/v1/courses/home/config 200"));
        home.findViewById(R.id.ll_course_search).performClick();
        Intent h5 = AppDriver.nextStartedActivity(2000);
        assertEquals(NewH5Activity.class.getName(), h5.getComponent().getClassName());
        // The search opens a general H5 page; the target page is identified by the end of the URL
        // passed in its H5Params extra.
        assertTrue(((H5Params) h5.getSerializableExtra("h5Params")).getUrl().endsWith("h5-course/search"));
    }

    @Test
    public void studyTab_staysUp_whenTheCourseTabsFail() throws Exception {
        BackendServer backend = AppDriver.backend();
        // route() returns the handler it replaces, which the finally block puts back. A handler
        // that throws makes the backend answer 500, as the wait below expects.
        BackendServer.Route tabs = backend.route("course/v1/courses/home/config", r -> {
            throw new IllegalStateException("server error");
        });
        List<Throwable> uncaught = new ArrayList<>();
        // Anything thrown while the looper runs tasks is collected instead of failing the test at
        // once, so the assertion below can list it.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread
        try {
            studyTab();
            assertTrue(AppDriver.waitUntil(() -> backend.served.contains("GET /course/v1/courses/home/config 500"), 10000));
            // The condition never holds, so this call just spends the full 500 ms, giving late
            // callbacks from the failed request time to run.
            AppDriver.waitUntil(() -> false, 500);
            assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
        } finally {
            backend.route("course/v1/courses/home/config", tabs);
        }
    }

    @Test
    public void studyAssistant_openWhenThePhoneTurns_closesAndTheHomeIsRebuilt() throws Exception {
        MainActivity home = studyTab();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains("直播课"), 10000));
        home.findViewById(R.id.tv_study_assistant).performClick();
        // The dialog belongs to the StudyTabFragment's child fragment manager, so the search goes
        // through that manager and not the activity's own.
        assertTrue(AppDriver.waitUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof StudyTabFragment
                && f.getChildFragmentManager().findFragmentByTag("AddStudyAssistantDialog") != null), 2000));

        // recreate() destroys this instance and builds a new one, as a rotation does, and idle()
        // runs the queued lifecycle steps.
        home.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.isDestroyed());
        // The recreated home screen is a new object, taken from the top of the app's activity
        // stack.
        MainActivity turned = (MainActivity) app.util3.ActivityStack.getTopActivityOrNull();
        // After the rebuild the tab must come back without the dialog open.
        assertTrue(AppDriver.waitUntil(() -> turned.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof StudyTabFragment
                && f.getChildFragmentManager().findFragmentByTag("AddStudyAssistantDialog") == null), 5000));
    }

    @Test
    public void h5Bridge_wxBind_opensTheAccountSettings() throws Exception {
        // The study record button opens an H5 page; launch builds the started Intent into a live
        // activity.
        studyTab().findViewById(R.id.tv_study_record).performClick();
        Activity page = AppDriver.launch(AppDriver.nextStartedActivity(5000));
        View web = AppDriver.find(page.getWindow().getDecorView(), v -> v instanceof android.webkit.WebView);
        assertNotNull(web);
        // "javascriptHandler" is the name under which the page registers its bridge object on the
        // WebView.
        JavascriptHandler bridge = (JavascriptHandler) shadowOf((android.webkit.WebView) web).getJavascriptInterface("javascriptHandler");
        bridge.sendDataToOC("{\"url\":\"ydl_app\",\"cmd\":{\"action_name\":\"wxBind\",\"params\":{}}}");
        Intent next = AppDriver.nextStartedActivity(2000);
        assertEquals("com.welreno.zj.android.activity.account_setting.AccountSettingActivity", next.getComponent().getClassName());
    }

    /** The JS bridge of the course list shown in the study tab. */
    static JavascriptHandler pageBridge(MainActivity home) {
        View[] web = new View[1];
        // A lambda cannot assign a local variable, so the found view is passed out through a
        // one-element array. Only a WebView that isShown counts, so hidden pages in other tabs are
        // skipped.
        assertTrue(AppDriver.waitUntil(() -> (web[0] = AppDriver.find(home.getWindow().getDecorView(), v -> v instanceof android.webkit.WebView && v.isShown())) != null, 10000));
        return (JavascriptHandler) shadowOf((android.webkit.WebView) web[0]).getJavascriptInterface("javascriptHandler");
    }

    /** The course player that a course item of the study tab's course list opens (the page's course_video). */
    static CoursePlayActivity coursePlayer(MainActivity home, int courseId) throws Exception {
        // course_video with courseType 1 opens the course player; the course id is spliced into
        // the JSON as a number.
        pageBridge(home).sendDataToOC("{\"url\":\"ydl_app\",\"cmd\":{\"action_name\":\"course_video\",\"params\":{\"course_id\":" + courseId + ",\"courseType\":1}}}");
        CoursePlayActivity play = AppDriver.next(CoursePlayActivity.class, 3000);
        // The player is returned only after its course data has loaded, so callers can read
        // getCourPlayBean right away.
        assertTrue(AppDriver.waitUntil(() -> play.getCourPlayBean() != null, 10000));
        return play;
    }

    @Test
    public void courseItem_opensThePlayer_whichPlaysTheCourse_keepsItsProgress_andStoresALike() throws Exception {
        CoursePlayActivity play = coursePlayer(studyTab(), 8); // a course the counsellor bought
        assertEquals("倾听的技巧", play.getCourPlayBean().getTitle());
        String media = play.getCourPlayBean().getAttachmentMedia().get(0);
        // Seeking to 42_000 ms should be saved under the media URL in the "HMUSIC_PROGRESS"
        // preferences, opened in mode 0 (MODE_PRIVATE).
        play.getVideoView().seekTo(42_000);
        SharedPreferences saved = AppDriver.app().getSharedPreferences("HMUSIC_PROGRESS", 0);
        assertTrue(AppDriver.waitUntil(() -> saved.getInt(media, 0) == 42_000, 5000));

        CourseRoutes routes = CourseRoutes.of(AppDriver.backend());
        play.findViewById(R.id.text_zan).performClick();
        // The backend records likes as "uid:courseId", here course 8.
        assertTrue(AppDriver.waitUntil(() -> routes.likes.contains(uid + ":8"), 5000));
    }

    @Test
    public void courseShare_copyLink_putsTheCourseLinkOnTheClipboard() throws Exception {
        CoursePlayActivity play = coursePlayer(studyTab(), 7);
        play.findViewById(R.id.tv_right_text).performClick();
        DialogFragment[] sheet = new DialogFragment[1];
        // A DialogFragment's view exists only after the fragment has been shown, so the wait
        // covers both the tag lookup and getView.
        assertTrue(AppDriver.waitUntil(() -> (sheet[0] = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag("share")) != null
                && sheet[0].getView() != null, 2000));
        View link = sheet[0].getView().findViewById(R.id.ll_link);
        assertTrue(link.isShown());
        link.performClick();
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the share URL that the loaded course carries.
        assertEquals(play.getCourPlayBean().getShare().getShare_url(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
