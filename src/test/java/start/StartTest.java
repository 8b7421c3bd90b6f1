package start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.login.RegisterAndLoginActivity;
import com.welreno.zj.android.activity.login.SecretActivity;
import com.welreno.zj.android.activity.login.SplashActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.model.UserSession;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The two ways the app starts: a new user through the privacy consent, and a stored session. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    /**
     * On a fresh install the splash opens SecretActivity, and agreeing stores privacy_is_agree and
     * opens the login form. The app also asks the backend for its gateway URL.
     */
    @Test
    public void a_newUserAgreesToPrivacyAndReachesLogin() throws Exception {
        BackendServer backend = AppDriver.backend();
        AppDriver.newInstall();
        Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();

        Intent privacy = AppDriver.nextStartedActivity(5000);
        assertNotNull("the splash opens the privacy consent", privacy);
        assertEquals(SecretActivity.class.getName(), privacy.getComponent().getClassName());
        Activity secret = AppDriver.launch(privacy);
        // Passes only when at least two texts are visible, so an empty consent layout fails.
        assertTrue(AppDriver.visibleTexts(secret).size() > 1);

        secret.findViewById(R.id.user_secret_agree).performClick();
        Intent login = AppDriver.nextStartedActivity(10000);
        assertNotNull("agreeing opens the login", login);
        assertEquals(RegisterAndLoginActivity.class.getName(), login.getComponent().getClassName());
        Activity form = AppDriver.launch(login);
        assertTrue(form.findViewById(R.id.et_phone_number).isShown());

        assertTrue(MMKV.defaultMMKV().decodeBool("privacy_is_agree", false));
        // Polled for up to 5 s, since the request may complete after the form is already on
        // screen.
        assertTrue("the app asked for its login gateway",
                AppDriver.waitUntil(() -> backend.served.contains("POST /systemconfig/get_gateway_base_url 200"), 5000));
    }

    /**
     * With a session stored through AppDriver.login and the SDKs initialised as after a login, the
     * splash skips consent and opens MainActivity.
     */
    @Test
    public void b_storedSessionOpensTheHomeShell() throws Exception {
        BackendServer backend = AppDriver.backend();
        // Logged in earlier: the app's own login call, its session store and the privacy consent.
        UserSession session = AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();

        Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        Intent main = AppDriver.nextStartedActivity(15000);
        assertNotNull("the splash opens the home shell", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = (MainActivity) AppDriver.launch(main);

        // mViewPager gets an adapter only once the tabs are built, so the texts are read after
        // that to see all six labels.
        assertTrue("the tabs are built once the profile is loaded",
                AppDriver.waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
        List<String> texts = AppDriver.visibleTexts(home);
        for (String tab : new String[]{"消息", "学习", "工作台", "社区", "日程", "我的"}) {
            assertTrue(tab + " in " + texts, texts.contains(tab));
        }

        // getUid() is a string; it is parsed to the int key the backend's reports map uses.
        int uid = Integer.parseInt(session.getUid());
        State reports = new State(backend, uid);
        // Polls because the report arrives asynchronously. The stored timeZoneId must equal the
        // JVM default zone's id exactly, e.g. Asia/Shanghai.
        assertTrue("the app reported its time zone",
                AppDriver.waitUntil(() -> TimeZone.getDefault().getID().equals(reports.get("timeZoneId")), 5000));
        assertTrue(backend.served.contains("POST /login/v2/get_user_info 200"));
    }

    /**
     * A link to a page under the backend's own base URL opens NewH5Activity with that URL, while a
     * link to any other host opens nothing.
     */
    @Test
    public void c_anOutsideLinkOpensTheAppsOwnPage_andNoOtherAddress() throws Exception {
        BackendServer backend = AppDriver.backend();
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Once the tabs exist, the loop below drains activities started during setup. The
        // nextStartedActivity calls that follow then see only what each link opens.
        assertTrue(AppDriver.waitUntil(() -> home.get().mViewPager.getAdapter() != null, 10000));
        while (AppDriver.nextStartedActivity(500) != null) ;

        // newIntent hands the link to the already running MainActivity, as the system does for a
        // new intent to a live activity.
        home.newIntent(link(backend.baseUrl() + "wb/server/list"));
        Intent page = AppDriver.nextStartedActivity(2000);
        assertNotNull("the app's own page opens", page);
        assertEquals(NewH5Activity.class.getName(), page.getComponent().getClassName());
        // The page address travels in the serialized H5Params extra, not in the intent's data.
        assertEquals(backend.baseUrl() + "wb/server/list", ((H5Params) page.getSerializableExtra("h5Params")).getUrl());

        // The .invalid top-level domain is reserved and never resolves, so no page on it can
        // exist.
        home.newIntent(link("https://example.invalid/page"));
        assertNull("another site's page does not open", AppDriver.nextStartedActivity(2000));
    }

    /** A link from outside the app, as the system hands it to the home shell, carrying a page address. */
    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("ydl-expert://h5/h5?params=" + Uri.encode("{\"url\":\"" + url + "\"}")));
    }

    /** What the backend keeps of one counsellor's reports. */
    private static final class State {
        private final BackendServer backend;
        private final int uid;

        State(BackendServer backend, int uid) {
            this.backend = backend;
            this.uid = uid;
        }

        /**
         * Returns null both when the uid has no reports yet and when the key is absent. In the
         * time-zone check, equals against null is false, so the polling continues.
         */
        Object get(String key) {
            Map<String, Object> reports = backend.state.reports.get(uid);
            return reports == null ? null : reports.get(key);
        }
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(AppDriver.app(), SplashActivity.class);
    }
}
