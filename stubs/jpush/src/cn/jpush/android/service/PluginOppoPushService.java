// Stand-in for the JPush SDK (not served; native code): the OPPO bridge; takes data messages and does nothing with them.
package cn.jpush.android.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;

public class PluginOppoPushService {
    public void processMessage(Context context, DataMessage message) {
    }
}
