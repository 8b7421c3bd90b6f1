/*
 * Opens live room 9001 through the app's router, as a live push does, and checks what the room
 * shows from the backend and the IM client. liveRoom is the shared path, also used by
 * LiveModerationTest. It logs in, starts the SDKs and waits for the home screen and the IM login.
 * It then holds the backend's live-detail answer until the chat fragment is resumed, so the answer
 * arrives after the room's tabs exist. Some tests swap a backend route for their own handler and
 * put the saved route back in a finally block, so that later tests see the seeded answers again.
 */
package course;

import android.content.Intent;
import android.net.Uri;

import com.google.android.material.tabs.TabLayout;
import com.obtenia.ydl_router.manager.RouterFacade;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.live.YdlLiveActivity;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.welreno.zj.android.live.chat.LiveChatFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A live push opens the live room by its route; its recommended courses and lives and its chat come from the backend. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /** The seed counsellor (the room's assistant) in the live room that a live push opens by its route, its chat shown. */
    @SuppressWarnings("unchecked")
    static FragmentActivity liveRoom(BackendServer backend) throws Exception {
        // A logged-in counsellor must exist before the SDKs start and the home screen is built.
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The room is opened only once the home pager has its adapter and the IM client reports
        // V2TIM_STATUS_LOGINED, with up to 10 seconds for both.
        assertTrue(AppDriver.waitUntil(() -> home.mViewPager.getAdapter() != null
                && V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED, 10000));

        // On a device the room lays out its tabs (the chat tab among them) a frame after it opens, before the
        // backend's answer arrives: the answer is held until then.
        Field routes = BackendServer.class.getDeclaredField("routes");
        // BackendServer's routes map is private, so reflection reads the seeded live-detail
        // handler, which the wrapping handler below still calls for its answer.
        routes.setAccessible(true);
        BackendServer.Route detail = ((Map<String, BackendServer.Route>) routes.get(backend)).get("api/live/v1/live/*");
        // Counted down once the chat fragment is resumed. The wrapping handler blocks on it for at
        // most 10 seconds and then answers either way, because the await's timeout result is
        // ignored.
        CountDownLatch tabsLaidOut = new CountDownLatch(1);
        backend.route("api/live/v1/live/*", r -> {
            try {
                tabsLaidOut.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the interruption stays visible to the thread
                // serving the request; the detail is still answered.
                Thread.currentThread().interrupt();
            }
            return detail.answer(r);
        });
        // ARouter starts routes from the application it was first initialised with: this test's, as in a new process
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", AppDriver.app());
        // The params JSON is URI-encoded into the route. Its id 9001 is the room whose history
        // path, ban key and IM group live_9001 the tests check.
        RouterFacade.Companion.router("ydl-expert://live/detail?params=" + Uri.encode("{\"newAndroid\":1,\"id\":\"9001\",\"type\":\"chat\"}"));
        // The router only starts an intent; the test takes that intent and launches it itself, so
        // it holds the activity.
        Intent intent = AppDriver.nextStartedActivity(5000);
        // The router resolved the push's route to YdlLiveActivity.
        assertEquals(YdlLiveActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity live = (FragmentActivity) AppDriver.launch(intent);
        // Waits up to 5 seconds for a resumed LiveChatFragment, which marks the tabs as laid out,
        // before the countDown below releases the held detail answer.
        assertTrue(AppDriver.runUntil(() -> live.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LiveChatFragment && f.isResumed()), 5000));
        tabsLaidOut.countDown();
        return live;
    }

    /**
     * Checks three things: the room's chat history shows, a message sent from the input reaches
     * the IM group, and the third tab lists recommended courses from the backend's query.
     */
    @Test
    @Config(qualifiers = "h2000dp") // room below the player for the lists
    @SuppressWarnings("unchecked")
    public void livePush_opensTheRoom_withItsChat_recommendedCoursesAndLivesFromTheBackend() throws Exception {
        BackendServer backend = AppDriver.backend();
        FragmentActivity live = liveRoom(backend);

        // The chat room is set up: its history is requested and shown.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(live).contains("请问焦虑会影响睡眠吗"), 10000));
        // served records each request as method, path and status, which shows the history came
        // from the backend for room 9001.
        assertTrue(backend.served.contains("GET /live/v1/9001/chat/history 200"));

        EditText input = live.findViewById(R.id.etInput);
        input.setText("今天讲得很清楚");
        // The editor's send action sends the text the way the keyboard's send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(live).contains("今天讲得很清楚"), 5000));
        // The IM message manager's class has a private field named sent. Reflection reads that
        // list, and its last entry is the message just sent.
        Field sent = V2TIMManager.getMessageManager().getClass().getDeclaredField("sent");
        sent.setAccessible(true);
        List<V2TIMMessage> kept = (List<V2TIMMessage>) sent.get(V2TIMManager.getMessageManager());
        V2TIMMessage last = kept.get(kept.size() - 1);
        assertEquals("今天讲得很清楚", last.getTextElem().getText());
        // The room's IM group id is live_ followed by the room id 9001.
        assertEquals("live_9001", last.getGroupID());

        ((TabLayout) live.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The tab at index 2 lists courses whose titles come from the courses query checked next.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(live).containsAll(List.of("情绪管理入门", "亲子沟通的艺术")), 10000));
        assertTrue(backend.served.contains("POST /api/course/v1/courses/query 200"));
    }

    /**
     * A detail route that throws makes the backend answer 500. The room must stay open, and
     * nothing may be thrown from callbacks run on the main looper.
     */
    @Test
    public void liveDetailFailingOnTheServer_leavesTheRoomOpen() throws Exception {
        BackendServer backend = AppDriver.backend();
        // route returns the handler it replaces; it is kept so the finally block can restore the
        // seeded detail.
        BackendServer.Route detail = backend.route("api/live/v1/live/*", r -> {
            throw new IllegalStateException("server error");
        });
        List<Throwable> uncaught = new ArrayList<>();
        // Exceptions are collected rather than left to end the thread, so the assertion below can
        // list them.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread
        try {
            FragmentActivity live = liveRoom(backend);
            // The 500 being served shows that the throwing handler was reached for room 9001.
            assertTrue(AppDriver.waitUntil(() -> backend.served.contains("GET /api/live/v1/live/9001 500"), 10000));
            // A further half second lets late callbacks from the failed answer run before the
            // checks.
            AppDriver.waitUntil(() -> false, 500);
            assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
            assertFalse(live.isFinishing());
        } finally {
            // Restores the seeded detail even when an assertion fails, so other tests are not left
            // with the throwing route.
            backend.route("api/live/v1/live/*", detail);
        }
    }

    @Test
    public void chatGroupJoinFailing_offersARetry() throws Exception {
        FragmentActivity live = liveRoom(AppDriver.backend());
        V2TIMManager.getInstance().logout(null); // the IM session has lapsed when the room's detail arrives
        // The join failure shows a dialog fragment tagged showJoinGroupFail, which carries the
        // retry.
        assertTrue(AppDriver.runUntil(() -> live.getSupportFragmentManager().findFragmentByTag("showJoinGroupFail") != null, 5000));
    }

    /**
     * Opens the course-recommend dialog from the chat's bottom functions, then recreates the room
     * as a turn of the phone does. The new room must have a chat with no such dialog in it.
     */
    @Test
    public void courseRecommend_openWhenThePhoneTurns_closesAndTheRoomIsRebuilt() throws Exception {
        FragmentActivity live = liveRoom(AppDriver.backend());
        LiveChatFragment chat = (LiveChatFragment) live.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveChatFragment).findFirst().get();
        com.welreno.zj.android.live.chat.BottomFunctionAdapter functions = (com.welreno.zj.android.live.chat.BottomFunctionAdapter)
                ((androidx.recyclerview.widget.RecyclerView) chat.requireView().findViewById(R.id.rvInputFunction)).getAdapter();
        // The function list fills in later, so COURSE_RECOMMEND is waited for first. Its click
        // listener is then called with its index, as a tap on that item would be.
        assertTrue(AppDriver.waitUntil(() -> functions.getData().contains(com.welreno.zj.android.live.chat.FunctionType.COURSE_RECOMMEND), 10000));
        functions.getOnItemClickListener().onItemClick(functions, null,
                functions.getData().indexOf(com.welreno.zj.android.live.chat.FunctionType.COURSE_RECOMMEND));
        assertTrue(AppDriver.waitUntil(() -> chat.getChildFragmentManager().findFragmentByTag("CouponDialogFragment") != null, 5000));

        // recreate destroys this activity and builds a new one; idling the main looper runs that
        // through, after which the old instance reports destroyed.
        live.recreate();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(live.isDestroyed());
        // recreate gives no handle to the new instance, so the rebuilt room is read from the top
        // of ActivityStack.
        FragmentActivity turned = (FragmentActivity) app.util3.ActivityStack.getTopActivityOrNull();
        assertTrue(AppDriver.waitUntil(() -> turned.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LiveChatFragment
                && f.getChildFragmentManager().findFragmentByTag("CouponDialogFragment") == null), 5000));
    }

    @Test
    @Config(qualifiers = "h2000dp") // room below the player for the chat
    public void scrollingUpToAHistoryMessageOfTwoParts_showsNoOtherMessageInItsRow() throws Exception {
        BackendServer backend = AppDriver.backend();
        // The room's history, newest first: 40 texts, one of them with no part, then the oldest, a text with a face (two parts)
        BackendServer.Route history = backend.route("live/v1/*/chat/history", r -> {
            List<Object> rows = new ArrayList<>();
            // Rows run from 41 down to 1. Row 41 is newest, and row 1 (by 小林, text plus face) is
            // oldest. Row 20 has an empty body, and every other row has one text part.
            for (int i = 41; i >= 1; i--) {
                JsonObject text = new JsonObject();
                text.addProperty("MsgType", "TIMTextElem");
                text.add("MsgContent", JsonParser.parseString("{\"Text\":\"第" + i + "条\"}"));
                JsonObject face = JsonParser.parseString("{\"MsgType\":\"TIMFaceElem\",\"MsgContent\":{\"Index\":1}}").getAsJsonObject();
                Map<String, Object> row = new LinkedHashMap<>();
                // Row 1 gets both the text and the face, row 20 an empty list, and every other row
                // only its text.
                row.put("msgBody", i == 1 ? List.of(text, face) : i == 20 ? List.of() : List.of(text));
                row.put("customData", "{\"nickname\":\"" + (i == 1 ? "小林" : "小雨") + "\"}");
                row.put("fromAccount", "30001");
                row.put("msgTime", "2024-05-06 20:00:00");
                row.put("offset", i);
                row.put("random", i);
                rows.add(row);
            }
            return BackendServer.ok(rows);
        });
        try {
            FragmentActivity live = liveRoom(backend);
            // The newest message, 第41条, showing means the history has been laid out.
            assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(live).contains("第41条"), 10000));
            RecyclerView rv = live.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof LiveChatFragment).findFirst().get().getView().findViewById(R.id.rv);
            // Scrolls up 300 pixels at a time, at most 40 times, until 小林's row is bound; the
            // zero-length wait lets the looper run the binding between scrolls.
            for (int i = 0; i < 40 && AppDriver.withText(rv, "小林") == null; i++) {
                rv.scrollBy(0, -300);
                AppDriver.waitUntil(() -> false, 0);
            }
            // Walking up from the nickname until the parent is the list itself gives the row view.
            View row = AppDriver.withText(rv, "小林");
            while (row.getParent() != rv) row = (View) row.getParent();
            // The test expects layoutContainer in this row to be empty; any child there would be
            // content left from a message the recycled row showed earlier.
            assertEquals("the row keeps a recycled row's message", 0, ((ViewGroup) row.findViewById(R.id.layoutContainer)).getChildCount());
        } finally {
            backend.route("live/v1/*/chat/history", history);
        }
    }
}
