/*
 * Walks the message tab of MainActivity against the test backend and reads the backend's state
 * back through ApiClient after each action. messageTab, open and click move through the screens by
 * their visible text. unread and disputeStatus query the backend directly, so counts and statuses
 * are checked where they are stored, not only on screen. The failed-page test temporarily replaces
 * the interaction-list route and puts the earlier route back in a finally block. The two
 * grab-order tests run with a taller screen qualifier.
 */
package message;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.activity.msgdetail.graborder.GrabOrderDetailActivity;
import com.welreno.zj.android.activity.msgdetail.graborder.GrabOrderListActivity;
import com.welreno.zj.android.activity.msgdetail.MsgDeatilActiviry;
import com.welreno.zj.android.activity.msgdetail.SystemMsg;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.fragment.message.FragmentInteract;
import com.welreno.zj.android.h5.NewH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.message2.InteractItem;
import app.message2.NotificationBean;
import backend.BackendServer;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message tab lists the notice categories; a category opens its notices; interactions are read.
 * The dispute orders of the grab category are listed, and an open one is grabbed.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /**
     * Logs in and initialises the SDKs, then builds MainActivity. It waits up to 10 s for the view
     * pager's adapter so the tabs exist before 消息 is clicked.
     */
    private static MainActivity messageTab() throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
        click(home, "消息");
        return home;
    }

    /**
     * Waits for a shown row with the given text and clicks it. It then checks that the next
     * started intent targets the expected screen, and returns that screen launched.
     */
    private static Activity open(MainActivity home, String row, Class<? extends Activity> screen) throws Exception {
        assertTrue(row, AppDriver.waitUntil(() -> withText(home.getWindow().getDecorView(), row) != null, 10000));
        click(home, row);
        Intent next = AppDriver.nextStartedActivity(2000);
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return AppDriver.launch(next);
    }

    /** The unread count the backend now reports for a notice category. */
    private static int unread(int mtype) {
        // Blocks for the first emission of the category list. A missing mtype is a test failure,
        // not a zero.
        for (NotificationBean c : ApiClient.getNotificationList2().toBlocking().first().data)
            if (c.getMtype() == mtype) return c.getNum();
        throw new AssertionError("no category " + mtype);
    }

    @Test
    public void systemNotices_areListedAndOpeningThemReadsThem() throws Exception {
        MainActivity home = messageTab();
        // Category 1 starts with one unread notice. Opening the category must bring the backend's
        // count to 0.
        assertEquals(1, unread(1));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains("平台服务协议已更新"), 5000));
        Activity notices = open(home, "系统消息", SystemMsg.class);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(notices).contains("平台服务协议已更新"), 5000));
        assertEquals(0, unread(1));
    }

    @Test
    public void reminders_showTheirNotices_andAllAreMarkedRead() throws Exception {
        MainActivity home = messageTab();
        assertEquals(2, unread(10));
        Activity reminders = open(home, "系统提醒", MsgDeatilActiviry.class);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(reminders).containsAll(
                java.util.List.of("您的执业资料已审核通过", "本周有新课程上线")), 5000));
        // The right-hand title text marks every notice in the category read, confirmed both by the
        // toast and by the backend's count of 0.
        reminders.findViewById(R.id.tv_right_text).performClick();
        assertTrue(AppDriver.waitUntil(() -> "已全部标记为已读".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, unread(10));
    }

    @Test
    public void anInteraction_opensItsLink_andBecomesRead() throws Exception {
        MainActivity home = messageTab();
        // tv_hd_title switches the tab to the interactions list.
        home.findViewById(R.id.tv_hd_title).performClick();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains("谢谢老师的回答"), 5000));
        open(home, "阿杰", NewH5Activity.class);
        // Reloads the first page of interactions until item 502 reports isRead 2, or gives up
        // after 5 s.
        assertTrue(AppDriver.waitUntil(() -> {
            for (InteractItem i : ApiClient.getInteractList2(1, 20).toBlocking().first().data.getList())
                if (i.getId() == 502) return i.isRead() == 2;
            return false;
        }, 5000));
    }

    @Test
    public void interactions_shownAgainAfterTheNotices_areListed() throws Exception {
        MainActivity home = messageTab();
        home.findViewById(R.id.tv_hd_title).performClick();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains("谢谢老师的回答"), 5000));
        // Switching back to notices must remove the interaction text from view, so the third click
        // proves the list is shown again rather than left in place.
        home.findViewById(R.id.tv_tz_title).performClick();
        assertTrue(AppDriver.waitUntil(() -> !AppDriver.visibleTexts(home).contains("谢谢老师的回答"), 5000));
        home.findViewById(R.id.tv_hd_title).performClick();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains("谢谢老师的回答"), 5000));
    }

    @Test
    public void interactions_aPageThatFailedToLoad_isAskedForAgain() throws Exception {
        BackendServer backend = AppDriver.backend();
        // The flag and the route live in one-element arrays so that the lambda can read them while
        // they change or are set after it is built.
        boolean[] down = {false};
        BackendServer.Route[] list = new BackendServer.Route[1];
        // list[0] keeps the value backend.route returns. The lambda delegates to it, and the
        // finally block registers it again. While down is set, the handler throws, which the
        // backend logs as a 500.
        list[0] = backend.route("chat/v2/getInteractiveMessageList", r -> { // one interaction a page
            if (down[0]) throw new IllegalStateException("server error");
            // Forcing pageSize 1 puts one interaction on each page, so a second page exists to
            // load.
            r.params.put("pageSize", "1");
            return list[0].answer(r);
        });
        try {
            MainActivity home = messageTab();
            home.findViewById(R.id.tv_hd_title).performClick();
            assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains("谢谢老师的回答"), 5000));
            FragmentInteract interactions = null;
            // The interactions list is a child fragment of one of the activity's fragments, hence
            // the nested search.
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                for (Fragment page : f.getChildFragmentManager().getFragments())
                    if (page instanceof FragmentInteract) interactions = (FragmentInteract) page;
            down[0] = true;
            interactions.onFooterLoadMore(); // the list pulled up at its end
            assertTrue(AppDriver.waitUntil(() -> backend.served.contains("GET /chat/v2/getInteractiveMessageList 500"), 5000));
            // A fixed 500 ms pause lets the app handle the failure before the backend recovers.
            AppDriver.waitUntil(() -> false, 500);
            down[0] = false;
            // The second load-more must request the page that failed. "赞了你的评论" appearing shows
            // that page arrived this time.
            interactions.onFooterLoadMore();
            assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains("赞了你的评论"), 5000));
        } finally {
            backend.route("chat/v2/getInteractiveMessageList", list[0]);
        }
    }

    /** A dispute order's status as the backend now keeps it (1 open, 2 grabbed, 4 ended). */
    private static int disputeStatus(String relationId) {
        // Blocks for the first emission of the order info for this relation id.
        return ApiClient.getDisputeOrderInfo2(relationId).toBlocking().first().data.getStatus();
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void anOpenDisputeOrder_isGrabbed_andAnEndedOneCannotBe() throws Exception {
        MainActivity home = messageTab();
        Activity orders = open(home, "抢单", GrabOrderListActivity.class);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(orders).contains("男|35岁"), 5000));
        // The 男|35岁 row is order D5002. Its detail shows a disabled 抢单已结束 button, and the backend
        // keeps status 4.
        click(orders, "男|35岁");
        Activity ended = AppDriver.launch(AppDriver.nextStartedActivity(2000));
        TextView endedButton = ended.findViewById(R.id.tv_voice_reply);
        assertTrue(AppDriver.waitUntil(() -> "抢单已结束".contentEquals(endedButton.getText()), 5000));
        assertFalse(endedButton.isEnabled());
        assertEquals(4, disputeStatus("D5002"));
        ended.finish();

        ((RecyclerView) orders.findViewById(R.id.rv_grab)).scrollToPosition(0);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(orders).contains("女|28岁"), 5000));
        click(orders, "女|28岁");
        Intent next = AppDriver.nextStartedActivity(2000);
        assertEquals(GrabOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = AppDriver.launch(next);
        TextView button = detail.findViewById(R.id.tv_voice_reply);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(detail).contains("女 | 28岁")
                && "确认抢单".contentEquals(button.getText()), 5000));
        // A successful grab turns the button into 语音回复 and sets D5001's status to 2.
        button.performClick();
        assertTrue(AppDriver.waitUntil(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast())
                && "语音回复".contentEquals(button.getText()), 5000));
        assertEquals(2, disputeStatus("D5001"));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void aVoiceReplyThatFailsToSend_isNotShownAsSent() throws Exception {
        // Granting RECORD_AUDIO up front lets the recorder dialog open without a permission
        // prompt.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity home = messageTab();
        Activity orders = open(home, "抢单", GrabOrderListActivity.class);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(orders).contains("女|41岁"), 5000));
        click(orders, "女|41岁");
        Activity detail = AppDriver.launch(AppDriver.nextStartedActivity(2000));
        TextView button = detail.findViewById(R.id.tv_voice_reply);
        assertTrue(AppDriver.waitUntil(() -> "语音回复".contentEquals(button.getText()), 5000));
        button.performClick();
        Dialog recorder = ShadowDialog.getLatestDialog();
        recorder.findViewById(R.id.click_voice).performClick();
        recorder.findViewById(R.id.click_voice).performClick();
        NIMClient.getService(AuthService.class).logout(); // the IM connection is gone, so the message is not sent

        // done_voice closes the recorder. Because the IM session was logged out, the send fails;
        // the failure toast must show and the button must stay usable.
        recorder.findViewById(R.id.done_voice).performClick();
        assertTrue(AppDriver.waitUntil(() -> !recorder.isShowing(), 5000));
        assertEquals("语音回复发送失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue("the reply can be made again", button.isEnabled() && "语音回复".contentEquals(button.getText()));
    }

    /**
     * Searches depth first for a TextView whose text equals the given string. A subtree whose root
     * is not shown is skipped as a whole, so hidden copies of a text never match.
     */
    private static View withText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(Activity activity, String text) {
        // A null result from withText ends the walk at once and gives the "no clickable" failure.
        View view = withText(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        // The error is also thrown when no view on the way up has a click listener.
        if (view == null) throw new AssertionError("no clickable " + text);
        view.performClick();
    }
}
