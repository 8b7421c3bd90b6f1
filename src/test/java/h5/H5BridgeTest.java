package h5;

import android.content.Intent;

import com.welreno.uikit.business.session.activity.P2PMessageActivity;
import com.welreno.zj.android.activity.account_setting.OfflineReturnActivity;
import com.welreno.zj.android.h5.JavascriptHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import start.AppDriver;

import static h5.H5Driver.CLIENT;
import static h5.H5Driver.next;
import static h5.H5Driver.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J52: an H5 page the workbench opens calls the app through its JS bridge; the listener does each action's work. */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {

    @Test
    public void bridge_opensARouteAChatAndTheDialer_andLeavesAnUnknownActionAlone() throws Exception {
        BackendServer backend = AppDriver.backend();
        JavascriptHandler bridge = H5Driver.bridge(H5Driver.h5Page(H5Driver.workbench(), backend.baseUrl() + "wb/server/list"));
        send(bridge, "router", "{\"url\":\"ydl-expert://setting/chatreply?params={\\\"type\\\":\\\"offlineauto\\\"}\"}");
        assertEquals(OfflineReturnActivity.class.getName(), next().getComponent().getClassName());

        send(bridge, "chat", "{\"toUid\":\"" + CLIENT + "\"}");
        Intent chat = next();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(backend.served.contains("POST /consult/chk-relation 200"));
        assertTrue(backend.served.contains("POST /consult/get-expert 200"));

        send(bridge, "tel", "{\"phoneNumber\":\"tel:4001234567\"}");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        send(bridge, "no_such_action", "{}");
        assertNull(AppDriver.nextStartedActivity(500));
    }
}
