/*
 * Checks that a verification session whose only follow step is the verify component, a step
 * without a screen, is refused. The callback fires exactly once with the verify option and error
 * code 900003, and no activity is started on the host.
 */
package verification;

import android.app.Activity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The verification flow's rule for a step without a screen (the H5 page's flow is in h5.IdentityFromH5Test). */
@RunWith(RobolectricTestRunner.class)
public class VerificationFlowTest {

    @Test
    public void aFlowWithoutAScreenStepIsRefused() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();

        // start runs the rule check synchronously, so the result is in the list before the
        // assertions below.
        VerificationLauncher.INSTANCE.createSession((option, result) -> results.add(option + ":" + result))
                .addFollow(ComponentRegistry.verifyComponent()).start(host);

        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith(AuthController.OPTION_VERIFY + ":"));
        // substring(2) drops the option and its colon, which requires OPTION_VERIFY to be a single
        // character; the remainder must parse as a JSON object.
        assertEquals("900003", new JSONObject(results.get(0).substring(2)).getString("errorcode"));
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
