/*
 * Tests that drive the app's one-key login from the launcher splash under Robolectric, against the
 * backend replacement that AppDriver provides. Each test resets to a new install and stores
 * privacy_is_agree in MMKV so the splash skips the consent screen. It then switches on the backend
 * seed's oneClickLogin flag and follows the activities the splash starts. The finally blocks turn
 * the flag off again even when an assertion fails.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.login.OneKeyLoginManager;
import com.welreno.zj.android.activity.login.RegisterAndLoginActivity;
import com.welreno.zj.android.activity.login.SplashActivity;
import com.welreno.zj.android.activity.login.VerificationCodeActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One-key login in a process of its own, as a new install starts: no earlier login's work is still running. The device's number is the number-authentication stand-in's setting. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
    /**
     * Unlike the next test, numberauth.phone is not set here, and the manager's auth flag starts
     * off. The backend's flag still turns it on, but the splash opens the plain phone form and
     * nobody is logged in.
     */
    @Test
    public void oneKeyLoginOffered_deviceUnsupported_startFallsBackToPhoneForm() throws Exception {
        BackendServer backend = AppDriver.backend();
        AppDriver.newInstall();
        MMKV.defaultMMKV().encode("privacy_is_agree", true);
        OneKeyLoginManager.INSTANCE.setAuthEnabled(false);
        backend.state.seed.addProperty("oneClickLogin", true);
        // Session count before the splash runs; the last assertion compares against it, so a
        // fallback that created any session fails the test.
        int sessions = backend.state.sessions.size();
        try {
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER).setClass(AppDriver.app(), SplashActivity.class)).setup();
            // Polls up to 10 s because the flag turns on only after the app has read the backend's
            // seed, which happens after setup returns.
            assertTrue("the backend offers one-key login", AppDriver.waitUntil(OneKeyLoginManager.INSTANCE::isAuthEnabled, 10000));
            Intent next = AppDriver.nextStartedActivity(15000);
            assertEquals(RegisterAndLoginActivity.class.getName(), next.getComponent().getClassName());
            // The default is true, so this passes only when the extra is present and false.
            assertFalse(next.getBooleanExtra("isFromOneKeyLogin", true));
            // A visible phone-number field is what shows the manual entry form was launched.
            assertTrue(AppDriver.launch(next).findViewById(R.id.et_phone_number).isShown());
            assertEquals(sessions, backend.state.sessions.size());
        } finally {
            // Runs even when an assertion above fails, so the seed never keeps oneClickLogin on.
            backend.state.seed.addProperty("oneClickLogin", false);
        }
    }

    /**
     * With a device number set, the splash offers one-key login. Submitting a different number
     * falls back to the code screen, while the device's own number logs straight in.
     */
    @Test
    public void deviceNumberSet_oneKeyVerifiesIt_anotherNumberFallsBackToCode() throws Exception {
        BackendServer backend = AppDriver.backend();
        AppDriver.newInstall();
        MMKV.defaultMMKV().encode("privacy_is_agree", true);
        backend.state.seed.addProperty("oneClickLogin", true);
        // A JVM-wide system property, so the finally block clears it or every later test in the
        // JVM would inherit it.
        System.setProperty("numberauth.phone", "13800000001");
        try {
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER).setClass(AppDriver.app(), SplashActivity.class)).setup();
            Intent next = AppDriver.nextStartedActivity(15000);
            assertEquals(RegisterAndLoginActivity.class.getName(), next.getComponent().getClassName());
            // The default is false, so this passes only when the extra is present and true.
            assertTrue(next.getBooleanExtra("isFromOneKeyLogin", false));
            Activity form = AppDriver.launch(next);
            // Clicked once, before both submissions, so each later click of ll_next runs with it
            // selected.
            form.findViewById(R.id.iv_select_protocol).performClick();

            ((EditText) form.findViewById(R.id.et_phone_number)).setText("13900000009");
            // Lets 600 ms pass between the text change and the click; the second attempt repeats
            // the same pause.
            AppDriver.later(600);
            form.findViewById(R.id.ll_next).performClick();
            // 13900000009 is not the device's 13800000001, so the form goes to
            // VerificationCodeActivity. The backend's log shows login_direct was still called and
            // answered 200.
            Intent code = AppDriver.nextStartedActivity(5000);
            assertEquals(VerificationCodeActivity.class.getName(), code.getComponent().getClassName());
            assertTrue(backend.served.contains("POST /login/v2/login_direct 200"));

            ((EditText) form.findViewById(R.id.et_phone_number)).setText("13800000001");
            AppDriver.later(600);
            form.findViewById(R.id.ll_next).performClick();
            // The same form, now with the device's own number, opens MainActivity instead of the
            // code screen.
            Intent home = AppDriver.nextStartedActivity(5000);
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            // The access token the app stored must map, in the backend's sessions, to
            // AppDriver.UID, proving this login created that user's session.
            assertEquals(AppDriver.UID, (int) backend.state.sessions.get(UserHelper.getInstance().getUserInfo2().getAccessToken()));
        } finally {
            System.clearProperty("numberauth.phone");
            backend.state.seed.addProperty("oneClickLogin", false);
        }
    }

}
