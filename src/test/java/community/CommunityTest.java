package community;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.activity.post.H5DiscussActivity;
import com.welreno.zj.android.activity.post.PostReplyActivity;
import com.welreno.zj.android.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.CommunityRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J40/J41: the community tab lists the stored posts; a post's detail counts the visit and takes a like; a reply is stored. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    private static final String TITLE = "来访者反复迟到怎么处理";

    /** The seed counsellor logged in (real-name verified), the home screen on the community tab. */
    private static MainActivity communityTab() throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains("社区"), 10000));
        click(home, "社区");
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains(TITLE), 10000));
        return home;
    }

    /** The post's detail, opened by tapping its row in the list. */
    private static H5DiscussActivity openPost(MainActivity home) throws Exception {
        click(home, TITLE);
        H5DiscussActivity detail = (H5DiscussActivity) AppDriver.launch(AppDriver.nextStartedActivity(2000));
        assertTrue(AppDriver.waitUntil(() -> detail.parseNum != null, 5000));
        return detail;
    }

    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        if (view == null) throw new AssertionError("no clickable " + text);
        view.performClick();
    }

    private static View find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JsonObject post(String id) throws Exception {
        for (JsonObject p : CommunityRoutes.of(AppDriver.backend()).posts) if (p.get("post_id").getAsString().equals(id)) return p;
        throw new AssertionError("no post " + id);
    }

    @Test
    public void communityTab_listsTheStoredPosts() throws Exception {
        MainActivity home = communityTab();
        assertTrue(AppDriver.visibleTexts(home).contains("最近有位来访者连续三次迟到二十分钟，大家一般怎么和来访者讨论设置？"));
        assertTrue(AppDriver.backend().served.stream().anyMatch(s -> s.matches("\\w+ /sq/list 200")));
    }

    @Test
    public void postDetail_countsTheVisit_andTakesALike() throws Exception {
        int visits = post("501").get("visit_num").getAsInt();
        H5DiscussActivity detail = openPost(communityTab());
        assertEquals("1", ((TextView) detail.findViewById(R.id.h5_tv_praise)).getText().toString());
        assertEquals(visits + 1, post("501").get("visit_num").getAsInt());

        detail.findViewById(R.id.h5_iv_parise).performClick();
        assertTrue(AppDriver.waitUntil(() -> "2".equals(((TextView) detail.findViewById(R.id.h5_tv_praise)).getText().toString()), 5000));
        assertTrue(post("501").getAsJsonArray("zan_uids").contains(new com.google.gson.JsonPrimitive(10001)));
    }

    @Test
    public void reply_isStoredUnderThePost() throws Exception {
        H5DiscussActivity detail = openPost(communityTab());
        detail.findViewById(R.id.h5_tv_reply).performClick();
        PostReplyActivity reply = (PostReplyActivity) AppDriver.launch(AppDriver.nextStartedActivity(2000));
        ((EditText) reply.findViewById(R.id.post_reply_et_content)).setText("  约定好迟到的处理方式也很重要。 ");
        reply.post_reply_tb.findViewById(R.id.tv_right_text).performClick();
        assertTrue(AppDriver.waitUntil(reply::isFinishing, 5000));
        boolean stored = false;
        for (JsonElement e : post("501").getAsJsonArray("replies")) {
            JsonObject r = e.getAsJsonObject();
            stored |= "约定好迟到的处理方式也很重要。".equals(r.get("content").getAsString()) && r.get("uid").getAsInt() == 10001;
        }
        assertTrue(stored);
    }
}
