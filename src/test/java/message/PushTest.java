/*
 * Drives pushes end to end under Robolectric: a test logs in, starts the vendor push service with
 * a message-event intent whose JSON body carries a title and an extras object, and reads back the
 * posted notification from the shadow notification manager. The push helper requires exactly one
 * notification with the pushed title, and open fires its content intent, requires the notification
 * to be gone, and scans the started activities for the expected screen. Because push demands a
 * count of one, a test must open each notification before pushing the next one.
 */
package message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.flutterroute.CommunityMessageListAnswerActivity;
import com.welreno.zj.android.activity.login.RegisterAndLoginActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.calendar.OpenAvailableTimeActivity;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.receiver.newpush.support.MyHWPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import api.ApiClient;
import app.config2.UserInfoStore;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push reaches the app through the vendor service and its notification; opening it opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Every call reads the same application notification manager, so a notification stays listed
     * until the app cancels it.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf(AppDriver.app().getSystemService(NotificationManager.class));
    }

    /** The push server sends a notification push; HMS Core hands it to the app's push service. */
    private static Notification push(String title, String extras) {
        // The message_body is built by string concatenation: the title must hold no quote or
        // backslash, and extras is spliced in unquoted, so it must already be valid JSON.
        Intent event = new Intent("com.huawei.push.action.MESSAGING_EVENT").setClass(AppDriver.app(), MyHWPushService.class)
                .putExtra("message_body", "{\"title\":\"" + title + "\",\"alert\":\"" + title + "\",\"extras\":" + extras + "}");
        // Runs onStartCommand once on a freshly created service, with flags 0 and start id 1.
        Robolectric.buildService(MyHWPushService.class, event).create().startCommand(0, 1);
        // The condition is never true, so this call just lets its full 200 ms pass while the
        // service posts the notification.
        AppDriver.waitUntil(() -> false, 200);
        List<Notification> shown = notifications().getAllNotifications();
        // Exactly one is expected, so a second push sent before the first was opened makes this
        // fail.
        assertEquals(1, shown.size());
        assertEquals(title, shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        return shown.get(0);
    }

    /** Taps the notification; the app's screen that then opens, and the notification is gone. */
    private static Intent open(Notification notification, Class<?> screen) throws Exception {
        // Activities started earlier, such as the home, are dropped so that the scan below sees
        // only what the tap started.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        notification.contentIntent.send();
        AppDriver.waitUntil(() -> false, 300);
        // The app must cancel the notification when it is opened; this keeps the next push call's
        // count-of-one check valid.
        assertTrue(notifications().getAllNotifications().isEmpty());
        // One tap may start several activities; the loop drains the queue and returns the first
        // whose class name matches, passing over the others.
        for (Intent next; (next = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; )
            if (next.getComponent().getClassName().equals(screen.getName())) return next;
        throw new AssertionError(screen.getName() + " not opened");
    }

    /**
     * Logs in, initialises the application's third-party SDKs and sets up the home activity, in
     * that order; most push tests start from this state.
     */
    private static void start() throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void aPush_isShown_andOpeningItOpensThePageItsTypeNames() throws Exception {
        start();
        Intent web = open(push("新课程上线", "{\"type\":\"web\",\"url\":\"https%3A%2F%2Fexample.invalid%2Fcourse%2F7\"}"),
                NewH5Activity.class);
        assertEquals("https://example.invalid/course/7", ((H5Params) web.getSerializableExtra("h5Params")).getUrl());

        // A link push keeps its url unchanged, and the answer list screen receives it as the
        // intent's data.
        Intent community = open(push("有人回答了你", "{\"type\":\"link\",\"url\":\"ydl-expert://community/remind?id=9\"}"),
                CommunityMessageListAnswerActivity.class);
        assertEquals("ydl-expert://community/remind?id=9", community.getDataString());

        // For the calendar link, only the screen that opens is checked.
        open(push("请开放下周时间", "{\"type\":\"link\",\"url\":\"ydl-expert://calendar/openTime\"}"), OpenAvailableTimeActivity.class);
    }

    @Test
    public void aWebPushOpened_leavesItsPageOnTop() throws Exception {
        start();
        // This test does not go through open, so it reads the head of the started-activity queue
        // directly instead of searching it.
        Notification web = push("新课程上线", "{\"type\":\"web\",\"url\":\"https://example.invalid/course/7\"}");
        // Cleared so that only activities started by the tap remain queued.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        web.contentIntent.send();
        AppDriver.waitUntil(() -> false, 300);
        // the screen started last, on top, is the web page
        assertEquals(NewH5Activity.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPush_whileTheMessageTabIsOpen_showsTheNoticesAsTheyNowAre() throws Exception {
        // This test starts from the home returned by PrivateChatTest.home rather than from start.
        MainActivity home = PrivateChatTest.home();
        AppDriver.clickText(home, "消息");
        TextView point = home.findViewById(R.id.tv_tz_red_point);
        // The reminder row must show 2 before the remote read, so that the later drop is measured
        // from a known value.
        assertTrue(AppDriver.waitUntil(() -> "2".equals(reminderBadge(home)), 5000));
        // before is the message tab's total badge; once the two reminders are read it must become
        // before minus 2, for example 5 becomes 3.
        int before = Integer.parseInt(point.getText().toString());
        // The two reminders are read on another device (全部已读); then a push arrives.
        assertEquals(1, ApiClient.updateRead2(new ApiParams.TypeParams(10)).toBlocking().first().data.getUpdate_status());
        // The push itself carries no count, so the badges change only if the app fetches its
        // notices again after receiving it.
        push("您有新的消息", "{\"type\":\"web\",\"url\":\"https://example.invalid/a\"}");
        // The total must have dropped by exactly two and the reminder badge must be gone, both at
        // once, within 3 s.
        assertTrue(AppDriver.runUntil(() -> String.valueOf(before - 2).equals(point.getText().toString()) && reminderBadge(home) == null, 3000));
    }

    /** The 系统提醒 row's badge on the notices page, or null when it shows none. */
    private static String reminderBadge(MainActivity home) {
        // Finds the row by its label, then looks for the badge under the label's parent; a missing
        // label, a missing badge or a hidden badge all give null.
        TextView name = AppDriver.withText(home.getWindow().getDecorView(), "系统提醒");
        TextView badge = name == null ? null : ((View) name.getParent()).findViewById(R.id.tv_red_point);
        return badge != null && badge.isShown() ? badge.getText().toString() : null;
    }

    @Test
    public void aPushOpenedAfterTheLoginExpired_opensLogin() throws Exception {
        start();
        // The home's own user-info refresh lands first; landing later, it would store the session again.
        List<String> served = AppDriver.backend().served;
        // served records each request as method, path and status; waiting for this answer keeps
        // the home's refresh from storing the session again after it is cleared below.
        AppDriver.waitUntil(() -> served.contains("POST /login/v2/get_user_info 200"), 5000);
        // Another 300 ms lets that response be handled before the user info is cleared.
        AppDriver.waitUntil(() -> false, 300);
        // With the stored user info gone, opening the push must lead to the login screen instead
        // of the web page.
        UserInfoStore.INSTANCE.clearUserInfo();
        open(push("预约提醒", "{\"type\":\"web\",\"url\":\"https://example.invalid/a\"}"), RegisterAndLoginActivity.class);
    }
}
