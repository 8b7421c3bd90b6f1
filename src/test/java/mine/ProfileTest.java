/*
 * Exercises the mine tab and the nickname pages against the backend replacement. Two tests swap a
 * backend route for one that throws and restore the previous route in finally. They also set an
 * uncaught-exception handler on the test thread, which runs the main looper, so anything thrown
 * while the app handles the 500 lands in a list that must stay empty. Other tests check the
 * counsellor summary on the tab, that a home showing the insurance note dialog can be recreated,
 * and that a changed nickname is stored for audit and shown locked on the next visit.
 */
package mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.homepage.fragment.mine.ModifyInfoActivity;
import com.welreno.zj.android.homepage.fragment.mine.PersonalInfoActivity;
import com.welreno.zj.android.view.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppDriver.*;
import static mine.MineDriver.mine;

/** The mine tab shows the stored counsellor; a changed nickname goes to audit and shows again. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void mineTab_showsTheStoredCounsellor() throws Exception {
        BackendServer backend = backend();
        login();
        ((MyApplication) app()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));

        clickText(home, "我的");
        assertTrue("the summary's name and counts are shown", waitUntil(() ->
                withText(home.getWindow().getDecorView(), "林静") != null
                        && withText(home.getWindow().getDecorView(), "128 粉丝") != null, 10000));
        assertNotNull(withText(home.getWindow().getDecorView(), "国家二级心理咨询师"));
        // served records method, path and status, so this requires that the summary request got a
        // 200 answer.
        assertTrue(backend.served.contains("GET /doctor/doctors/summary/20001 200"));
    }

    @Test
    public void mineTab_staysUp_whenTheSummaryFails() throws Exception {
        BackendServer backend = backend();
        login();
        ((MyApplication) app()).initThirdPartySdks();
        // route returns the route it replaces, kept so that finally can restore it; a throwing
        // handler makes the backend answer 500, as checked below.
        BackendServer.Route summary = backend.route("doctor/doctors/summary/*", r -> {
            throw new IllegalStateException("server error");
        });
        List<Throwable> uncaught = new ArrayList<>();
        // Errors thrown on this thread while the app handles the failed answer are collected
        // instead of ending the test.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
            clickText(home, "我的");
            assertTrue(waitUntil(() -> backend.served.contains("GET /doctor/doctors/summary/20001 500"), 10000));
            // Leaves 500 ms for the failed answer to be handled before the list is checked.
            waitUntil(() -> false, 500);
            assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
        } finally {
            backend.route("doctor/doctors/summary/*", summary);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void insuranceNote_openWhenThePhoneTurns_letsTheHomeBeRebuilt() throws Exception {
        BackendServer backend = backend();
        login();
        ((MyApplication) app()).initThirdPartySdks();
        // The array lets the lambda reach the previous route, which is assigned only after route
        // returns, before any request calls the lambda.
        BackendServer.Route[] summary = new BackendServer.Route[1];
        summary[0] = backend.route("doctor/doctors/summary/*", r -> { // an insured counsellor
            // The previous route builds the normal body, and insured is then set to 1 in its data;
            // the casts assume the body is a map holding a data map.
            Map<String, Object> body = (Map<String, Object>) summary[0].answer(r);
            ((Map<String, Object>) body.get("data")).put("insured", 1);
            return body;
        });
        com.google.gson.JsonObject note = new com.google.gson.JsonObject();
        note.addProperty("value1", "执业保险由人保承保");
        // The note goes into the seed's shared config, so finally removes it together with
        // restoring the route.
        backend.state.seed.getAsJsonObject("config").add("doctor-insure-desc", note);
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
            clickText(home, "我的");
            // The tag view may not exist until the tab is built, hence the null check before
            // isShown.
            assertTrue(waitUntil(() -> home.findViewById(R.id.tv_picc_tag) != null && home.findViewById(R.id.tv_picc_tag).isShown(), 10000));
            home.findViewById(R.id.tv_picc_tag).performClick();
            assertTrue(waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("PICCInfoDialogFragment") != null, 5000));

            // The home is recreated while the dialog fragment is showing; idling the main looper
            // runs the teardown, and the old instance must end up destroyed.
            home.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(home.isDestroyed());
        } finally {
            backend.route("doctor/doctors/summary/*", summary[0]);
            backend.state.seed.getAsJsonObject("config").remove("doctor-insure-desc");
        }
    }

    @Test
    public void nicknamePage_staysUp_whenTheAuditInfoFails() throws Exception {
        BackendServer backend = backend();
        login();
        BackendServer.Route audit = backend.route("user/v1/getUserAuditInfo", r -> {
            throw new IllegalStateException("server error");
        });
        List<Throwable> uncaught = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // the main looper's thread
        try {
            // Built with the same from extra that the nickname page uses when it is reopened in
            // the last test.
            Robolectric.buildActivity(ModifyInfoActivity.class, new Intent().putExtra("from", 1)).setup();
            assertTrue(waitUntil(() -> backend.served.contains("POST /user/v1/getUserAuditInfo 500"), 10000));
            waitUntil(() -> false, 500);
            assertTrue("nothing failed on the main looper: " + uncaught, uncaught.isEmpty());
        } finally {
            backend.route("user/v1/getUserAuditInfo", audit);
        }
    }

    @Test
    public void nickname_isSentForAuditAndShownAgainAsPending() throws Exception {
        login();
        Activity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        info.findViewById(R.id.jtv_nick).performClick();
        ModifyInfoActivity modify = next(ModifyInfoActivity.class, 2000);
        EditText nick = modify.findViewById(R.id.det_set_info);
        assertTrue(waitUntil(() -> "林老师".equals(nick.getText().toString()), 5000));

        nick.setText("林静老师");
        later(1000);
        ((TitleBar) modify.findViewById(R.id.tb_title_bar)).findViewById(R.id.tv_right_text).performClick();
        assertTrue(waitUntil(modify::isFinishing, 5000));
        List<com.google.gson.JsonObject> audits = mine().audits.get(UID);
        // The newest audit entry is last in the list, and its modifyAfter must hold the submitted
        // nickname.
        assertEquals("林静老师", audits.get(audits.size() - 1).get("modifyAfter").getAsString());

        // A fresh page must show the pending nickname instead of the old one.
        Activity again = Robolectric.buildActivity(ModifyInfoActivity.class, new Intent().putExtra("from", 1)).setup().get();
        EditText shown = again.findViewById(R.id.det_set_info);
        assertTrue("the pending nickname is shown, locked", waitUntil(() -> "林静老师".equals(shown.getText().toString()), 5000));
        // A null key listener means the field cannot be edited while the audit is pending.
        assertEquals(null, shown.getKeyListener());
    }
}
