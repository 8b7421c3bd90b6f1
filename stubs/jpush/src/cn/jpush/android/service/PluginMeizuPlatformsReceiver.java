// Stand-in for the JPush SDK (not served; native code): the Meizu bridge; keeps the last push id it is given.
package cn.jpush.android.service;

import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * The SDK's Meizu bridge passes Meizu's registration, click and arrival callbacks on to JPush.
 * This one forwards none of them and only keeps the push id.
 */
public class PluginMeizuPlatformsReceiver {
    private String pushId;

    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
    }

    public void onRegister(Context context, String pushId) {
        this.pushId = pushId;
    }

    public void onUnRegister(Context context, boolean success) {
        if (success) pushId = null;
    }

    public void onPushStatus(Context context, PushSwitchStatus status) {
    }

    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
    }

    public void onRegisterStatus(Context context, RegisterStatus status) {
    }

    public void onSubTagsStatus(Context context, SubTagsStatus status) {
    }

    public void onSubAliasStatus(Context context, SubAliasStatus status) {
    }

    public void onNotificationClicked(Context context, MzPushMessage message) {
    }

    public void onNotificationArrived(Context context, MzPushMessage message) {
    }

    public void onNotificationDeleted(Context context, MzPushMessage message) {
    }
}
