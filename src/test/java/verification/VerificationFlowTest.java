package verification;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.lorritor.R;
import com.lorritor.ui.SuperActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import auth.components.ComponentRegistry;
import auth.flow.AuthController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Identity verification (OCR + liveness) as the H5 bridge starts it: the flow opens the ID card
 * scan; with no card ever recognised, leaving it reaches the caller's failure branch.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationFlowTest {

    @Test
    public void verificationOpensTheCardScanAndReportsACancel() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> options = new ArrayList<>();
        List<String> results = new ArrayList<>();

        VerificationLauncher.INSTANCE.startFullVerification(host, (option, result) -> {
            options.add(option);
            results.add(result);
        });

        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("the flow opens its host screen", next);
        assertEquals(SuperActivity.class.getName(), next.getComponent().getClassName());
        SuperActivity screen = Robolectric.buildActivity(SuperActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(screen.getWindow().getDecorView()).contains(app.getString(R.string.ocr_id_card_title)));

        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(-1), options);
        JSONObject cancel = new JSONObject(results.get(0));
        assertEquals("false", cancel.getString("success"));
        assertEquals("900009", cancel.getString("errorcode"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFlowWithoutAScreenStepIsRefused() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        Thread.sleep(1100); // start() ignores a second start within a second

        VerificationLauncher.INSTANCE.createSession((option, result) -> results.add(option + ":" + result))
                .addFollow(ComponentRegistry.verifyComponent()).start(host);

        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith(AuthController.OPTION_VERIFY + ":"));
        assertEquals("900003", new JSONObject(results.get(0).substring(2)).getString("errorcode"));
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
