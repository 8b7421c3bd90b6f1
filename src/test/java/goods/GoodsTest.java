/*
 * Drives the screens for publishing a counsellor's good and for the confide goods against the
 * seeded backend, checking both what the screens show and what GoodsRoutes stored. Publishing
 * starts from a plain host activity through PublishGoodActivity's start helpers. newGood opens the
 * publishing screen for a category. fill sets the title, runs the description and price screens,
 * and hands each screen's result intent back to the publishing screen with receiveResult, since
 * the test drives every screen separately. Dialogs are found as ShadowDialog's latest dialog and
 * answered through their buttons.
 */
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
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.confidegood.ConfideGoodActivity;
import com.welreno.zj.android.activity.publishGood.ui.PublishGoodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.GoodsRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a new good, edit a published one, and the refusals; the confide goods and their switches. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * A new good with a title, a description and a price of 200 is put on sale after the confirm
     * dialog. The backend keeps it first in list 20001, with status 1, category 11 and one spec.
     */
    @Test
    public void newGood_withDescriptionAndPrice_isPublished() throws Exception {
        AppDriver.login();
        // A plain AppCompatActivity is enough as the context the publishing screen is started
        // from.
        Activity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PublishGoodActivity publish = newGood(list, 1, 11, "心理咨询", "情绪压力");
        // The first and second category titles passed to newGood show joined by a hyphen.
        assertEquals("心理咨询-情绪压力", text(publish, R.id.tv_good_class));
        fill(publish, "睡眠改善咨询", "200");

        // Putting on sale asks for confirmation first, and tv_ok in that dialog sends the good.
        publish.findViewById(R.id.tv_put_on).performClick();
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(AppDriver.waitUntil(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A successful publish closes the publishing screen.
        assertTrue(publish.isFinishing());
        JsonObject saved = GoodsRoutes.of(AppDriver.backend()).list("20001").get(0);
        assertEquals("睡眠改善咨询", saved.get("name").getAsString());
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals(11, saved.get("cateId").getAsInt());
        JsonObject spec = saved.getAsJsonArray("specs").get(0).getAsJsonObject();
        assertEquals(200.0, spec.get("price").getAsDouble(), 0);
        // The spec keeps the price as a number and a stepLength of 60.
        assertEquals(60, spec.get("stepLength").getAsInt());
    }

    @Test
    public void newGood_withACommaAsTheDecimalSeparator_isPublishedAtThatPrice() throws Exception {
        AppDriver.login();
        Activity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PublishGoodActivity publish = newGood(list, 1, 11, "心理咨询", "情绪压力");
        // 199,5 uses a comma as the decimal separator; the stored price must be 199.5.
        fill(publish, "睡眠改善咨询", "199,5");

        publish.findViewById(R.id.tv_put_on).performClick();
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(AppDriver.waitUntil(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject saved = GoodsRoutes.of(AppDriver.backend()).list("20001").get(0);
        assertEquals(199.5, saved.getAsJsonArray("specs").get(0).getAsJsonObject().get("price").getAsDouble(), 0);
    }

    @Test
    public void publishedGood_editedTitle_isSaved() throws Exception {
        AppDriver.login();
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Opens the stored good 9001 for editing, the way the goods list does; its title and the
        // 下架 label come from the backend's product.
        PublishGoodActivity.Companion.startForGood(host, 9001L, "2"); // as the goods list opens a good
        PublishGoodActivity edit = (PublishGoodActivity) AppDriver.launch(AppDriver.nextStartedActivity(2000));
        assertTrue(AppDriver.waitUntil(() -> "情绪疏导咨询".equals(text(edit, R.id.et_title)), 5000));
        assertEquals("下架", text(edit, R.id.tv_put_on));

        ((EditText) edit.findViewById(R.id.et_title)).setText("情绪疏导深度咨询");
        // Saving an edit shows the same 上架成功 toast as publishing. The stored product gets the new
        // name and keeps status 1 and a spec price of 300.
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(AppDriver.waitUntil(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject stored = GoodsRoutes.of(AppDriver.backend()).products.get(9001L);
        assertEquals("情绪疏导深度咨询", stored.get("name").getAsString());
        assertEquals(1, stored.get("status").getAsInt());
        assertEquals(300.0, stored.getAsJsonArray("specs").get(0).getAsJsonObject().get("price").getAsDouble(), 0);
    }

    /**
     * The confide goods' two switches. Switch sm asks first, then opens, and refuses to close
     * before 7 days have passed. Switch sm_text opens at once.
     */
    @Test
    public void confideSwitches_openAndRefuseAnEarlyClose() throws Exception {
        AppDriver.login();
        Activity workbench = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConfideGoodActivity.Companion.start(workbench); // as the workbench handler opens it
        Activity confide = AppDriver.launch(AppDriver.nextStartedActivity(2000));
        assertTrue(AppDriver.waitUntil(() -> "倾诉服务".equals(text(confide, R.id.tv_confide_good_name)), 5000));
        // Both prices are shown as ¥ amount per minutes of service, one for each of the two
        // services.
        assertEquals("¥30/15分钟", text(confide, R.id.tv_price));
        assertEquals("¥19.5/30分钟", text(confide, R.id.tv_price_text));
        SwitchCompat pack = confide.findViewById(R.id.sm);
        SwitchCompat word = confide.findViewById(R.id.sm_text);
        // The switch state the backend keeps for the seeded user looked up by phone. Its status
        // and wordServiceSwitch fields follow the two switches.
        JsonObject state = GoodsRoutes.of(AppDriver.backend()).switchesOf(AppDriver.backend().state.userByPhone("86", "13800000001"));

        confide.findViewById(R.id.btn_switch).performClick(); // a 7-day wait: asks first
        confirm();
        assertTrue(AppDriver.waitUntil(pack::isChecked, 5000));
        // The opened sm switch shows in the backend as status 1.
        assertEquals(1, state.get("status").getAsInt());
        // A second press, now to close, is confirmed and then refused; the switch and the stored
        // status both stay on.
        confide.findViewById(R.id.btn_switch).performClick();
        confirm();
        assertTrue(AppDriver.waitUntil(() -> "开启后需满7天才能关闭".equals(  // the refusal, shown in a tips dialog
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_content)).getText().toString()), 5000));
        assertTrue(pack.isChecked());
        assertEquals(1, state.get("status").getAsInt());

        confide.findViewById(R.id.btn_switch_text).performClick(); // no wait: opens at once
        assertTrue(AppDriver.waitUntil(word::isChecked, 5000));
        // wordServiceSwitch turns to 1 without any confirm dialog.
        assertEquals(1, state.get("wordServiceSwitch").getAsInt());
    }

    /**
     * Opens the default confide good's dialog, then recreates the screen as a turn of the phone
     * does. The dialog must not come back, and the page must load the good again.
     */
    @Test
    public void confideDetail_openWhenThePhoneTurns_closesAndThePageStays() throws Exception {
        AppDriver.login();
        Activity workbench = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConfideGoodActivity.Companion.start(workbench);
        // Built with an ActivityController rather than AppDriver.launch, so this same screen can
        // be recreated and the new instance read.
        ActivityController<ConfideGoodActivity> screen = Robolectric.buildActivity(ConfideGoodActivity.class, AppDriver.nextStartedActivity(2000)).setup();
        assertTrue(AppDriver.waitUntil(() -> "倾诉服务".equals(text(screen.get(), R.id.tv_confide_good_name)), 5000));
        screen.get().findViewById(R.id.cl_default_confide_good).performClick();
        assertTrue(AppDriver.waitUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("confideGoodDialog") != null, 2000));

        // recreate on the controller returns it again, and get gives the rebuilt activity.
        FragmentActivity turned = screen.recreate().get();
        assertTrue(AppDriver.waitUntil(() -> turned.getSupportFragmentManager().findFragmentByTag("confideGoodDialog") == null
                && "倾诉服务".equals(text(turned, R.id.tv_confide_good_name)), 5000));
    }

    /** The publishing screen as the category list's handler opens it with the chosen category, free-editing mode. */
    private static PublishGoodActivity newGood(Activity list, int cate1, int cate2, String title1, String title2) throws Exception {
        // Passes the two category ids, their titles and "2" the way the category list's handler
        // does; the started intent is then launched so the test holds the screen.
        PublishGoodActivity.Companion.startForCategory(list, cate1, cate2, title1, title2, "2");
        return (PublishGoodActivity) AppDriver.launch(AppDriver.nextStartedActivity(2000));
    }

    /** Title, then the description editor and the price screen (电话, 60 minutes) with their results. */
    private static void fill(PublishGoodActivity publish, String title, String price) throws Exception {
        ((EditText) publish.findViewById(R.id.et_title)).setText(title);
        // Opens the description editor, whose text is saved and returned as an activity result.
        publish.findViewById(R.id.llGoodDes).performClick();
        Intent des = AppDriver.nextStartedActivity(2000);
        Activity desScreen = AppDriver.launch(des); // the description editor
        ((EditText) desScreen.findViewById(R.id.et_content)).setText("改善睡眠的一对一咨询");
        withText(desScreen.getWindow().getDecorView(), "保存").performClick();
        // Hands the editor's result intent to the publishing screen as the answer to the
        // description request; without it the publishing screen never learns the description.
        shadowOf(publish).receiveResult(des, Activity.RESULT_OK, shadowOf(desScreen).getResultIntent());

        publish.findViewById(R.id.tv_good_price).performClick();
        Intent priceIntent = AppDriver.nextStartedActivity(2000);
        Activity priceScreen = AppDriver.launch(priceIntent);
        RadioGroup times = priceScreen.findViewById(R.id.rg_service_time);
        // The price screen loads its service times, so three radio buttons mean they have arrived.
        assertTrue(AppDriver.waitUntil(() -> times.getChildCount() == 3, 5000)); // 电话: 30, 50, 60 minutes
        ((EditText) priceScreen.findViewById(R.id.etGoodPrice)).setText(price);
        priceScreen.findViewById(R.id.tv_save).performClick();
        // Delivers the price screen's result the same way as the description's, pairing it with
        // the intent that started that screen.
        shadowOf(publish).receiveResult(priceIntent, Activity.RESULT_OK, shadowOf(priceScreen).getResultIntent());
    }

    /**
     * Three refusals. A missing title is caught on the screen, a price of 6000 by the server's
     * rule shown in a dialog, and category 2/21 by a dialog for a category outside the
     * specialties. Neither filled good ends up in list 20001.
     */
    @Test
    public void publishing_refusesNoTitle_aPriceOutOfRange_andACategoryOutsideTheSpecialties() throws Exception {
        AppDriver.login();
        Activity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PublishGoodActivity good = newGood(list, 1, 11, "心理咨询", "情绪压力");
        good.findViewById(R.id.tv_put_on).performClick();
        // The missing-title toast is read without waiting, so it is already shown when
        // performClick returns.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        fill(good, "高价咨询", "6000");
        good.findViewById(R.id.tv_save).performClick(); // the server's price rule, shown in its dialog
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.wv_update_protocol) != null, 5000));
        assertEquals("服务价格需在1元至5000元之间，请调整后再提交",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_update_protocol)).getText().toString());

        PublishGoodActivity other = newGood(list, 2, 21, "职业发展", "职业规划"); // not among the counsellor's specialties
        fill(other, "职业规划咨询", "200");
        // Same title and price rules met, so the refusal here comes only from the category.
        other.findViewById(R.id.tv_put_on).performClick();
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null
                && "所选类目与擅长方向不一致".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString()), 5000));
        // Neither refused good is among the stored goods of 20001.
        for (JsonObject p : GoodsRoutes.of(AppDriver.backend()).list("20001")) {
            assertTrue(!p.get("name").getAsString().equals("高价咨询") && !p.get("name").getAsString().equals("职业规划咨询"));
        }
    }

    /**
     * Waits up to 2 seconds for the latest dialog to show, then presses its tv_sure; used after a
     * switch press that asks first.
     */
    private static void confirm() {
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 2000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    private static String text(Activity a, int id) {
        // Reads the text of a view by id; a missing id throws on the null, and a view that is not
        // a TextView throws on the cast.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search in child order for a TextView whose text equals the given string
     * exactly, untrimmed, checking hidden views too; the first match wins and null means none.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
