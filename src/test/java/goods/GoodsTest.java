package goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.confidegood.ConfideGoodActivity;
import com.welreno.zj.android.activity.publishGood.ui.PublishGoodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.GoodsRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J44 publish a new good and edit a published one; J45 the confide goods and their switches. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Test
    public void newGood_withDescriptionAndPrice_isPublished() throws Exception {
        AppDriver.login();
        Activity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as the category list's handler opens it with the chosen category, free-editing mode
        PublishGoodActivity.Companion.startForCategory(list, 1, 11, "心理咨询", "情绪压力", "2");
        PublishGoodActivity publish = (PublishGoodActivity) AppDriver.launch(AppDriver.nextStartedActivity(2000));
        assertEquals("心理咨询-情绪压力", text(publish, R.id.tv_good_class));
        ((EditText) publish.findViewById(R.id.et_title)).setText("睡眠改善咨询");

        publish.findViewById(R.id.llGoodDes).performClick();
        Intent des = AppDriver.nextStartedActivity(2000);
        Activity desScreen = AppDriver.launch(des); // the description editor
        ((EditText) desScreen.findViewById(R.id.et_content)).setText("改善睡眠的一对一咨询");
        withText(desScreen.getWindow().getDecorView(), "保存").performClick();
        shadowOf(publish).receiveResult(des, Activity.RESULT_OK, shadowOf(desScreen).getResultIntent());

        publish.findViewById(R.id.tv_good_price).performClick();
        Intent price = AppDriver.nextStartedActivity(2000);
        Activity priceScreen = AppDriver.launch(price);
        RadioGroup times = priceScreen.findViewById(R.id.rg_service_time);
        assertTrue(AppDriver.waitUntil(() -> times.getChildCount() == 3, 5000)); // 电话: 30, 50, 60 minutes
        ((EditText) priceScreen.findViewById(R.id.etGoodPrice)).setText("200");
        priceScreen.findViewById(R.id.tv_save).performClick();
        shadowOf(publish).receiveResult(price, Activity.RESULT_OK, shadowOf(priceScreen).getResultIntent());

        publish.findViewById(R.id.tv_put_on).performClick();
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(AppDriver.waitUntil(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(publish.isFinishing());
        JsonObject saved = GoodsRoutes.of(AppDriver.backend()).list("20001").get(0);
        assertEquals("睡眠改善咨询", saved.get("name").getAsString());
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals(11, saved.get("cateId").getAsInt());
        JsonObject spec = saved.getAsJsonArray("specs").get(0).getAsJsonObject();
        assertEquals(200.0, spec.get("price").getAsDouble(), 0);
        assertEquals(60, spec.get("stepLength").getAsInt());
    }

    @Test
    public void publishedGood_editedTitle_isSaved() throws Exception {
        AppDriver.login();
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PublishGoodActivity.Companion.startForGood(host, 9001L, "2"); // as the goods list opens a good
        PublishGoodActivity edit = (PublishGoodActivity) AppDriver.launch(AppDriver.nextStartedActivity(2000));
        assertTrue(AppDriver.waitUntil(() -> "情绪疏导咨询".equals(text(edit, R.id.et_title)), 5000));
        assertEquals("下架", text(edit, R.id.tv_put_on));

        ((EditText) edit.findViewById(R.id.et_title)).setText("情绪疏导深度咨询");
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(AppDriver.waitUntil(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject stored = GoodsRoutes.of(AppDriver.backend()).products.get(9001L);
        assertEquals("情绪疏导深度咨询", stored.get("name").getAsString());
        assertEquals(1, stored.get("status").getAsInt());
        assertEquals(300.0, stored.getAsJsonArray("specs").get(0).getAsJsonObject().get("price").getAsDouble(), 0);
    }

    @Test
    public void confideSwitches_openAndRefuseAnEarlyClose() throws Exception {
        AppDriver.login();
        Activity workbench = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConfideGoodActivity.Companion.start(workbench); // as the workbench handler opens it
        Activity confide = AppDriver.launch(AppDriver.nextStartedActivity(2000));
        assertTrue(AppDriver.waitUntil(() -> "倾诉服务".equals(text(confide, R.id.tv_confide_good_name)), 5000));
        assertEquals("¥30/15分钟", text(confide, R.id.tv_price));
        assertEquals("¥19.5/30分钟", text(confide, R.id.tv_price_text));
        SwitchCompat pack = confide.findViewById(R.id.sm);
        SwitchCompat word = confide.findViewById(R.id.sm_text);
        JsonObject state = GoodsRoutes.of(AppDriver.backend()).switchesOf(AppDriver.backend().state.userByPhone("86", "13800000001"));

        confide.findViewById(R.id.btn_switch).performClick(); // a 7-day wait: asks first
        confirm();
        assertTrue(AppDriver.waitUntil(pack::isChecked, 5000));
        assertEquals(1, state.get("status").getAsInt());
        confide.findViewById(R.id.btn_switch).performClick();
        confirm();
        assertTrue(AppDriver.waitUntil(() -> "开启后需满7天才能关闭".equals(  // the refusal, shown in a tips dialog
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_content)).getText().toString()), 5000));
        assertTrue(pack.isChecked());
        assertEquals(1, state.get("status").getAsInt());

        confide.findViewById(R.id.btn_switch_text).performClick(); // no wait: opens at once
        assertTrue(AppDriver.waitUntil(word::isChecked, 5000));
        assertEquals(1, state.get("wordServiceSwitch").getAsInt());
    }

    private static void confirm() {
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 2000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
