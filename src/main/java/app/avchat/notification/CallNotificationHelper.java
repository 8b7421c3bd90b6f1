/*
 * Builds and posts three status-bar notifications for a call: an ongoing-call notice, an
 * incoming-call alert and a missed-call notice, each under its own fixed id. init must run after
 * construction and before any update method, because it fetches the NotificationManager and
 * creates the channels; until then every update call returns without effect. With show true, an
 * update method builds its notification, passes a posting callback to
 * NotificationPermissionHelper, and records the notification in AVChatKit's notification map under
 * the same id. With show false, it cancels that id and removes the map entry.
 */
package app.avchat.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.welreno.avchatkit.AVChatKit;
import com.welreno.avchatkit.R;
import com.welreno.avchatkit.activity.AVChatActivity;

import app.notification2.NotifyKeys;

import app.util3.PendingFlags;
import app.util3.NotificationPermissionHelper;

public class CallNotificationHelper {

    /**
     * These ids key notify, cancel and the AVChatKit map alike, but every PendingIntent below uses
     * CALLING_ID as its request code.
     */
    public static final int CALLING_ID = 111;
    public static final int NO_PICKUP_ID = 112;
    public static final int INCOMING_ID = 113;

    public Notification callingNotification;
    public Notification incomingNotification;
    public Notification noPickupNotification;
    public NotificationManager notificationManager;

    /**
     * Set by init and read only by the calling and no-pickup builders; the incoming builder takes
     * its name from the AVChatData instead.
     */
    public String account;
    public String displayName;
    public Context context;

    public CallNotificationHelper(Context context) {
        this.context = context;
    }

    public void init(String account, String displayName) {
        this.account = account;
        this.displayName = displayName;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannels.createChannels(context);
    }

    /**
     * 正在通话中状态栏显示
     */
    public void updateCallingNotification(boolean show) {
        if (notificationManager == null) {
            return;
        }

        if (show) {
            buildCallingNotification();
            NotificationPermissionHelper.INSTANCE.requestNotification(context,this::postCallingNotification);
            AVChatKit.getNotifications().put(CALLING_ID,callingNotification);
        } else {
            notificationManager.cancel(CALLING_ID);
            AVChatKit.getNotifications().remove(CALLING_ID);
        }
    }

    /**
     * Built once and reused, so a later init with a new displayName leaves the ticker text
     * unchanged while callingNotification stays non-null.
     */
    public final void buildCallingNotification() {
        if (callingNotification == null) {
            Intent notifyIntent = new Intent();
            notifyIntent.setClass(context, AVChatActivity.class);
            // SINGLE_TOP delivers the intent to an AVChatActivity already on top instead of
            // stacking a second one.
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            String tickerText = String.format(context.getString(R.string.avchat_notification), displayName);
            int smallIcon = AVChatKit.getAvChatOptions().activeCallingNotifyBarImageResId;
            PendingIntent notifyPendingIntent = PendingIntent.getActivity(context, CALLING_ID, notifyIntent, PendingFlags.getDefaultFlags());
            // playSound and isMessageRemind are both false, so the defaults come out as lights
            // only.
            callingNotification = createNotification(notifyPendingIntent, context.getString(R.string.avchat_call), tickerText, tickerText, smallIcon, false, false);
        }
    }

    /**
     * 来电提醒
     */
    public void updateIncomingNotification(boolean show, AVChatData data) {
        if (notificationManager == null) {
            return;
        }

        if (show) {
            buildIncomingNotification(data);
            NotificationPermissionHelper.INSTANCE.requestNotification(context,this::postIncomingNotification);
            AVChatKit.getNotifications().put(INCOMING_ID,incomingNotification);
        } else {
            notificationManager.cancel(INCOMING_ID);
            AVChatKit.getNotifications().remove(INCOMING_ID);
        }
    }

