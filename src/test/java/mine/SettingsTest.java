/*
 * Most tests open the account settings screen through settings, which logs in first, and follow a
 * row to its page. Each then checks the outcome where the app keeps it (a toggle, a stored
 * preference, the locale, the cached user info) and, where there is one, in the backend
 * replacement's state. Several rebuild the page afterwards to confirm that the stored value is
 * what it shows.
 */
package mine;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.account_setting.AccountSettingActivity;
import com.welreno.zj.android.activity.account_setting.LanguageSettingActivity;
import com.welreno.zj.android.activity.account_setting.PersionalizeSettingActivity;
import com.welreno.zj.android.activity.account_setting.TalkSettingActivity;
import com.welreno.zj.android.activity.account_setting.first_chat_return.FirstChatReturnActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.activity.notifications.NotificationsSettingActivity;
import com.welreno.zj.android.utils.SpUtils;
import com.welreno.zj.android.utils.UserHelper;
import com.welreno.zj.android.view.JumpTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.notify.NotificationSettings;
import locale.ContextWrapperHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.AppDriver.*;
import static mine.MineDriver.mine;

/** Replies, notifications, language, WeChat binding and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Logs in, then returns the set-up account settings activity whose rows the tests click.
     */
    private static Activity settings() throws Exception {
        login();
        return Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
    }

    @Test
    public void firstChatReply_isSentForAudit_andShownAgainAsUnderReview() throws Exception {
        settings().findViewById(R.id.person_talk_setting).performClick();
        next(TalkSettingActivity.class, 2000).findViewById(R.id.jtv_first_chat_return).performClick();
        FirstChatReturnActivity reply = next(FirstChatReturnActivity.class, 2000);
        ((EditText) reply.findViewById(R.id.editContent)).setText("您好，我稍后回复您");
        reply.findViewById(R.id.btnSave).performClick();
        // The page finishing marks a successful save, and only then is the reply stored for UID
        // read.
        assertTrue(waitUntil(reply::isFinishing, 5000));
        assertEquals("您好，我稍后回复您", mine().replies.get(UID).get("defaultFirstReply").getAsString());

        // Built directly rather than through the settings path, so the fresh page shows the saved
        // reply: the status text, the same content and a disabled field.
        FirstChatReturnActivity again = Robolectric.buildActivity(FirstChatReturnActivity.class).setup().get();
        assertTrue(waitUntil(() -> "审核中".equals(((TextView) again.findViewById(R.id.tv_status)).getText().toString()), 5000));
        EditText content = again.findViewById(R.id.editContent);
        assertEquals("您好，我稍后回复您", content.getText().toString());
        assertFalse(content.isEnabled());
    }

    @Test
    public void autoReplySwitch_isStored() throws Exception {
        login();
        FirstChatReturnActivity reply = Robolectric.buildActivity(FirstChatReturnActivity.class).setup().get();
        ToggleButton on = reply.findViewById(R.id.tb_first_chat);
        // The switch's starting state is not fixed, so the expected value is derived: on before
        // gives 0 after the click, and off gives 1.
        boolean before = on.isChecked();
        on.performClick();
        int expected = before ? 0 : 1;
        assertTrue(waitUntil(() -> UserHelper.getInstance().getUserInfo2().getUserInfo().is_auto_reply() == expected, 5000));
        // The backend profile of uid 10001 must agree with the app's cached user info.
        assertEquals(expected, backend().state.userByUid("10001").profile.get("is_auto_reply").getAsInt());
    }

    @Test
    public void notificationSound_isSwitchedOff_andShownOff() throws Exception {
        settings().findViewById(R.id.person_notify_setting).performClick();
        NotificationsSettingActivity notifications = next(NotificationsSettingActivity.class, 2000);
        ToggleButton sound = notifications.findViewById(R.id.tb_voice);
        // Turns the toggle on first if needed, so that the next click always turns it off,
        // whatever the stored starting state.
        if (!sound.isChecked()) sound.performClick();
        sound.performClick();
        // The off state must be stored in NotificationSettings at once, and a rebuilt page must
        // show it.
        assertFalse(NotificationSettings.Companion.isRingEnabled());

        NotificationsSettingActivity again = Robolectric.buildActivity(NotificationsSettingActivity.class).setup().get();
        assertFalse(((ToggleButton) again.findViewById(R.id.tb_voice)).isChecked());
    }

    @Test
    public void personalisedRecommendation_isSwitchedOff_andShownOff() throws Exception {
        settings().findViewById(R.id.personalize_setting).performClick();
        PersionalizeSettingActivity personalise = next(PersionalizeSettingActivity.class, 2000);
        ToggleButton on = personalise.findViewById(R.id.tb_check);
        // This setting starts on; switching it off stores "1" under zj_persionalize, and a rebuilt
        // page must show the toggle off.
        assertTrue(on.isChecked());
        on.performClick();
        assertEquals("1", SpUtils.getTempString("zj_persionalize"));
        PersionalizeSettingActivity again = Robolectric.buildActivity(PersionalizeSettingActivity.class).setup().get();
        assertFalse(((ToggleButton) again.findViewById(R.id.tb_check)).isChecked());
    }

    @Test
    public void traditionalChinese_isStored_andTheHomeRestarts() throws Exception {
        settings().findViewById(R.id.person_language_setting).performClick();
        LanguageSettingActivity language = next(LanguageSettingActivity.class, 2000);
        language.findViewById(R.id.jump_fanti).performClick();
        // The locale changes as soon as the row is clicked, before the new home appears.
        assertEquals(Locale.TAIWAN, ContextWrapperHelper.getLocale());
        // Choosing a language starts a new home; the test waits for its tabs before switching
        // back.
        MainActivity home = next(MainActivity.class, 2000);
        assertTrue(waitUntil(() -> home.mViewPager.getAdapter() != null, 10000)); // the restarted home has its tabs
        // Setting Locale.CHINA again leaves the default locale for later tests.
        language.findViewById(R.id.jump_jianti).performClick();
        assertEquals(Locale.CHINA, ContextWrapperHelper.getLocale());
        later(1000); // lets the click guard open again
    }

    @Test
    public void bindWeChat_withoutWeChat_staysUnbound() throws Exception {
        Activity settings = settings();
        JumpTextView weChat = settings.findViewById(R.id.jtv_wechat);
        // Without the app installed under the test, the click ends at a toast; the row keeps its
        // unbound text, and the backend profile gets no bindWeixin key.
        weChat.performClick();
        assertTrue(waitUntil(() -> "未安装微信,请先安装微信".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("未绑定", weChat.getRightText());
        assertFalse(backend().state.userByUid("10001").profile.has("bindWeixin"));
    }

    @Test
    public void deleteAccount_isConfirmed_andTheBackendClosesTheSessions() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.setting_forbid).performClick();
        // The confirm button is looked up through another module's R class, the one that holds the
        // dialog's layout ids.
        ShadowDialog.getLatestDialog().findViewById(com.obtenia.trtc.R.id.confirm_btn).performClick();
        assertTrue(waitUntil(() -> "账号已注销".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(mine().deleted.contains(UID));
        // sessions maps to uids, and no session may still point at UID once the account is
        // deleted.
        assertFalse(backend().state.sessions.containsValue(UID));
    }
}
