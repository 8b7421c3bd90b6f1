/*
 * Runs end-to-end tests for the community tab and the Q&A list under Robolectric, with AppDriver's
 * backend holding the stored posts and trends that CommunityRoutes exposes. communityTab and
 * qaList log in and reach each screen, one by tapping the tab and one through the workbench's
 * Flutter channel. click and find then drive screens by their visible text. Results that
 * Robolectric does not pass between activities are forwarded by hand with receiveResult. Most
 * tests end by checking the backend's stored JSON, and the report tests share pinTrends,
 * reportFromItsDetail and reportAsObscene. pinTrends swaps a backend route, and each test that
 * uses it restores the route in a finally block.
 */
package community;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.welreno.zj.android.activity.ask_detail.AskDetailActivity;
import com.welreno.zj.android.activity.ask_detail.TrendsReplyInfoActivity;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.activity.mind_filter.Mind_Filter_Activity;
import com.welreno.zj.android.fragment.asklist.AskListAdapter;
import com.welreno.zj.android.fragment.asklist.Fragment_askListItem;
import com.welreno.zj.android.activity.post.H5DiscussActivity;
import com.welreno.zj.android.activity.post.PostListActivity;
import com.welreno.zj.android.activity.post.PostMessageActivity;
import com.welreno.zj.android.activity.post.PostReplyActivity;
import com.welreno.zj.android.activity.post.PostSearchActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.flutter.fragment.WorkbenchFlutterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiClient;
import app.common2.WebConfig;
import io.flutter.plugin.common.MethodChannel;

