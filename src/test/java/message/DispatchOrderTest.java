/*
 * Simulates an order dispatch arriving as an IM custom notification of type "14", whose data names
 * the order by relationId. It then checks the AutoOrderPopup that MainActivity shows and what the
 * counsellor's answer writes into the backend's GoodsRoutes order map. Each test logs in and
 * initialises the third-party SDKs before building MainActivity, so the notification has a
 * receiver. The first test rejects an order with a reason picked from a server-supplied list. The
 * second accepts one order and checks that a second order, dispatched within the first one's
 * countdown, stays on screen.
 */
package message;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.auto.ReasonForRejectionActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.view.popupwindow.AutoOrderPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.dialog2.ReasonChooseDialog;
import backend.GoodsRoutes;
import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** An order dispatched through an IM notification is offered; rejecting it with a server reason stores the rejection. */
@RunWith(RobolectricTestRunner.class)
public class DispatchOrderTest {

    @Test
    public void aDispatchedOrder_isOffered_andRejectedWithAReasonFromTheServer() throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        CustomNotification dispatch = new CustomNotification();
        // relationId 7001 must make the popup load order SO7001 and its product from the backend.
        dispatch.setContent("{\"type\":\"14\",\"data\":{\"relationId\":\"7001\",\"isOpen\":\"0\"}}");
        NIMClient.getService(MsgService.class).sendCustomNotification(dispatch);
        // The popup shows the order the backend dispatched. (Its 1 ms countdown is run to its end, which dismisses it,
        // within the same pass of the host's main looper, so only what it was filled with can be read.)
        assertTrue(AppDriver.waitUntil(() -> main.getAuto() != null && "SO7001".equals(main.getAuto().getStandardOrderId()), 5000));
        AutoOrderPopup popup = main.getAuto();
        // The popup is anchored on the activity's decor view.
        assertEquals(main.getWindow().getDecorView(), popup.getAnchorView());
        assertEquals("情绪疏导咨询", ((TextView) popup.getContentView().findViewById(R.id.productName)).getText().toString());

        // The reject button opens ReasonForRejectionActivity, which AppDriver.next waits up to
        // 2000 ms for.
        popup.getContentView().findViewById(R.id.reject).performClick();
        ReasonForRejectionActivity reject = AppDriver.next(ReasonForRejectionActivity.class, 2000);
        reject.findViewById(R.id.reason_select).performClick();
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ReasonChooseDialog, 3000));
        Dialog reasons = ShadowDialog.getLatestDialog();
        View decor = reasons.getWindow().getDecorView();
        // This wait is not asserted. It only gives the reason list time to fill, using "其他原因" as
        // the sign; the next lines check the entries.
        AppDriver.waitUntil(() -> AppDriver.withText(decor, "其他原因") != null, 1000);
        assertNotNull(AppDriver.withText(decor, "时间冲突"));
        View reason = AppDriver.withText(decor, "不擅长该领域");
        while (!reason.hasOnClickListeners()) reason = (View) reason.getParent();
        reason.performClick();
        // After the pick, the chosen reason's text shows inside the reason_select view.
        assertNotNull(AppDriver.withText(reject.findViewById(R.id.reason_select), "不擅长该领域"));

        ((EditText) reject.findViewById(R.id.reason_input)).setText("近期排满");
        reject.findViewById(R.id.confirm).performClick();
        assertTrue(AppDriver.waitUntil(reject::isFinishing, 3000));
        JsonObject order = GoodsRoutes.of(AppDriver.backend()).orders.get("7001");
        // A rejection stores operation "2"; the accepted order in the next test stores "1". reason
        // and remark hold the picked entry's value and the typed text.
        assertEquals("2", order.get("operation").getAsString());
        assertEquals("2", order.get("reason").getAsString());
        assertEquals("近期排满", order.get("remark").getAsString());
    }

    @Test
    public void aNewOrderAfterAnAcceptedOne_isNotHiddenByTheAcceptedOnesCountdown() throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        // orders is the backend's live map, so entries put here are what the app reads when an
        // order is dispatched.
        Map<String, JsonObject> orders = GoodsRoutes.of(AppDriver.backend()).orders;
        for (String id : new String[]{"7002", "7003"}) {
            // Each new order is a deep copy of 7001 with operation removed, so it starts
            // unanswered. It gets its own id and standardOrderId.
            JsonObject order = orders.get("7001").deepCopy();
            order.remove("operation");
            order.addProperty("id", id);
            order.addProperty("standardOrderId", "SO" + id);
            // 7002 gets a 2 s countdown, which runs out during the 3000 ms wait below. 7003 gets
            // 600 s, so its own countdown cannot end during the test.
            order.addProperty("countDown", id.equals("7002") ? 2 : 600);
            orders.put(id, order);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        dispatch("7002");
        assertTrue(AppDriver.waitUntil(() -> main.getAuto() != null && "SO7002".equals(main.getAuto().getStandardOrderId()) && main.getAuto().isShowing(), 5000));
        AutoOrderPopup popup = main.getAuto();
        // confirmReceipt accepts the order. The popup then hides, and the backend records
        // operation "1".
        popup.getContentView().findViewById(R.id.confirmReceipt).performClick();
        assertTrue(AppDriver.waitUntil(() -> !popup.isShowing(), 5000));
        assertEquals("1", orders.get("7002").get("operation").getAsString());
        // A second order arrives while the first one's two seconds have not run out.
        dispatch("7003");
        // The assertion uses the same popup object as before, so the second dispatch must reuse
        // MainActivity's existing AutoOrderPopup.
        assertTrue(AppDriver.waitUntil(() -> "SO7003".equals(popup.getStandardOrderId()) && popup.isShowing(), 5000));
        // Lets more than 7002's two seconds pass. If that old countdown still acted on the popup,
        // it would now hide the 7003 offer.
        AppDriver.later(3000);
        assertTrue("the new order is still offered", popup.isShowing());
    }

    /**
     * Builds and sends a type "14" dispatch for the given order id, with the same shape as the one
     * in the first test.
     */
    private static void dispatch(String orderId) {
        CustomNotification dispatch = new CustomNotification();
        dispatch.setContent("{\"type\":\"14\",\"data\":{\"relationId\":\"" + orderId + "\",\"isOpen\":\"0\"}}");
        NIMClient.getService(MsgService.class).sendCustomNotification(dispatch);
    }
}