    /**
     * Rebuilt on every call, unlike the other two, because each incoming call carries its own
     * AVChatData; the local account and displayName shadow the fields and leave them untouched.
     */
    public final void buildIncomingNotification(AVChatData data) {
        String account = data.getAccount();
        // Without a user info provider the raw account string is shown as the name.
        String displayName = AVChatKit.getUserInfoProvider() != null ? AVChatKit.getUserInfoProvider().getUserDisplayName(account) : account;
        Intent intent = AVChatActivity.incomingCallIntent(context, data, displayName, 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, CALLING_ID, intent, PendingFlags.getDefaultFlags());

        // Uses the builder variant so call-specific settings can be added before build; both flags
        // are true, so lights, vibration and sound are all on.
        NotificationCompat.Builder builder = createNotificationBuilder(
                pendingIntent,
                "你有新的来电，请查看",
                displayName + "：【网络通话】",
                displayName + " " + "你有新的来电，请查看",
                R.drawable.avchat_imcoming_call,
                true,
                true
        );
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setCategory(NotificationCompat.CATEGORY_CALL);
        // The full-screen intent, together with PRIORITY_MAX and CATEGORY_CALL, lets the system
        // open the incoming-call screen directly rather than only listing the alert.
        builder.setFullScreenIntent(pendingIntent, true);
        builder.setAutoCancel(true);
        incomingNotification = builder.build();
    }

    /**
     * 未接来电
     */
    public void updateNoPickupNotification(boolean show) {
        if (notificationManager == null) {
            return;
        }

        if (show) {
            buildNoPickupNotification();
            NotificationPermissionHelper.INSTANCE.requestNotification(context,this::postNoPickupNotification);
            AVChatKit.getNotifications().put(NO_PICKUP_ID,noPickupNotification);
        } else {
            notificationManager.cancel(NO_PICKUP_ID);
            AVChatKit.getNotifications().remove(NO_PICKUP_ID);
        }
    }

    /**
     * Cached like the calling notification; it opens the activity class configured in AVChatKit
     * options and passes the account stored by init.
     */
    public final void buildNoPickupNotification() {
        if (noPickupNotification == null) {
            Intent notifyIntent = new Intent(context, AVChatKit.getAvChatOptions().activityClass);
            notifyIntent.putExtra(NotifyKeys.account, account);
            notifyIntent.putExtra(NotifyKeys.fromNotification, true);
            // CLEAR_TOP removes activities above an existing instance, and SINGLE_TOP lets that
            // instance receive the intent instead of a new one being created.
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            notifyIntent.setAction(Intent.ACTION_VIEW);
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, CALLING_ID, notifyIntent, PendingFlags.getDefaultFlags());
            String tickerText = context.getString(R.string.avchat_no_pickup_call);
            String content = displayName + ": 【网络通话】";
            noPickupNotification = createNotification(pendingIntent, tickerText, content, content, R.drawable.avchat_no_pickup, true, true);
        }
    }

    public final Notification createNotification(PendingIntent pendingIntent, String contentTitle, String contentText,
                                            String tickerText, int contentIcon, boolean playSound, boolean isMessageRemind) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.getChannelId(context));
        builder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setTicker(tickerText)
                .setSmallIcon(contentIcon);
        // Worked case: isMessageRemind true and playSound true give LIGHTS|VIBRATE|SOUND, while
        // both false give LIGHTS alone.
        int defaultConstant = isMessageRemind ? Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE : Notification.DEFAULT_LIGHTS;
        int defaults = playSound ? defaultConstant | Notification.DEFAULT_SOUND : defaultConstant;
        builder.setDefaults(defaults);
        return builder.build();
    }

    /**
     * Same settings as createNotification but returns the unbuilt builder; any change to the
     * defaults logic has to be made in both methods.
     */
    public final NotificationCompat.Builder createNotificationBuilder(PendingIntent pendingIntent, String contentTitle, String contentText,
                                                                 String tickerText, int contentIcon, boolean playSound, boolean isMessageRemind) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.getChannelId(context));
        builder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setTicker(tickerText)
                .setSmallIcon(contentIcon);
        int defaultConstant = isMessageRemind ? Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE : Notification.DEFAULT_LIGHTS;
        int defaults = playSound ? defaultConstant | Notification.DEFAULT_SOUND : defaultConstant;
        builder.setDefaults(defaults);
        return builder;
    }

    /**
     * The Object return type lets these methods be passed as method references to
     * requestNotification; notify replaces any notification already shown under the same id.
     */
    private Object postCallingNotification(){
        notificationManager.notify(CALLING_ID, callingNotification);
        return null;
    }
    private Object postIncomingNotification(){
        notificationManager.notify(INCOMING_ID, incomingNotification);
        return null;
    }
    private Object postNoPickupNotification(){
        notificationManager.notify(NO_PICKUP_ID, noPickupNotification);
        return null;
    }
}
