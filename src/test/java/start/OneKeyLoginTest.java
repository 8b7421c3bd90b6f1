package start;

import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.login.OneKeyLoginManager;
import com.welreno.zj.android.activity.login.RegisterAndLoginActivity;
import com.welreno.zj.android.activity.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J9 in a process of its own, as a new install starts: no earlier login's work is still running. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
    @Test
    public void oneKeyLoginOffered_deviceUnsupported_startFallsBackToPhoneForm() throws Exception {
        BackendServer backend = AppDriver.backend();
        AppDriver.newInstall();
        MMKV.defaultMMKV().encode("privacy_is_agree", true);
        OneKeyLoginManager.INSTANCE.setAuthEnabled(false);
        backend.state.seed.addProperty("oneClickLogin", true);
        int sessions = backend.state.sessions.size();
        try {
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER).setClass(AppDriver.app(), SplashActivity.class)).setup();
            assertTrue("the backend offers one-key login", AppDriver.waitUntil(OneKeyLoginManager.INSTANCE::isAuthEnabled, 10000));
            Intent next = AppDriver.nextStartedActivity(15000);
            assertEquals(RegisterAndLoginActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(next.getBooleanExtra("isFromOneKeyLogin", true));
            assertTrue(AppDriver.launch(next).findViewById(R.id.et_phone_number).isShown());
            assertEquals(sessions, backend.state.sessions.size());
        } finally {
            backend.state.seed.addProperty("oneClickLogin", false);
        }
    }

}
