/*
 * Drives the login flows against the backend replacement: phone form to password, SMS code,
 * password reset, WeChat, binding WeChat in settings, session setup, logout and changing the
 * password. Each test checks the toasts shown, the screens started, and the sessions and SMS codes
 * held in the backend's state. Three helpers chain the screens: loginForm opens the form from a
 * bare activity, passwordScreen submits the seed phone to reach the password screen, and
 * assertHomeOpened checks that home was started and that the stored token maps to the seed uid in
 * the backend. The backend's state is shared between tests, so the reset test sets the seed
 * password back, and the WeChat property is cleared in finally blocks.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.local.LocalNim;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.obtenia.ydl_av.messge_service.YDLRTMClient;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.account_setting.AccountSettingActivity;
import com.welreno.zj.android.activity.account_setting.PersionalizeSettingActivity;
import com.welreno.zj.android.activity.login.InputPasswordActivity;
import com.welreno.zj.android.activity.login.LoginSettingActivity;
import com.welreno.zj.android.activity.login.LoginSuccessUtils;
import com.welreno.zj.android.activity.login.OneKeyLoginManager;
import com.welreno.zj.android.activity.login.RegisterAndLoginActivity;
import com.welreno.zj.android.activity.login.SplashActivity;
import com.welreno.zj.android.activity.login.VerificationCodeActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.av_manager.av.YDLavManager;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.utils.ClickUtils;
import com.welreno.zj.android.utils.UserHelper;
import com.welreno.zj.android.view.JumpTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import app.model.UserSession;
import backend.BackendServer;
import backend.State;
import dialog.ErrorTipDialog;
import rtmcallback.OnlineStatusCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in from the phone form the start leads to and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The seed counsellor's phone, the same one AppDriver.login signs in with.
     */
    private static final String PHONE = "13800000001";

    /** A new process has seen no earlier tap; Robolectric keeps the double-tap guard's static across tests. */
    @Before
    public void freshTapGuard() {
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void passwordLogin_wrongPasswordStays_rightOneOpensHome() throws Exception {
        BackendServer backend = AppDriver.backend();
        Activity password = passwordScreen();

        type(password, R.id.etInputPassword, "wrong123");
        password.findViewById(R.id.loginPassword).performClick();
        // A wrong password must show the toast, keep the screen open, and start nothing within 200
        // ms.
        assertTrue(AppDriver.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(password.isFinishing());
        assertNull(AppDriver.nextStartedActivity(200));

        type(password, R.id.etInputPassword, "test1234");
        password.findViewById(R.id.loginPassword).performClick();
        assertHomeOpened(backend);
    }

    @Test
    public void smsLogin_wrongCodeRefused_sentCodeOpensHome() throws Exception {
        BackendServer backend = AppDriver.backend();
        // Clearing the codes makes the containsKey wait below succeed only on a code sent during
        // this test.
        backend.state.smsCodes.clear();
        passwordScreen().findViewById(R.id.tvMsmLogin).performClick();
        Intent next = AppDriver.nextStartedActivity(2000);
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        Activity code = AppDriver.launch(next);
        // The key is the country code followed by the phone, for example "0086" + "13800000001"
        // gives "008613800000001".
        String key = "0086" + PHONE;
        assertTrue("the backend sent a code", AppDriver.waitUntil(() -> backend.state.smsCodes.containsKey(key), 5000));
        String sent = backend.state.smsCodes.get(key);

        // Picks a code that is sure to be wrong: "111111" if the sent code is "000000", and
        // "000000" otherwise. Typing alone submits the code; no button is clicked.
        type(code, R.id.verifyCode, sent.equals("000000") ? "111111" : "000000");
        assertTrue(AppDriver.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After a wrong code the field is emptied, ready for another try.
        assertEquals("", ((EditText) code.findViewById(R.id.verifyCode)).getText().toString());

        type(code, R.id.verifyCode, sent);
        assertHomeOpened(backend);
    }

    @Test
    public void resetPassword_newOneLogsIn_oldOneFails() throws Exception {
        BackendServer backend = AppDriver.backend();
        backend.state.smsCodes.clear();
        passwordScreen().findViewById(R.id.tvForget).performClick();
        Activity code = AppDriver.launch(AppDriver.nextStartedActivity(2000));
        String key = "0086" + PHONE;
        assertTrue("the backend sent a code", AppDriver.waitUntil(() -> backend.state.smsCodes.containsKey(key), 5000));
        // The right code leads on to the new-password screen instead of logging in.
        type(code, R.id.verifyCode, backend.state.smsCodes.get(key));
        Intent next = AppDriver.nextStartedActivity(5000);
        assertEquals(InputPasswordActivity.class.getName(), next.getComponent().getClassName());
        Activity newPassword = AppDriver.launch(next);
        type(newPassword, R.id.etInputPassword, "abc12345");
        newPassword.findViewById(R.id.loginPassword).performClick();
        // Saving the new password finishes the screen.
        assertTrue(AppDriver.waitUntil(newPassword::isFinishing, 5000));

        try {
            Activity password = passwordScreen();
            type(password, R.id.etInputPassword, "test1234");
            password.findViewById(R.id.loginPassword).performClick();
            // After the reset, the old seed password must be refused and the new one must log in.
            assertTrue(AppDriver.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
            type(password, R.id.etInputPassword, "abc12345");
            password.findViewById(R.id.loginPassword).performClick();
            assertHomeOpened(backend);
        } finally { // the seed's password again, for the other tests
            // The blocking call means a fresh code is already in smsCodes when the next lines read
            // it.
            ApiClient.sendResetCode2(PHONE, "0086").toBlocking().first();
            Map<String, Object> reset = new HashMap<>();
            reset.put("phoneNumber", PHONE);
            reset.put("countryCode", "0086");
            reset.put("code", backend.state.smsCodes.get(key));
            reset.put("newPassword", ApiClient.md5("test1234"));
            // This envelope reports success as the string "200".
            assertEquals("200", ApiClient.resetPwd2(reset).toBlocking().first().code);
        }
    }

    @Test
    public void emptyPasswordIsRefusedWithoutRequest() throws Exception {
        BackendServer backend = AppDriver.backend();
        Activity password = passwordScreen();
        // Counts sessions before the tap. Since no new session appears, no login request reached
        // the backend.
        int sessions = backend.state.sessions.size();
        password.findViewById(R.id.loginPassword).performClick();
        // The condition is never true, so this just runs the looper for 300 ms, giving any request
        // time to be made.
        AppDriver.waitUntil(() -> false, 300);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(sessions, backend.state.sessions.size());
    }

    @Test
    public void wechatLoginReportsUnavailable() throws Exception {
        AppDriver.backend();
        Activity form = loginForm();
        form.findViewById(R.id.iv_select_protocol).performClick();
        form.findViewById(R.id.loginWechat).performClick();
        // String.valueOf turns a missing toast into "null", so contains does not throw before a
        // toast has appeared.
        assertTrue(AppDriver.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("没有安装"), 2000));
        assertNull(AppDriver.nextStartedActivity(200));
    }

    @Test
    public void wechatLogin_newAccountBindsAPhone_aRegisteredOneIsRefused() throws Exception {
        BackendServer backend = AppDriver.backend();
        backend.state.smsCodes.clear();
        // The WeChat account the login returns is read from this property. Its first field is the
        // openid that the backend is expected to store, as checked below.
        System.setProperty("umeng.account.weixin", "o-wx-new|微信新用户|");
        try {
            Activity form = loginForm();
            form.findViewById(R.id.iv_select_protocol).performClick();
            form.findViewById(R.id.loginWechat).performClick();
            // An openid the backend does not know creates an account, and the form switches to
            // asking for a phone to bind.
            assertTrue("the form asks to bind a phone", AppDriver.waitUntil(() -> form.findViewById(R.id.bind_phone_hint).isShown(), 5000));
            // The saved session belongs to the new account, so its uid finds the backend record on
            // which the openid is checked.
            State.User account = backend.state.userByUid(UserHelper.getInstance().getUserInfo2().getUid());
            assertEquals("o-wx-new", account.profile.get("weixinOpenid").getAsString());

            type(form, R.id.et_phone_number, PHONE);
            // Moves the app's clock past the form's double-tap guard, so the tap on ll_next
            // counts.
            AppDriver.later(600);
            form.findViewById(R.id.ll_next).performClick();
            // The seed phone is already registered, so binding it is refused with an
            // ErrorTipDialog and no screen is started.
            assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ErrorTipDialog && d.isShowing()
                    && "该手机号已被注册，无法绑定，您可以使用它直接登录".equals(((TextView) d.findViewById(R.id.tv_content)).getText().toString())), 5000));
            assertNull(AppDriver.nextStartedActivity(200));

            // A phone no user has goes on to the code screen. Entering the sent code binds it and
            // opens home.
            type(form, R.id.et_phone_number, "13900000002");
            AppDriver.later(600);
            form.findViewById(R.id.ll_next).performClick();
            Activity code = AppDriver.launch(AppDriver.nextStartedActivity(5000));
            assertTrue("the backend sent a code", AppDriver.waitUntil(() -> backend.state.smsCodes.containsKey("008613900000002"), 5000));
            type(code, R.id.verifyCode, backend.state.smsCodes.get("008613900000002"));
            Intent home = AppDriver.nextStartedActivity(5000);
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("13900000002", account.phone);
            assertEquals(1, account.profile.get("bindPhone").getAsInt());
        } finally {
            // Without the property, the WeChat button reports that WeChat is not installed, which
            // is what wechatLoginReportsUnavailable expects.
            System.clearProperty("umeng.account.weixin");
        }
    }

    @Test
    public void wechatBoundInSettings_logsInThatAccount() throws Exception {
        BackendServer backend = AppDriver.backend();
        System.setProperty("umeng.account.weixin", "o-wx-lin|林老师|");
        try {
            // The seed account is logged in first, because binding from settings acts on the
            // current session.
            AppDriver.login();
            Activity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
            JumpTextView weChat = settings.findViewById(R.id.jtv_wechat);
            weChat.performClick();
            assertTrue(AppDriver.waitUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertEquals("已绑定", weChat.getRightText());

            Activity form = loginForm();
            form.findViewById(R.id.iv_select_protocol).performClick();
            form.findViewById(R.id.loginWechat).performClick();
            // The openid bound to the seed account now logs in that same account. assertHomeOpened
            // checks this against uid 10001.
            assertHomeOpened(backend);
        } finally {
            System.clearProperty("umeng.account.weixin");
        }
    }

    @Test
    public void sessionSetup_signsInToNimTencentImAndRtm_andOpensHome() throws Exception {
        BackendServer backend = AppDriver.backend();
        NIMClient.getService(AuthService.class).logout(); // as in a new process: signed in nowhere
        V2TIMManager.getInstance().logout(null);
        MMKV.defaultMMKV().encode("privacy_is_agree", true);
        ((MyApplication) AppDriver.app()).initThirdPartySdks(); // what agreeing to the privacy terms starts
        Activity password = passwordScreen();
        type(password, R.id.etInputPassword, "test1234");
        password.findViewById(R.id.loginPassword).performClick();
        Intent home = assertHomeOpened(backend);

        String uid = UserHelper.getInstance().getUserInfo2().getUid();
        // The NIM account is checked at once, while Tencent IM's user id is waited for because it
        // is set asynchronously.
        assertEquals(uid, LocalNim.account);
        assertTrue("signed in to Tencent IM", AppDriver.waitUntil(() -> uid.equals(TUILogin.getUserId()), 5000));
        // The RTM sign-in is expected only after home has been launched, hence the launch before
        // waiting on the call status.
        AppDriver.launch(home);
        assertTrue("signed in to RTM", AppDriver.waitUntil(() -> YDLavManager.Companion.getCallStatus() == 3, 10000));
        boolean[] online = {false};
        // Asks RTM whether the counsellor's own uid is online. An error leaves the flag false, so
        // the wait below fails.
        YDLRTMClient.Companion.getInstance().queryPeersOnline(uid, new OnlineStatusCallback() {
            @Override
            public void onResult(boolean z) {
                online[0] = z;
            }

            @Override
            public void onError(String str) {
            }
        });
        assertTrue(AppDriver.waitUntil(() -> online[0], 2000));
    }

    @Test
    public void logOut_endsItsSessions_nextLaunchShowsLoginWithItsSettings() throws Exception {
        AppDriver.login();
        Activity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        UserSession session = UserHelper.getInstance().getUserInfo2();
        ((MyApplication) AppDriver.app()).initThirdPartySdks(); // RTM's client, as once the privacy terms are agreed
        LoginSuccessUtils.INSTANCE.setUserInfo(session, (BaseActivity) settings, false); // NIM and Tencent IM
        YDLavManager.Companion.getInstance().login(session.getUid()); // as the home screen does at start
        // Waits until both Tencent IM and RTM are signed in, so the logout below can be seen
        // ending each of them.
        assertTrue(AppDriver.waitUntil(() -> TUILogin.isUserLogined() && YDLavManager.Companion.getCallStatus() == 3, 10000));
        settings.findViewById(R.id.setting_quit).performClick();
        Intent login = AppDriver.nextStartedActivity(2000);
        assertEquals(RegisterAndLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Logging out clears the locally stored token.
        assertTrue(TextUtils.isEmpty(UserHelper.getInstance().getUserInfo2().getAccessToken()));
        Map<String, Integer> sessions = AppDriver.backend().state.sessions;
        assertTrue(AppDriver.waitUntil(() -> !TUILogin.isUserLogined() && YDLavManager.Companion.getCallStatus() == 1
                && !sessions.containsKey(session.getAccessToken()), 5000));
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());

        // With no session stored, the launch goes through SplashActivity to the login form. The 15
        // s wait is measured in real time.
        launchApp();
        Intent next = AppDriver.nextStartedActivity(15000);
        assertEquals(RegisterAndLoginActivity.class.getName(), next.getComponent().getClassName());
        // tv_setting on the form opens the login settings, and from there cl_recommend_settings
        // opens the personalisation settings.
        AppDriver.launch(next).findViewById(R.id.tv_setting).performClick();
        Intent setting = AppDriver.nextStartedActivity(2000);
        assertEquals(LoginSettingActivity.class.getName(), setting.getComponent().getClassName());
        AppDriver.launch(setting).findViewById(R.id.cl_recommend_settings).performClick();
        assertEquals(PersionalizeSettingActivity.class.getName(), AppDriver.nextStartedActivity(2000).getComponent().getClassName());
    }

    @Test
    public void changePasswordFromSettings_digitsOnlyPasswordIsRefused() throws Exception {
        BackendServer backend = AppDriver.backend();
        backend.state.smsCodes.clear();
        AppDriver.login();
        Robolectric.buildActivity(AccountSettingActivity.class).setup().get().findViewById(R.id.person_change_password).performClick();
        Activity code = AppDriver.launch(AppDriver.nextStartedActivity(2000));
        String key = UserHelper.getInstance().getUserInfo2().getUserInfo().getCountryCode() + PHONE;
        assertTrue("the backend sent a code", AppDriver.waitUntil(() -> backend.state.smsCodes.containsKey(key), 5000));
        type(code, R.id.verifyCode, backend.state.smsCodes.get(key));
        Intent next = AppDriver.nextStartedActivity(5000);
        assertEquals(InputPasswordActivity.class.getName(), next.getComponent().getClassName());
        Activity newPassword = AppDriver.launch(next);
        type(newPassword, R.id.etInputPassword, "abc12345"); // a valid one enables the button
        // Replaces the valid password with one made only of digits, which must be refused when the
        // button is clicked.
        type(newPassword, R.id.etInputPassword, "12345678");
        newPassword.findViewById(R.id.loginPassword).performClick();
        assertEquals("请输入6-16位数字和字母组合密码", ShadowToast.getTextOfLatestToast());
        AppDriver.waitUntil(() -> false, 300);
        // The sent code still being stored is taken as evidence that no reset request reached the
        // backend.
        assertTrue("nothing was reset", backend.state.smsCodes.containsKey(key));
        assertFalse(newPassword.isFinishing());
    }

    private static void launchApp() {
        // Builds the intent a launcher tap sends, so SplashActivity takes its normal start path.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(AppDriver.app(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    /** The phone form as the start opens it when nobody is logged in (AVChatHelper's fallback). */
    private static Activity loginForm() throws Exception {
        // A bare activity starts the form, and nextStartedActivity picks up the intent that
        // startFromOneKeyLogin records.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        RegisterAndLoginActivity.Companion.startFromOneKeyLogin(splash, false, true);
        return AppDriver.launch(AppDriver.nextStartedActivity(1000));
    }

    /** A registered phone on the form leads to the password screen. */
    private static Activity passwordScreen() throws Exception {
        Activity form = loginForm();
        form.findViewById(R.id.iv_select_protocol).performClick();
        type(form, R.id.et_phone_number, PHONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the form ignores taps within its double-tap guard
        form.findViewById(R.id.ll_next).performClick();
        Intent next = AppDriver.nextStartedActivity(5000);
        // The phone check is a backend call, so no intent within 5 s means that the call or the
        // form failed.
        assertNotNull("the form asks the backend about the phone", next);
        assertEquals(InputPasswordActivity.class.getName(), next.getComponent().getClassName());
        return AppDriver.launch(next);
    }

    private static Intent assertHomeOpened(BackendServer backend) {
        Intent home = AppDriver.nextStartedActivity(5000);
        assertNotNull("logging in opens the home shell", home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        String token = UserHelper.getInstance().getUserInfo2().getAccessToken();
        // 10001 is the seed counsellor's uid (AppDriver.UID). Every login that reaches home in
        // these tests must map to it.
        assertEquals(10001, (int) backend.state.sessions.get(token));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        return home;
    }

    /**
     * setText fires the field's text watchers, which is how the code screen submits its code
     * without a click.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
