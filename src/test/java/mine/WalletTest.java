/*
 * Drives the wallet screens under Robolectric against the test backend reached through AppDriver,
 * polling with waitUntil until the expected text, view or served request shows up. Each test logs
 * in first. The history test then searches the built activity's decor view. The payment test
 * starts the pay screen as other pages do, taps pay once with the default method and once after
 * switching method, and checks that the backend served the recharge request while order P7001
 * stays unpaid in MineDriver's store.
 */
package mine;

import android.app.Activity;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.account_history.AccountHistoryActivity;
import com.welreno.zj.android.activity.pay.PayActivity;

import org.robolectric.shadows.ShadowToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.AppDriver.*;
import static mine.MineDriver.mine;

/** The wallet's history lists the fund records; paying through WeChat or Alipay ends unpaid. */
// The served OpenSDK jar (class version 51) has no stack map frames; Robolectric's instrumentation recomputes them.
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void history_listsTheFundRecords() throws Exception {
        login();
        Activity history = Robolectric.buildActivity(AccountHistoryActivity.class).setup().get();
        // Both texts are looked up anywhere in the view tree on each poll, so the test passes once
        // the label and the amount have both been rendered, within 5000 ms.
        assertTrue(waitUntil(() -> withText(history.getWindow().getDecorView(), "咨询收入") != null
                && withText(history.getWindow().getDecorView(), "+200.00") != null, 5000));
    }

    @Test
    public void payingAnOrder_withoutWeChatOrAlipay_leavesItUnpaid() throws Exception {
        login();
        // The course and H5 pages start it so, with the order's price, type and id.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity.startPayActivity(page, "99", PayActivity.COURSE, "P7001", null);
        // Waits up to 2000 ms for the activity started by the call above and returns it.
        PayActivity pay = next(PayActivity.class, 2000);
        assertTrue("the balance (0) does not cover the order", waitUntil(() ->
                pay.findViewById(R.id.ll_select_pay).isShown(), 5000));

        pay.findViewById(R.id.rcb_pay).performClick();
        // String.valueOf turns a missing toast into "null", so contains is never called on null
        // before the toast appears.
        assertTrue(waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("未安装微信"), 5000));
        later(1000);
        // Switches the payment method before the second tap on the same pay button.
        pay.findViewById(R.id.iv_alipay).performClick();
        later(1000);
        pay.findViewById(R.id.rcb_pay).performClick();
        // The backend logs each request as "METHOD path status", which is the form matched below.
        java.util.List<String> served = backend().served;
        assertTrue(waitUntil(() -> served.contains("POST /pay/get-recharge 200"), 5000));
        later(1000);
        // Once the recharge request has been answered, the pay screen must still be open and the
        // stored order must still read paid = false.
        assertFalse(pay.isFinishing());
        assertFalse(mine().orders.get("P7001").get("paid").getAsBoolean());
    }
}
