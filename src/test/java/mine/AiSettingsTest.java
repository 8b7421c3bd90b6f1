/*
 * Checks the assistant settings screen against the backend replacement: after login it waits for
 * the greeting and for three ability rows. It switches the second row on and expects the backend
 * to store ability 102 as enabled. It then switches the third row and expects that switch to turn
 * back off while ability 103 stays disabled.
 */
package mine;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.kyleduo.switchbutton.SwitchButton;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.ai.AIAssistantSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.AppDriver.*;
import static mine.MineDriver.mine;

/** The assistant's abilities are listed; switching one is stored, a beta one is refused. */
@RunWith(RobolectricTestRunner.class)
public class AiSettingsTest {

    @Test
    public void abilities_areListed_switchedAndStored_betaRefused() throws Exception {
        login();
        AIAssistantSettingActivity ai = Robolectric.buildActivity(AIAssistantSettingActivity.class).setup().get();
        TextView hello = ai.findViewById(R.id.tv_ai_assistant_hello);
        assertTrue(waitUntil(() -> "你好，我是你的AI助手".equals(hello.getText().toString()), 5000));
        RecyclerView list = ai.findViewById(R.id.rv_ai_assistant_service);
        // Rows are addressed by position below, so exactly three must be laid out first.
        assertTrue(waitUntil(() -> list.getChildCount() == 3, 5000));

        // Row 1 is expected to start off and to be stored under id 102.
        SwitchButton notes = list.getChildAt(1).findViewById(R.id.sb_service_status);
        assertFalse(notes.isChecked());
        notes.performClick();
        assertTrue(waitUntil(() -> enabled("102"), 5000));

        SwitchButton beta = list.getChildAt(2).findViewById(R.id.sb_service_status);
        beta.performClick();
        // The switch flips on the click and must flip back once the refusal arrives; waitUntil
        // covers that round trip.
        assertTrue("the refused switch goes back", waitUntil(() -> !beta.isChecked(), 5000));
        assertFalse(enabled("103"));
    }

    /**
     * Scans the abilities stored for UID for the given id; an unknown id gives false, the same as
     * a disabled one, and an IOException from reading the backend state is rethrown unchecked so
     * the method can be used inside waitUntil lambdas.
     */
    private static boolean enabled(String id) {
        try {
            for (JsonElement a : mine().abilities.get(UID)) {
                if (a.getAsJsonObject().get("id").getAsString().equals(id)) return a.getAsJsonObject().get("enabled").getAsBoolean();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return false;
    }
}
