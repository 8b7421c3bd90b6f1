package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.account_setting.AccountSettingActivity;
import com.welreno.zj.android.permission.BackgroudPermissionSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** J7: from the settings, the permission guide asks the system for the battery whitelist and shows it granted. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    @Test
    public void whitelistRequestedFromTheGuide_showsGranted() throws Exception {
        AppDriver.login();
        Activity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_permissionSet).performClick();
        Intent next = AppDriver.nextStartedActivity(2000);
        assertEquals(BackgroudPermissionSetActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = AppDriver.launch(next);
        TextView label = guide.findViewById(R.id.tv_setWhiteList);
        assertNotEquals("已开启", label.getText().toString());

        guide.findViewById(R.id.rl_whiteList).performClick();
        Intent request = shadowOf(guide).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertEquals("package:" + guide.getPackageName(), request.getDataString());
        // The system grants it; the guide reads it back when the request returns.
        shadowOf((PowerManager) guide.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(guide.getPackageName(), true);
        shadowOf(guide).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("已开启", label.getText().toString());
    }
}