import backend.BackendServer;
import backend.CommunityRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community tab lists the stored posts; a post's detail counts the visit and takes a like; a reply is
 * stored; a search finds posts by word and a favourite is listed; a post with a picked image is published.
 * A question from the Q&A list is answered; the list's tag filter lists only the tag's questions; a reply
 * reminder opens the reply with its question, and from there the question.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * TITLE is the title of seeded post 501. The list, search and favourites tests find the post
     * on screen by this text.
     */
    private static final String TITLE = "来访者反复迟到怎么处理";

    /** The seed counsellor logged in (real-name verified), the home screen on the community tab. */
    private static MainActivity communityTab() throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        // Each call builds a new MainActivity, so each test starts from a fresh home screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains("社区"), 10000));
        click(home, "社区");
        // The community list has loaded once the seeded post's title is visible; until then the
        // tap targets used by the callers may not exist.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains(TITLE), 10000));
        return home;
    }

    /** The post's detail, opened by tapping its row in the list. */
    private static H5DiscussActivity openPost(MainActivity home) throws Exception {
        click(home, TITLE);
        H5DiscussActivity detail = (H5DiscussActivity) AppDriver.launch(AppDriver.nextStartedActivity(2000));
        // A non-null parseNum is taken to mean the detail's data has arrived, and callers read the
        // praise count and favourite state only after that.
        assertTrue(AppDriver.waitUntil(() -> detail.parseNum != null, 5000));
        return detail;
    }

    /**
     * Starts from the view showing the text and walks up its parents to the nearest one with a
     * click listener, since the text view is often not the clickable part of a row. If no view is
     * found, it fails with the text it looked for.
     */
    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        if (view == null) throw new AssertionError("no clickable " + text);
        view.performClick();
    }

    private static View find(View root, String text) {
        // Views that are not shown are skipped along with their subtrees, so text in hidden tabs
        // or pages cannot be matched.
        if (!root.isShown()) return null;
        // Matches the whole text exactly, so a longer text that contains the searched words does
        // not count.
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
        // Searches the backend's live post list by post_id, so each call sees changes made since
        // the previous one.
        for (JsonObject p : CommunityRoutes.of(AppDriver.backend()).posts) if (p.get("post_id").getAsString().equals(id)) return p;
        throw new AssertionError("no post " + id);
    }

    @Test
    public void communityTab_listsTheStoredPosts() throws Exception {
        MainActivity home = communityTab();
        assertTrue(AppDriver.visibleTexts(home).contains("最近有位来访者连续三次迟到二十分钟，大家一般怎么和来访者讨论设置？"));
        // The backend's served log holds lines of the form method, path, status, and the pattern
        // requires a successful GET or POST of /sq/list.
        assertTrue(AppDriver.backend().served.stream().anyMatch(s -> s.matches("\\w+ /sq/list 200")));
    }

    @Test
    public void postDetail_countsTheVisit_andTakesALike() throws Exception {
        int visits = post("501").get("visit_num").getAsInt();
        H5DiscussActivity detail = openPost(communityTab());
        // The praise view reads 1 before the like, and 2 once the tap below has gone through.
        assertEquals("1", ((TextView) detail.findViewById(R.id.h5_tv_praise)).getText().toString());
        // Opening the detail must have raised the stored visit count by exactly one from the value
        // read before the screen opened.
        assertEquals(visits + 1, post("501").get("visit_num").getAsInt());

        detail.findViewById(R.id.h5_iv_parise).performClick();
        assertTrue(AppDriver.waitUntil(() -> "2".equals(((TextView) detail.findViewById(R.id.h5_tv_praise)).getText().toString()), 5000));
        // Gson's JsonArray.contains uses equals, and JsonPrimitive compares numbers by value, so
        // the stored id matches however it was parsed.
        assertTrue(post("501").getAsJsonArray("zan_uids").contains(new com.google.gson.JsonPrimitive(10001)));
    }

    @Test
    public void reply_isStoredUnderThePost() throws Exception {
        H5DiscussActivity detail = openPost(communityTab());
        detail.findViewById(R.id.h5_tv_reply).performClick();
        PostReplyActivity reply = (PostReplyActivity) AppDriver.launch(AppDriver.nextStartedActivity(2000));
        ((EditText) reply.findViewById(R.id.post_reply_et_content)).setText("  约定好迟到的处理方式也很重要。 ");
        // The reply screen's toolbar right text is its send button.
        reply.post_reply_tb.findViewById(R.id.tv_right_text).performClick();
        // The screen finishing is taken as the reply having been accepted.
        assertTrue(AppDriver.waitUntil(reply::isFinishing, 5000));
        boolean stored = false;
        for (JsonElement e : post("501").getAsJsonArray("replies")) {
            JsonObject r = e.getAsJsonObject();
            // The content was typed with spaces around it, so the stored text must be the trimmed
            // form. The |= keeps the flag true once any reply by uid 10001 matches.
            stored |= "约定好迟到的处理方式也很重要。".equals(r.get("content").getAsString()) && r.get("uid").getAsInt() == 10001;
        }
        assertTrue(stored);
    }

    @Test
    public void search_findsPostsByWord_andAFavouriteIsListed() throws Exception {
        MainActivity home = communityTab();
        // The left text of the community title bar opens the search screen.
        home.findViewById(R.id.discuss_tb_title).findViewById(R.id.tv_left_text).performClick();
        PostSearchActivity search = (PostSearchActivity) AppDriver.launch(AppDriver.nextStartedActivity(2000));
        search.et_search.setText("迟到");
        // 3 is EditorInfo.IME_ACTION_SEARCH, so this acts like pressing search on the keyboard.
        search.et_search.onEditorAction(3);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(search).contains(TITLE), 5000));
        // The other seeded post, which lacks the searched word, must not be listed.
        assertTrue(!AppDriver.visibleTexts(search).contains("分享一本督导书单"));

        click(search, TITLE);
        H5DiscussActivity detail = (H5DiscussActivity) AppDriver.launch(AppDriver.nextStartedActivity(2000));
        assertTrue(AppDriver.waitUntil(() -> detail.parseNum != null, 5000));
        detail.h5_iv_fav.performClick();
        // isFav turns 1 once the backend has answered the favourite tap.
        assertTrue(AppDriver.waitUntil(() -> detail.isFav == 1, 5000));
        assertTrue(post("501").getAsJsonArray("fav_uids").contains(new com.google.gson.JsonPrimitive(10001)));

        // The home screen is still alive under the opened screens, so the test switches it to the
        // 我的 tab directly.
        click(home, "我的");
        assertTrue(AppDriver.waitUntil(() -> find(home.getWindow().getDecorView(), "我的收藏") != null, 10000));
        click(home, "我的收藏");
        PostListActivity favourites = (PostListActivity) AppDriver.launch(AppDriver.nextStartedActivity(2000));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(favourites).contains(TITLE), 5000));
        assertTrue(!AppDriver.visibleTexts(favourites).contains("分享一本督导书单"));
    }

    @Test
    public void newPost_withAPickedImage_isPublishedAndListed_anEmptyOneRefused() throws Exception {
        MainActivity home = communityTab();
        home.findViewById(R.id.discuss_post).performClick();
        // The intent is kept so that the post screen's result can be handed back to home at the
        // end.
        Intent postIntent = AppDriver.nextStartedActivity(5000);
        PostMessageActivity post = (PostMessageActivity) AppDriver.launch(postIntent);
        View publish = post.post_tb.findViewById(R.id.tv_right_text);
        // With nothing filled in, the missing section is reported first; once a section is chosen,
        // the title is reported next, which shows the order of the checks.
        publish.performClick();
        assertEquals("请选择板块", ShadowToast.getTextOfLatestToast());

        post.post_choose.performClick(); // the section chooser
        Intent chooseIntent = AppDriver.nextStartedActivity(2000);
        Activity choose = AppDriver.launch(chooseIntent);
        click(choose, "案例讨论");
        // Robolectric does not return results between activities, so the chooser's result intent
        // is handed to the post screen as the answer to the request that started the chooser.
        shadowOf(post).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        publish.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        // the image slot: the chooser dialog, the gallery, and the picker's result as the selector delivers it
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        // Tapping the first image slot opens the chooser dialog whose second item opens the
        // gallery.
        post.post_iv01.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 从相册选择
        Intent pickIntent = AppDriver.nextStartedActivity(2000);
        AppDriver.later(1000); // the selector ignores an open within 600 ms of the clock's start, as a double tap
        Activity pick = AppDriver.launch(pickIntent);
        File photo = new File(AppDriver.app().getCacheDir(), "room.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40×30 JPEG is written so that the picked path points to a file that can be
            // decoded and uploaded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(photo.getAbsolutePath(), "image/jpeg"));
        // The picked image goes through the selector's result listener as the library would
        // deliver it, and the gallery's activity result is handed over next.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        shadowOf(post).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The slot's delete button becomes visible once the slot holds an image.
        assertEquals(View.VISIBLE, post.findViewById(R.id.post_delete01).getVisibility());

        post.post_et_title.setText("咨询室布置心得");
        post.post_et_content.setText("暖色灯光让来访者更放松。");
        publish.performClick();
        assertTrue(AppDriver.waitUntil(post::isFinishing, 5000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The new post is expected at the front of the backend's list.
        JsonObject stored = CommunityRoutes.of(AppDriver.backend()).posts.get(0);
        assertEquals("咨询室布置心得", stored.get("title").getAsString());
        // The section id is the one stored for the 案例讨论 choice made above.
        assertEquals("3", stored.get("section_id").getAsString());
        assertEquals(10001, stored.get("uid").getAsInt());
        // One attachment is expected: the single picked image.
        assertEquals(1, stored.getAsJsonArray("attach").size());

        // Passing the post screen's result to home is what makes the list show the new title.
        shadowOf(home).receiveResult(postIntent, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(home).contains("咨询室布置心得"), 5000));
        CommunityRoutes.of(AppDriver.backend()).posts.remove(stored); // the shared replacement's list as seeded: its tall row would hide the others' rows
    }

    /** The Q&A list, opened by the workbench page's link as the Dart side sends it, its questions loaded. */
    private static Activity qaList() throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambda store the fragment it finds.
        WorkbenchFlutterFragment[] workbench = new WorkbenchFlutterFragment[1];
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // A fragment only counts once its Flutter view exists, because the channel below
                // is created on that view.
                if (f instanceof WorkbenchFlutterFragment && ((WorkbenchFlutterFragment) f).getMFlutterView() != null) workbench[0] = (WorkbenchFlutterFragment) f;
            }
            return workbench[0] != null;
        }, 10000));
        // Sends jumpUrl with the list's route over the workbench channel, as the Dart side does,
        // so the native side starts the Q&A list.
        new MethodChannel(workbench[0].getMFlutterView(), "workbench/channel/native/get").invokeMethod("jumpUrl", "ydl-expert://common/list");
        Activity questions = AppDriver.launch(AppDriver.nextStartedActivity(3000));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(questions).contains("总是失眠怎么办"), 10000));
        return questions;
    }

    @Test
    public void question_fromTheQaList_isAnswered() throws Exception {
        Activity questions = qaList();
        click(questions, "总是失眠怎么办");
        AskDetailActivity ask = (AskDetailActivity) AppDriver.launch(AppDriver.nextStartedActivity(2000));
        // its pull frame scrolls the refresh header in by re-posting itself until the clock moves, which it
        // doesn't while the looper runs here: the scroll made instant, as with animations off
        ask.mPtrFrameLayout.setDurationToClose(0);
        ask.mPtrFrameLayout.setDurationToCloseHeader(0);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(ask).contains("最近压力很大，晚上总是睡不着，白天没精神，想听听专业的建议。"), 5000));
        ask.findViewById(R.id.detail_reply).performClick();
        ((EditText) ask.findViewById(R.id.reply_content)).setText(" 可以先固定每天的起床时间。 ");
        ask.findViewById(R.id.reply_commit).performClick();
        // repliesShown reads the adapter rather than the screen, because the detail's header can
        // push the reply rows out of view.
        assertTrue(AppDriver.waitUntil(() -> repliesShown(ask).contains("可以先固定每天的起床时间。"), 5000));
        JsonObject answer = null;
        for (JsonObject t : CommunityRoutes.of(AppDriver.backend()).trends) {
            // The answer is expected as the first comment of trend 701, the question opened above.
            if (t.get("id").getAsInt() == 701) answer = t.getAsJsonArray("comments").get(0).getAsJsonObject();
        }
        // As in the reply test, the stored text is the trimmed form of the typed text.
        assertEquals("可以先固定每天的起床时间。", answer.get("content").getAsString());
        assertEquals(10001, answer.get("uid").getAsInt());
    }

    @Test
    public void replyReminder_opensTheReply_andItsQuestion() throws Exception {
        MainActivity home = communityTab();
        home.findViewById(R.id.discuss_tb_title).findViewById(R.id.tv_right_text).performClick();
        Activity reminders = AppDriver.launch(AppDriver.nextStartedActivity(2000));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(reminders).contains("你关注的问题有了新回答"), 5000));
        ((View) find(reminders.getWindow().getDecorView(), "你关注的问题有了新回答").getParent()).performClick(); // its card
        TrendsReplyInfoActivity reply = (TrendsReplyInfoActivity) AppDriver.launch(AppDriver.nextStartedActivity(2000));
        // The reply screen must show both the question's text and the reply's text.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(reply).containsAll(java.util.List.of(
                "我们在一起三年了，最近一点小事都会吵起来，不知道问题出在哪里。", "可以先留意一下争吵前各自的感受。")), 5000));
        // Opening the reminder must mark notification 107 as read. The list is fetched through the
        // API client and blocks for the result, and it is polled for up to 5 s until the
        // notification's read flag is 2.
        assertTrue(AppDriver.waitUntil(() -> ApiClient.getMsgDetail2(new ApiParams.TypePageParams(8, 1)).toBlocking().first()
                .getData().stream().anyMatch(n -> n.getId() == 107 && n.getIs_read() == 2), 5000));

        // Tapping text_recver starts the question's detail; only the intent is checked, with the
        // question id passed as the string extra id.
        reply.findViewById(R.id.text_recver).performClick();
        Intent question = AppDriver.nextStartedActivity(2000);
        assertEquals(AskDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("702", question.getStringExtra("id"));
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for the pinned row and both questions
    public void qaList_withAPinnedTrend_showsEveryQuestion() throws Exception {
        BackendServer backend = AppDriver.backend();
        // The page's original route is returned and put back in finally, so the pinned version
        // does not last beyond this test even if an assertion fails.
        BackendServer.Route list = pinTrends(backend, Map.of("id", 700, "title", "问答区发帖须知"));
        try {
            Activity questions = qaList();
            assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(questions).containsAll(
                    java.util.List.of("问答区发帖须知", "和伴侣总是因为小事吵架")), 5000));
        } finally {
            backend.route("sq-active/active-list", list);
        }
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for the pinned rows and the questions
    public void pinnedTrend_reportedFromItsDetail_leavesTheQuestionsListed() throws Exception {
        BackendServer backend = AppDriver.backend();
        BackendServer.Route list = pinTrends(backend, Map.of("id", 701, "title", "问答区发帖须知"), Map.of("id", 702, "title", "本周精选问答"));
        try {
            Activity questions = qaList();
            assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(questions).contains("问答区发帖须知"), 5000));
            reportFromItsDetail(questions, "问答区发帖须知");
            // After the pinned entry is reported, both questions must stay in the 全部 list; a set
            // is used so that their order does not matter.
            assertEquals(java.util.Set.of("和伴侣总是因为小事吵架", "总是失眠怎么办"), new java.util.HashSet<>(titles(allQuestions(questions))));
        } finally {
            backend.route("sq-active/active-list", list);
        }
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for both questions
    public void question_reportedFromItsDetail_leavesTheList() throws Exception {
        Activity questions = qaList();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(questions).contains("和伴侣总是因为小事吵架"), 5000));
        reportFromItsDetail(questions, "总是失眠怎么办");
        // Reporting one of the two questions leaves only the other in the list.
        assertEquals(java.util.List.of("和伴侣总是因为小事吵架"), titles(allQuestions(questions)));
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for both questions
    public void question_reportedFromTheQaList_leavesTheList() throws Exception {
        Activity questions = qaList();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(questions).contains("和伴侣总是因为小事吵架"), 5000));
        View row = find(questions.getWindow().getDecorView(), "总是失眠怎么办");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The loop above climbs to the row that is a direct child of the RecyclerView, so this
        // finds that row's own report button and not another row's.
        row.findViewById(R.id.text_report).performClick();
        reportAsObscene();
        AppDriver.waitUntil(() -> false, 500); // the list lays out its rows again
        assertEquals(java.util.List.of("和伴侣总是因为小事吵架"), titles(allQuestions(questions)));
    }

    /** Has the Q&A page come with these pinned trends; gives back the page's own route. */
    @SuppressWarnings("unchecked")
    private static BackendServer.Route pinTrends(BackendServer backend, Map<String, Object>... trends) {
        // A one-element array lets the lambda read the route, which is assigned only after the
        // lambda has been created.
        BackendServer.Route[] list = new BackendServer.Route[1];
        // The replacement first asks the saved original route for its usual answer and then adds
        // extData, so the page arrives as before plus the pinned trends.
        list[0] = backend.route("sq-active/active-list", r -> { // the pinned trends come with the page
            Map<String, Object> body = (Map<String, Object>) list[0].answer(r);
            // List.of on the varargs array gives a list of the trend maps themselves.
            body.put("extData", java.util.List.of(trends));
            return body;
        });
        return list[0];
    }

    /** Opens the question's detail by its row in the list, reports it, and hands the detail's result to the list. */
    private static void reportFromItsDetail(Activity questions, String title) throws Exception {
        click(questions, title);
        Intent opened = AppDriver.nextStartedActivity(2000);
        AskDetailActivity ask = (AskDetailActivity) AppDriver.launch(opened);
        ask.mPtrFrameLayout.setDurationToClose(0); // as in question_fromTheQaList_isAnswered
        ask.mPtrFrameLayout.setDurationToCloseHeader(0);
        ask.findViewById(R.id.lin_report).performClick();
        reportAsObscene();
        assertTrue(AppDriver.waitUntil(ask::isFinishing, 5000));
        // The detail's result code and intent are handed to the list by hand, and this is what
        // lets the list drop the reported entry.
        shadowOf(questions).receiveResult(opened, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
        AppDriver.waitUntil(() -> false, 500); // the list lays out its rows again
    }

    /** Picks 色情低俗 among the report reasons just asked for, and confirms it. */
    private static void reportAsObscene() {
        // Waits until the latest dialog is the reasons dialog, which is the case once it shows the
        // 色情低俗 option.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "色情低俗") != null, 5000));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "色情低俗").performClick();
        // A fixed 300 ms pause, since the condition never holds, between picking the reason and
        // confirming it.
        AppDriver.waitUntil(() -> false, 300);
        // The confirm button's id comes from another module's R class, which owns the dialog's
        // layout.
        ShadowDialog.getLatestDialog().findViewById(com.obtenia.trtc.R.id.confirm_btn).performClick();
    }

    /** The list of the Q&A page's 全部 tab. */
    private static RecyclerView allQuestions(Activity questions) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) questions).getSupportFragmentManager().getFragments()) {
            // The 全部 tab's fragment is the Fragment_askListItem whose tag is 1, and its
            // RecyclerView is returned; the test fails if no fragment matches.
            if (f instanceof Fragment_askListItem && ((Fragment_askListItem) f).tag == 1) return ((Fragment_askListItem) f).recyView;
        }
        throw new AssertionError("no 全部 list");
    }

    @Test
    public void qaListFilter_asksForTheChosenTag_andListsOnlyItsQuestions() throws Exception {
        Activity questions = qaList();
        Fragment_askListItem all = null;
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) questions).getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_askListItem && ((Fragment_askListItem) f).tag == 1) all = (Fragment_askListItem) f;
        }
        RecyclerView rows = all.recyView;
        // Both questions must be loaded and WebConfig.globalInfo set before the filter screen is
        // opened.
        assertTrue(AppDriver.waitUntil(() -> titles(rows).size() == 2 && WebConfig.globalInfo != null, 5000));
        questions.findViewById(R.id.select_ll).performClick();
        Intent filterIntent = AppDriver.nextStartedActivity(2000);
        Mind_Filter_Activity filter = (Mind_Filter_Activity) AppDriver.launch(filterIntent);
        View tag = find(filter.filter_gv, "婚恋");
        // performItemClick with the tag's view and its position acts like a tap on that grid cell.
        filter.filter_gv.performItemClick(tag, filter.filter_gv.getPositionForView(tag), 0);
        // The filter screen's result, carrying the chosen tag, is handed back to the list by hand.
        shadowOf(questions).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        java.util.List<String> stored = new ArrayList<>();
        // The expected titles are those of the stored trends with topic_id 2, in the backend's
        // order, and the filtered list must equal them.
        for (JsonObject t : CommunityRoutes.of(AppDriver.backend()).trends) if (t.get("topic_id").getAsInt() == 2) stored.add(t.get("title").getAsString());
        // The wait's result is ignored; the assertEquals below reports the mismatch if the titles
        // never match.
        AppDriver.waitUntil(() -> titles(rows).equals(stored), 5000); // both questions' rows fit the window before the filter
        assertEquals(stored, titles(rows));
        assertTrue(AppDriver.waitUntil(() -> find(rows, "和伴侣总是因为小事吵架") != null, 5000));
    }

    /** The titles of the questions the list holds, laid out as rows or not. */
    private static java.util.List<String> titles(RecyclerView rows) {
        java.util.List<String> titles = new ArrayList<>();
        // Reads the adapter's data, so rows that have not been laid out still count.
        for (trends.CommentEntity e : ((AskListAdapter) rows.getAdapter()).getDatas()) titles.add(e.title);
        return titles;
    }

    /** The texts of the replies the detail's list holds (below its header, which fills the small window here). */
    private static java.util.List<String> repliesShown(AskDetailActivity ask) {
        java.util.List<String> texts = new ArrayList<>();
        android.widget.ListAdapter rows = ask.mListView.getAdapter();
        // A null adapter gives an empty list.
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            // Only CommentItem entries are taken, so other rows in the adapter are skipped.
            if (rows.getItem(i) instanceof app.model.CommentItem) texts.add(((app.model.CommentItem) rows.getItem(i)).content);
        }
        return texts;
    }
}
