/*
 * Opens an H5 page from the workbench and sends a router command through its JS bridge. It then
 * follows the started intent into the auto reply screen, types a reply and taps save. The test
 * passes only if three things hold: the screen finishes within five seconds, the latest toast is
 * the save message, and the backend's stored profile for uid 10001 holds the typed text.
 */
package h5;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.account_setting.AutoTalkReturnActivity;
import com.welreno.zj.android.h5.JavascriptHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import start.AppDriver;

import static h5.H5Driver.next;
import static h5.H5Driver.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An H5 page's route to the auto reply setting opens its screen, which saves the reply. */
@RunWith(RobolectricTestRunner.class)
public class AutoReplyRouteTest {

    @Test
    public void autoReplyRoute_opensTheAutoReplyScreen_whichSavesTheReply() throws Exception {
        BackendServer backend = AppDriver.backend();
        JavascriptHandler bridge = H5Driver.bridge(H5Driver.h5Page(H5Driver.workbench(), backend.baseUrl() + "wb/server/list"));
        // The params value is JSON escaped inside the url string, so the route carries its query
        // as the script would send it.
        send(bridge, "router", "{\"url\":\"ydl-expert://setting/chatreply?params={\\\"type\\\":\\\"auto\\\"}\"}");
        Intent route = next();
        assertEquals(AutoTalkReturnActivity.class.getName(), route.getComponent().getClassName());
        Activity page = AppDriver.launch(route);
        ((EditText) page.findViewById(R.id.edit_content)).setText("您好，我稍后回复您");
        AppDriver.clickText(page, "保存");
        // waitUntil keeps running the main looper, so the save request's answer is handled before
        // the screen can finish.
        assertTrue(AppDriver.waitUntil(page::isFinishing, 5000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("您好，我稍后回复您", backend.state.userByUid("10001").profile.get("autoReplyContent").getAsString());
    }
}
