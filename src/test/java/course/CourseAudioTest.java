/*
 * Robolectric tests of course audio playback. Each test drives the app against AppDriver's test
 * backend and registers a length for the lesson URL with ShadowMediaPlayer. It then opens a player
 * page or the audio service and checks the playing state, visible text, stored progress,
 * notifications, media-session state or audio focus. Single lessons play through the
 * PlayerController singleton, and a course page's audio plays through the static
 * CoursePlayer.INSTANCE, which two tests clear first. Tests that start from the course list reuse
 * CourseH5Test.studyTab and pageBridge, so they depend on a logged-in user and a shown WebView.
 */
package course;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.obtenia.media.audio.manager.MediaSessionManager;
import com.obtenia.media.audio.model.Music;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.course.coursePlay.AudioPlayActivity;
import com.welreno.zj.android.course.coursePlay.CoursePlayActivity;
import com.welreno.zj.android.course.coursePlay.CoursePlayer;
import com.welreno.zj.android.course.musicPlayer.service.HMusicPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import backend.CourseRoutes;
import player.PlayerController;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An audio lesson opened by its route from a course page plays, shows a notice when paused, and its progress is stored. */
@RunWith(RobolectricTestRunner.class)
public class CourseAudioTest {

    @Test
    public void audioLesson_playsByItsRoute_showsAPauseNotice_andItsProgressIsStored() throws Exception {
        // studyTab logs in, so AppDriver.UID below refers to the same user whose progress the
        // backend records.
        MainActivity home = CourseH5Test.studyTab();
        String uid = String.valueOf(AppDriver.UID);
        String url = AppDriver.backend().baseUrl() + "course/media/701.mp3";
        // Registers a 300_000 ms duration with a 0 ms preparation delay for exactly this URL, so
        // the shadow player reports that length when the lesson page plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(300_000, 0));
        // A course page's link to the lesson, through the page's bridge: the route's params arrive as strings.
        CourseH5Test.pageBridge(home).sendDataToOC("{\"url\":\"ydl_app\",\"cmd\":{\"action_name\":\"router\",\"params\":{\"url\":\"ydl-user://course/audioPlay?params="
                + Uri.encode("{\"newAndroid\":1,\"course_id\":7,\"chapter_id\":701}") + "\"}}}");
        // The bridge does not open the page itself: it starts an Intent, which is captured here
        // and then built into a real activity with Robolectric.
        Intent intent = AppDriver.nextStartedActivity(5000);
        assertEquals(AudioPlayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AudioPlayActivity> page = Robolectric.buildActivity(AudioPlayActivity.class, intent).setup();
        // Playback starts asynchronously after the page loads its lesson, so the test polls for up
        // to 10 s instead of asserting right away.
        assertTrue(AppDriver.waitUntil(() -> PlayerController.getInstance().isPlaying(), 10000));
        assertTrue(AppDriver.visibleTexts(page.get()).contains("情绪从哪里来"));

        // Moves the main looper's clock forward by 3.5 s so that delayed tasks posted on it run,
        // which is what the stored-progress wait below depends on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        CourseRoutes routes = CourseRoutes.of(AppDriver.backend());
        // Progress is keyed as "uid:chapter", here chapter 701.
        assertTrue(AppDriver.waitUntil(() -> routes.progress.containsKey(uid + ":701"), 5000));
        // 300 is the registered 300_000 ms duration counted in seconds.
        assertEquals(300, routes.progress.get(uid + ":701")[1]);

        // In this test, tapping the page's iv_bg view is what stops playback, and the notification
        // count is checked after that tap.
        page.get().findViewById(R.id.iv_bg).performClick();
        assertFalse(PlayerController.getInstance().isPlaying());
        NotificationManager notices = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notices).getAllNotifications().size());
    }

    @Test
    public void pausedLesson_showsPausedInTheSystemsMediaControls() throws Exception {
        // Same URL and duration as the first test, but the player is driven directly, without any
        // page.
        String url = AppDriver.backend().baseUrl() + "course/media/701.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(300_000, 0));
        Music lesson = new Music();
        lesson.setPath(url);
        PlayerController player = PlayerController.getInstance();
        player.playMusic(lesson); // as the lesson page starts its audio
        assertTrue(AppDriver.waitUntil(player::isPlaying, 10000));
        // sessionState reads the session that the app exposes to the system, so this checks what
        // the lock screen and headset see, not the player's own flag.
        assertEquals(PlaybackStateCompat.STATE_PLAYING, sessionState());

        player.pause(); // the page's pause button
        // pause() is checked synchronously: the state must already be PAUSED when the call
        // returns.
        assertEquals(PlaybackStateCompat.STATE_PAUSED, sessionState());
    }

    @Test
    public void playingLesson_showsItsLength() throws Exception {
        // Unlike the route test, this one starts the page from an explicit Intent with int extras,
        // so it needs only a login and not the study tab.
        AppDriver.login();
        String url = AppDriver.backend().baseUrl() + "course/media/701.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(300_000, 0));
        // As the float player opens the lesson's page.
        Intent intent = new Intent(AppDriver.app(), AudioPlayActivity.class).putExtra("course_id", 7).putExtra("chapter_id", 701);
        AudioPlayActivity page = Robolectric.buildActivity(AudioPlayActivity.class, intent).setup().get();
        assertTrue(AppDriver.waitUntil(() -> PlayerController.getInstance().isPlaying(), 10000));
        // The 300_000 ms duration registered above is 300 s, or 5 min 0 s, shown as "05:00".
        assertTrue(AppDriver.visibleTexts(page).contains("05:00"));
    }

    @Test
    public void floatPlayerWithoutACourse_opensAPageThatSaysItsParametersAreWrong_andCloses() throws Exception {
        // No media is registered here: the page must refuse the intent before any playback would
        // start.
        AppDriver.login();
        // As the float player opens the page when it holds no course id: 0, and no catalog.
        Intent intent = new Intent(AppDriver.app(), AudioPlayActivity.class).putExtra("course_id", 0).putExtra("chapter_id", 701).putExtra("from", 1);
        ActivityController<AudioPlayActivity> page = Robolectric.buildActivity(AudioPlayActivity.class, intent).setup();
        // The toast and the finishing flag are both set during setup(), so they are read
        // immediately with no wait.
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(page.get().isFinishing());
        page.destroy(); // as the system does with a finished page
    }

    @Test
    public void boughtAudioCourse_playsItsLessonFromTheCoursePage() throws Exception {
        CoursePlayer.INSTANCE.setMusicControl(null); // a static: an earlier test's player may still be held
        // courseType 1 in the bridge message below asks for the course's audio player rather than
        // its video.
        MainActivity home = CourseH5Test.studyTab();
        // The system creates the audio service that the player page binds.
        HMusicPlayService service = Robolectric.buildService(HMusicPlayService.class).create().get();
        // bindService on the application would otherwise have no service to connect; this hands
        // back the binder of the service built above, so the player page gets a working
        // connection.
        shadowOf(AppDriver.app()).setComponentNameAndServiceForBindService(new ComponentName(AppDriver.app(), HMusicPlayService.class), service.onBind(null));
        // A course page's audio item, through the page's bridge: the course's player page, its audio player.
        CourseH5Test.pageBridge(home).sendDataToOC("{\"url\":\"ydl_app\",\"cmd\":{\"action_name\":\"course_media\",\"params\":{\"course_id\":8,\"courseType\":1}}}");
        CoursePlayActivity play = AppDriver.next(CoursePlayActivity.class, 3000);
        // The course data loads first; playback can only begin once getCourPlayBean is filled.
        assertTrue(AppDriver.waitUntil(() -> play.getCourPlayBean() != null, 10000));
        assertTrue(AppDriver.waitUntil(() -> CoursePlayer.INSTANCE.isPlaying(), 10000));
        // Course 8's media comes from the backend's course/media path, chapter 801, which shows
        // that the player took its URL from the loaded course.
        assertEquals(AppDriver.backend().baseUrl() + "course/media/801.mp3", CoursePlayer.INSTANCE.getMusicControl().getCurrentUrl());
    }

    @Test
    public void playingAudioCourse_pausesWhenAnotherAppTakesTheSound() throws Exception {
        CoursePlayer.INSTANCE.setMusicControl(null); // a static: an earlier test's player may still be held
        MainActivity home = CourseH5Test.studyTab();
        HMusicPlayService service = Robolectric.buildService(HMusicPlayService.class).create().get();
        shadowOf(AppDriver.app()).setComponentNameAndServiceForBindService(new ComponentName(AppDriver.app(), HMusicPlayService.class), service.onBind(null));
        CourseH5Test.pageBridge(home).sendDataToOC("{\"url\":\"ydl_app\",\"cmd\":{\"action_name\":\"course_media\",\"params\":{\"course_id\":8,\"courseType\":1}}}");
        AppDriver.next(CoursePlayActivity.class, 3000);
        assertTrue(AppDriver.waitUntil(() -> CoursePlayer.INSTANCE.isPlaying(), 10000));

        // A call or another player takes the sound for a while: the system tells the app it lost it.
        AudioManager audio = (AudioManager) AppDriver.app().getSystemService(Context.AUDIO_SERVICE);
        // Calls the listener that the app passed with its most recent focus request, just as the
        // system does when another app takes the sound for a short time.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // Checked with no wait: the focus callback must pause playback synchronously.
        assertFalse(CoursePlayer.INSTANCE.isPlaying());
    }

    @Test
    public void audioServiceToldToClose_stopsItself() {
        // The service reads its action from a Bundle stored under the "bundle" extra, not from the
        // Intent's own action.
        Bundle close = new Bundle();
        close.putString(HMusicPlayService.EXTRA_ACTION, HMusicPlayService.ACTION_ONDESTROY);
        Intent command = new Intent(AppDriver.app(), HMusicPlayService.class).putExtra("bundle", close);
        // startCommand(0, 1) delivers the intent with no flags and start id 1, which runs the
        // service's command handling just as a real start would.
        HMusicPlayService service = Robolectric.buildService(HMusicPlayService.class, command).create().startCommand(0, 1).get();
        // isStoppedBySelf is true only if the service called stopSelf itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void closedAudioService_givesTheSoundBack() {
        ServiceController<HMusicPlayService> service = Robolectric.buildService(HMusicPlayService.class).create();
        AudioManager audio = (AudioManager) AppDriver.app().getSystemService(Context.AUDIO_SERVICE);
        // create() already requested audio focus; its listener is captured before destroy so that
        // identity can be compared afterwards.
        AudioManager.OnAudioFocusChangeListener listener = shadowOf(audio).getLastAudioFocusRequest().listener;
        service.destroy();
        // assertSame, not assertEquals: the focus released must be the very listener that was
        // registered.
        assertSame(listener, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    /** The play state the app gives the system's media controls (lock screen, headset, notification). */
    private static int sessionState() throws ReflectiveOperationException {
        // The session is a private field of the MediaSessionManager singleton, so reflection is
        // the only way to reach it; if the field is renamed, this throws NoSuchFieldException,
        // which the test reports.
        java.lang.reflect.Field session = MediaSessionManager.class.getDeclaredField("mediaSession");
        session.setAccessible(true);
        // Goes through the session's controller, which gives the state exactly as a media
        // controller outside the app would receive it.
        return ((MediaSessionCompat) session.get(MediaSessionManager.Companion.getInstance())).getController().getPlaybackState().getState();
    }

}
