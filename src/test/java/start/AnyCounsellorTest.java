/*
 * Registers a second counsellor directly in the backend's state, then logs in through the phone
 * form and the password screen as a user would. Once the home shell is running, it taps each of
 * the six tabs and checks that the mine tab shows the counsellor's real name. It also checks the
 * requests the backend served from home's launch onwards: each must have answered 200 unless it
 * was a picture. Throwables that reach the test thread's uncaught handler are collected and must
 * be none, and the two sound files the call screen uses must exist with content.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.login.InputPasswordActivity;
import com.welreno.zj.android.activity.login.RegisterAndLoginActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.av_manager.av.NetQualityViewUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A counsellor of our own, not the seed's, logs in through the form and every tab of the home shell loads. */
@RunWith(RobolectricTestRunner.class)
public class AnyCounsellorTest {

    @Test
    public void newCounsellor_logsInThroughTheForm_andEveryTabLoads() throws Exception {
        BackendServer backend = AppDriver.backend();
        State.User user = new State.User();
        // The uid, phone and doctorId differ from the seed counsellor's. The summary request
        // checked below uses doctorId 20002, which shows that home used this account.
        user.uid = 10002;
        user.phone = "13900000002";
        user.countryCode = "86";
        user.password = "zhou5678";
        user.doctorId = "20002";
        // The profile JSON is what the backend returns for this user. Its realName "周宁" is the
        // text the mine tab is expected to show.
        user.profile = JsonParser.parseString("{\"nickName\":\"周老师\",\"realName\":\"周宁\",\"head\":\"\",\"userType\":2,"
                + "\"doctorStatus\":1,\"doctorRoles\":[1],\"entryStatus\":1,\"bindPhone\":1}").getAsJsonObject();
        backend.state.users.add(user);
        // Consent is stored before initThirdPartySdks, in the order the app follows once the
        // privacy terms are agreed.
        MMKV.defaultMMKV().encode("privacy_is_agree", true);
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        List<Throwable> uncaught = new ArrayList<>();
        // Anything that reaches this thread's uncaught handler goes into the list, so the final
        // assertion can report all of it instead of stopping at the first.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread

        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        // With these arguments, starting from a bare activity opens the phone form, as it does
        // when nobody is logged in.
        RegisterAndLoginActivity.Companion.startFromOneKeyLogin(splash, false, true);
        Activity form = AppDriver.launch(AppDriver.nextStartedActivity(1000));
        // The protocol box is ticked before the phone is submitted, as in every form login in
        // these tests.
        form.findViewById(R.id.iv_select_protocol).performClick();
        ((EditText) form.findViewById(R.id.et_phone_number)).setText(user.phone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the form's double-tap guard
        form.findViewById(R.id.ll_next).performClick();
        Activity password = AppDriver.next(InputPasswordActivity.class, 5000);
        ((EditText) password.findViewById(R.id.etInputPassword)).setText(user.password);
        password.findViewById(R.id.loginPassword).performClick();
        Intent main = AppDriver.nextStartedActivity(5000);
        // The null check turns a missing start into an assertion failure that names the expected
        // class, instead of a NullPointerException.
        assertEquals(MainActivity.class.getName(), main == null ? null : main.getComponent().getClassName());
        // Marks how many requests came before home launched. The slice below then covers only what
        // home and its tabs asked for.
        int answered = backend.served.size();
        MainActivity home = (MainActivity) AppDriver.launch(main);

        // The view pager gets its adapter only once home's setup is done, and the tabs cannot be
        // clicked before that.
        assertTrue(AppDriver.waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
        for (String tab : new String[]{"消息", "学习", "工作台", "社区", "日程", "我的"}) {
            AppDriver.clickText(home, tab);
            // The condition is never true, so this only runs the looper for about 1.5 s of real
            // time, giving each tab's requests time to be answered.
            AppDriver.waitUntil(() -> false, 1500);
        }
        assertTrue("the mine tab shows the counsellor", AppDriver.waitUntil(() ->
                AppDriver.withText(home.getWindow().getDecorView(), "周宁") != null, 5000));
        List<String> served = new ArrayList<>(backend.served.subList(answered, backend.served.size()));
        assertTrue(served.contains("GET /doctor/doctors/summary/20002 200"));
        // Each served entry ends with its status code, so " 200" at the end means success.
        for (String request : served) assertTrue(request, request.endsWith(" 200") || request.contains(".png ")); // pictures: Glide's placeholder
        assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
        for (String sound : new String[]{NetQualityViewUpdater.Companion.getHandUpSoundPath(home),
                NetQualityViewUpdater.Companion.getNetQualityLowSoundPath(home)}) {
            // File.length returns 0 for a file that does not exist, so this one check covers both
            // a missing file and an empty one.
            assertTrue(sound, new File(sound).length() > 0);
        }
    }
}
