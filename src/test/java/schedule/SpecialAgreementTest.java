/*
 * Tests the special-agreement screens against the backend replacement, with the seed counsellor
 * logged in through ScheduleDriver. The first test starts the list from a bare host activity, adds
 * an agreement on the edit screen, passes the edit screen's result back to the list, and then
 * checks both the adapter and the calendar state the backend keeps. The second calls
 * modifyAgreement2 directly and checks the backend's refusal messages. The third opens the
 * duration picker from the first row, recreates the list, and checks that the new instance shows
 * no picker. Every wait goes through AppDriver, which runs the main looper while it polls.
 */
package schedule;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.welreno.zj.android.R;
import com.welreno.zj.android.specialagreement.EditSpecialAgreementActivity;
import com.welreno.zj.android.specialagreement.SpecialAgreementActivity;
import com.welreno.zj.android.specialagreement.SpecialAgreementAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import app.model.PromiseBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppDriver.*;

/** A special agreement added from the list is saved and listed again. */
@RunWith(RobolectricTestRunner.class)
public class SpecialAgreementTest {

    @Test
    public void addedAgreement_isSavedAndListed() throws Exception {
        ScheduleDriver.login();
        // A plain AppCompatActivity acts as the screen that starts the list. start only records
        // the intent on the application's shadow, and next then picks that intent up and builds
        // the list from it.
        Activity workbench = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        SpecialAgreementActivity.Companion.start(workbench); // as the workbench's handler opens it
        SpecialAgreementActivity list = next(SpecialAgreementActivity.class, 2000);
        SpecialAgreementAdapter adapter = (SpecialAgreementAdapter) ((RecyclerView) list.findViewById(R.id.rv_special_agreement)).getAdapter();
        // The rows load asynchronously. Waiting for the "迟到说明" subject makes sure the backend's
        // answer has reached the adapter before the order of the rows is checked.
        assertTrue(waitUntil(() -> subjects(adapter).contains("迟到说明"), 5000));
        // The platform's fixed agreement is expected at index 0, ahead of the counsellor's own.
        assertEquals("平台约定", adapter.getData().get(0).getTitle());

        list.findViewById(R.id.tv_add_special_agreement).performClick();
        // The add button's intent is kept, because receiveResult below must be given the same
        // intent to route the result back to the list.
        Intent add = nextStartedActivity(2000);
        Activity edit = Robolectric.buildActivity(EditSpecialAgreementActivity.class, add).setup().get();
        ((EditText) edit.findViewById(R.id.et_title)).setText("取消规则");
        ((EditText) edit.findViewById(R.id.et_content)).setText("需提前24小时取消");
        edit.findViewById(R.id.tv_add_special_agreement).performClick();
        // Saving calls the backend before the screen finishes, so the test waits for isFinishing
        // rather than checking it at once.
        assertTrue(waitUntil(edit::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Robolectric does not deliver the edit screen's result to the list by itself. Handing
        // RESULT_OK over here is what the list must react to before the new subject can show up in
        // the adapter.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, new Intent());
        assertTrue(waitUntil(() -> subjects(adapter).contains("取消规则"), 5000));
        List<String> stored = new ArrayList<>();
        // Checks the backend's stored copy as well as the adapter: the new subject is expected in
        // the "promiseList" of the second promise group of the calendar state.
        for (JsonElement p : ScheduleDriver.calendar().promiseGroups.get(1).getAsJsonArray("promiseList")) {
            stored.add(p.getAsJsonObject().get("subject").getAsString());
        }
        assertTrue(stored.contains("取消规则"));
    }

    @Test
    public void backend_refusesAnUntitledOrFixedAgreementChange() throws Exception {
        ScheduleDriver.login();
        Map<String, Object> untitled = new HashMap<>();
        // The subject is a single space, so the expected message shows that a blank title is
        // refused even though it is not empty.
        untitled.put("subject", " ");
        untitled.put("promiseDesc", "内容");
        assertEquals("请输入约定标题", ApiClient.modifyAgreement2(untitled).toBlocking().first().msg);
        Map<String, Object> platform = new HashMap<>();
        // id 1 together with isDelete 1 asks the backend to delete the fixed agreement, which must
        // be refused.
        platform.put("id", 1);
        platform.put("isDelete", 1);
        assertEquals("该约定不可删除", ApiClient.modifyAgreement2(platform).toBlocking().first().msg);
    }

    @Test
    public void durationPicker_openWhenThePhoneTurns_closesAndTheListIsRebuilt() throws Exception {
        ScheduleDriver.login();
        Activity workbench = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        SpecialAgreementActivity.Companion.start(workbench);
        SpecialAgreementActivity list = next(SpecialAgreementActivity.class, 2000);
        RecyclerView rows = list.findViewById(R.id.rv_special_agreement);
        // The platform's agreement, first, lets its advance-booking time be changed.
        assertTrue(waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 5000));
        // ll_time in the first row is what opens the picker. The wait above is needed because the
        // row's view holder exists only after the list has been laid out.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_time).performClick();
        assertTrue(list.getSupportFragmentManager().findFragmentByTag("select_duration") != null);

        // recreate destroys this instance and builds a new one, as a rotation would. Idling the
        // looper lets both steps run.
        list.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(list.isDestroyed());
        // The old reference now points at the destroyed instance, so the new one is taken from the
        // app's own activity stack.
        SpecialAgreementActivity turned = (SpecialAgreementActivity) app.util3.ActivityStack.getTopActivityOrNull();
        assertTrue(waitUntil(() -> turned.getSupportFragmentManager().findFragmentByTag("select_duration") == null, 2000));
    }

    /**
     * Copies the adapter's subjects in row order, so the tests can check membership with contains.
     */
    private static List<String> subjects(SpecialAgreementAdapter adapter) {
        List<String> subjects = new ArrayList<>();
        for (PromiseBean p : adapter.getData()) subjects.add(p.getSubject());
        return subjects;
    }
}
