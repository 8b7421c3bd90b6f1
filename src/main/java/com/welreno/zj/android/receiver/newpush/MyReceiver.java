/*
 * Receives JPush broadcasts and dispatches them by intent action. Custom messages go to
 * processCustomMessage2, received notifications go to handleMdtNotification and are followed by an
 * "updateMsg" broadcast and a RefreshMessageEvent, and opened notifications go to
 * openNotification2, which routes on the JSON extras "type" and "url".
 * ModeSwitch.instance.getMode() is a shared gate that the logs label isCalling: when it is true,
 * opening and notification handling stop early. Before any routing from the extras, the
 * phone-binding state from UserManager is checked, and unbound users are sent to the bind-phone
 * screen. For alerts mentioning "倾诉", the pushed "data" reaches YDLavManager after a 500 ms timer.
 */
package com.welreno.zj.android.receiver.newpush;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.flutterroute.CommunityMessageListAnswerActivity;
import com.welreno.zj.android.activity.login.RegisterAndLoginActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.activity.msgdetail.MsgDeatilActiviry;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.av_manager.av.YDLavManager;
import com.welreno.zj.android.calendar.OpenAvailableTimeActivity;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.utils.UserManager;

import com.obtenia.ydl_router.manager.RouterFacade;

import de.greenrobot.event.EventBus;

import app.event4.MultiValueEvent;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.log.AliyunLogReporter;
import app.log.ExpertLogManager;

import app.config2.ClickEventTracker;

import org.json.JSONException;
import org.json.JSONObject;

import app.listen.ModeSwitch;
import app.listen.ActivityBinder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.util3.ActivityStack;

import app.dialog3.DialogHelper;

import push.PushExtrasBean;

import notice.RefreshMessageEvent;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    public static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Every broadcast that carries extras is reported to AliyunLogReporter under the
            // "PUSH" tag, with its action and every extra flattened by bundleToString.
            AliyunLogReporter.Companion.getInstance().addConsultantLog("PUSH", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        }
        new StringBuilder().append("[MyReceiver] onReceive - ").append(intent.getAction()).append(", extras: ")
                .append(bundle != null ? bundleToString(bundle) : "");

        // Branches compare the action string in order; an action matching none of them is reported
        // as unhandled.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            new StringBuilder().append("[MyReceiver] 接收Registration Id : ").append(regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())
        ) {
            new StringBuilder().append("[MyReceiver] 接收到推送下来的自定义消息: ")
                    .append(bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage2(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            new StringBuilder().append("[MyReceiver] 接收到推送下来的通知的ID: ").append(notifactionId);
            // Handling runs first, and then the "updateMsg" broadcast and the EventBus
            // RefreshMessageEvent tell listeners to refresh message state.
            handleMdtNotification(context, bundle);
            context.sendBroadcast(new Intent("updateMsg"));
            EventBus.getDefault().post(new RefreshMessageEvent());
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            new StringBuilder().append("[MyReceiver] 用户收到到ACTION_NOTIFICATION_OPENED: ")
                    .append(bundle.getString(JPushInterface.EXTRA_EXTRA));
            openNotification2(context, bundle);
            // After routing, every JPush notification is cleared from the tray, not only the one
            // that was tapped.
            JPushInterface.clearAllNotifications(MyApplication.getInstance());
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            new StringBuilder().append("[MyReceiver] 用户收到到RICH PUSH CALLBACK: ")
                    .append(bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The connection state defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            new StringBuilder().append("[MyReceiver]").append(intent.getAction()).append(" connected state change to ")
                    .append(connected);
        } else {
            new StringBuilder().append("[MyReceiver] Unhandled intent - ").append(intent.getAction());
            AliyunLogReporter.Companion.getInstance().addConsultantLog("PUSH", "[MyReceiver] Unhandled intent");
        }
    }

    /**
     * Hands the pushed call payload to YDLavManager.scheduleIncomingCall with the fixed label
     * "来自推送". aLong is the value emitted by the timer and is not forwarded.
     */
    public static void sendPushMessageToAv(String data, Long aLong) {
        YDLavManager.Companion.getInstance().scheduleIncomingCall(data, "来自推送", "");
    }

    /**
     * Tries three ways to show the app, and each returns once it succeeds. First it moves the top
     * activity's task to the front. If the ActivityManager is null or throws, it starts the
     * package launch intent with NEW_TASK, SINGLE_TOP and CLEAR_TOP. If there is no live top
     * activity, or that attempt throws, it starts MainActivity in a new task.
     */
    public final void bringAppToForeground(Context context) {
        AliyunLogReporter.Companion.getInstance().addConsultantLog("PUSH", "bringAppToForeground, activitySize=" + ActivityStack.getActivityCount());
        Activity topActivity = ActivityStack.getTopActivityOrNull();
        if (topActivity != null && !topActivity.isFinishing()) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    activityManager.moveTaskToFront(topActivity.getTaskId(), 0);
                    return;
                }
            } catch (Exception e) {
                AliyunLogReporter.Companion.getInstance().addConsultantLog("PUSH", "bringAppToForeground moveTaskToFront error:" + e.getMessage());
            }
            try {
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                AliyunLogReporter.Companion.getInstance().addConsultantLog("PUSH", "bringAppToForeground getLaunchIntentForPackage error:" + e.getMessage());
            }
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 打印所有的 intent extra 数据
    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * Routes a tapped notification. If the mode gate is set, nothing opens. Call-request
     * notifications only bring the app forward. Unbound users go to phone binding. Otherwise the
     * JSON extras choose a target, and a parse failure falls back to openMainActivity2.
     */
    public final void openNotification2(Context context, Bundle bundle) {
        AliyunLogReporter.Companion.getInstance().addConsultantLog("PUSH", "[MyReceiver] openNotification() isCalling=" + ModeSwitch.instance.getMode());
        if (ModeSwitch.instance.getMode()) {
            return;
        }
        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
        if (TextUtils.isEmpty(alert)) {
            alert = "";
        }

        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // The "网络通话请求" text may be in either the alert or the title. The check runs before the
        // phone-binding check, so call notifications never reach the binding screen.
        if (alert.contains("网络通话请求") || title.contains("网络通话请求")) {
            bringAppToForeground(context);
            return;
        }
        String pushExtrasBean = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // Binding is checked before the extras are parsed, so an unbound user is sent to binding
        // whatever the notification carries.
        if (!UserManager.getInstance().hasPhoneBound()) {
            RegisterAndLoginActivity.Companion.startForBindPhone(context, false, true);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(pushExtrasBean);
            // getString throws JSONException when "type" or "url" is missing, and that lands in
            // the catch block, which opens MainActivity.
            String type = jsonObject.getString("type");
            String url = jsonObject.getString("url");
            url = URLDecoder.decode(url);
            if (TextUtils.equals("101", type)) {
                // For type "101", both keys must be present; a missing one throws and routes to
                // the MainActivity fallback.
                jsonObject.getString("roomId");
                jsonObject.getString("inviteId");
            } else if (TextUtils.equals("web", type)) {
                // A "web" notification with an empty url skips the H5 page, and then nothing opens
                // because the url check below also fails.
                if (!url.isEmpty()) {
                    // For "web" only the H5 page starts; the URL is not matched below.
                    NewH5Activity.start(context, new H5Params(url, ""));
                    return;
                }
            }

            if (!TextUtils.isEmpty(url)) {
                // Order matters: the two remind targets match anywhere in the url, while live
                // detail and calendar must be prefixes. Any other non-empty url opens MainActivity
                // with the url as data.
                if (url.contains("ydl-expert://system/remind")) {
                    Intent intent = new Intent(context, MsgDeatilActiviry.class);
                    Uri uri = Uri.parse(url);
                    String params = uri.getQueryParameter("params");
                    // The "params" query value must be JSON with an int "type", for example
                    // {"type":2} puts extra "type" = 2. A missing params value parses "" and
                    // throws, which falls back to MainActivity.
                    JSONObject json = new JSONObject(params == null ? "" : params);
                    intent.putExtra("type", json.getInt("type"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (url.contains("ydl-expert://community/remind")) {
                    Intent intent = new Intent(context, CommunityMessageListAnswerActivity.class);
                    intent.setData(Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else if (url.startsWith("ydl-expert://live/detail")) {
                    // Live-detail urls are passed unchanged to RouterFacade, which resolves the
                    // target.
                    RouterFacade.Companion.router(url);
                } else if (url.startsWith("ydl-expert://calendar/openTime")) {
                    OpenAvailableTimeActivity.Companion.start(context);
                } else {
                    AliyunLogReporter.Companion.getInstance().addConsultantLog("PUSH", "openNotification(Context context, Bundle bundle)#jump to MainActivity");

                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setData(Uri.parse(url));

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            // Invalid or incomplete extras still open the app, using an empty extra for tracking.
            openMainActivity2(context, "");
            e.printStackTrace();
        }
    }

    /**
     * Logs and tracks the extra string as a click event, starts MainActivity with NEW_TASK and
     * CLEAR_TOP, then posts MultiValueEvent("message") on EventBus.
     */
    public final void openMainActivity2(Context context, String extra) {
        AliyunLogReporter.Companion.getInstance().addConsultantLog("PUSH", "openMainActivity(Context context, String extras)#" + extra);
        ClickEventTracker.trackEvent(extra);
        Intent jumpIntent = new Intent(context, MainActivity.class);
        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(jumpIntent);
        EventBus.getDefault().post(new MultiValueEvent("message"));
    }


    /**
     * Handles a JPush custom message in four stages, in order: ensuring an app UI exists, call
     * handling for "倾诉" alerts, the "action" command in the message body, and then, only when the
     * mode gate is off, a sound for extras that contain "relationId".
     */
    public final void processCustomMessage2(Context context, Bundle bundle) {
        AliyunLogReporter.Companion.getInstance().addConsultantLog("PUSH", "[MyReceiver] processCustomMessage() isCalling=" + ModeSwitch.instance.getMode());
        // MainActivity is started only when there is no ActivityBinder instance and MainActivity
        // is not on the ActivityStack.
        if (ActivityBinder.Companion.getInstance() == null && !ActivityStack.hasActivity(MainActivity.class)) {
            AliyunLogReporter.Companion.getInstance().addConsultantLog("PUSH", "processCustomMessage(Context context, Bundle bundle)#jump to MainActivity");
            context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        if (bundle.containsKey(JPushInterface.EXTRA_ALERT)) {
            if (!TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_ALERT)) && bundle.getString(JPushInterface.EXTRA_ALERT).contains("倾诉")) {
                // Unless YDLavManager reports call status 3, the online state of the current
                // user's uid is queried.
                if (YDLavManager.Companion.getCallStatus() != 3) {
                    YDLavManager.Companion.getInstance().queryRtmOnline(UserManager.getInstance().getUserInfo2().getUid());
                }

                if (!TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    try {
                        JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                        if (jsonObject.has("data")) {
                            String data = jsonObject.optString("data");
                            if (!TextUtils.isEmpty(data)) {
                                // The timer is subscribed on the io scheduler and observed on the
                                // main thread, so sendPushMessageToAv runs on the main thread
                                // about 500 ms later.
                                Observable.timer(500L, TimeUnit.MILLISECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe((Long aLong) -> {
                                    sendPushMessageToAv(data, aLong);
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String customMessage = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        if (!TextUtils.isEmpty(customMessage)) {
            try {
                JSONObject jsonObj = new JSONObject(customMessage);
                // Appending "" turns any JSON value into text, so a number 5 becomes "5". A
                // missing "action" throws JSONException and the block is skipped.
                String action = jsonObj.get("action") + "";
                switch (action) {
                    case "upload_log":
                        // "upload_log" sets ExpertLogManager's enabled flag to false. Any other
                        // action is ignored.
                        ExpertLogManager.Companion.getInstance().setEnabled(false);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The mode gate is checked only here, so the call and action handling above runs even
        // while it is set.
        if (ModeSwitch.instance.getMode()) {
            return;
        }
        String pushExtras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // A plain substring test on "relationId" decides whether the extras are parsed as a
        // PushExtrasBean.
        if (pushExtras != null && pushExtras.contains("relationId")) {
            new StringBuilder().append("showAuto pushExtras content is ").append(pushExtras);

            try {
                PushExtrasBean pushExtrasBean = new Gson().fromJson(pushExtras, new TypeToken<PushExtrasBean>() {
                }.getType());
                String autoDisturb = pushExtrasBean.isOpen();
                // When isOpen() returns "0", the raw resource dongbai_3 is loaded into the
                // DialogHelper notification helper and played at 1.0f. Parse errors are caught by
                // the broad catch below.
                if ("0".equals(autoDisturb)) {
                    DialogHelper.Companion.getInstance().getNotificationHelper().loadRawResource(R.raw.dongbai_3);
                    DialogHelper.Companion.getInstance().getNotificationHelper().play(false, false, 1.0f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs for each received notification. It returns early when the mode gate is set, and sends
     * unbound users to phone binding from the moment a notification arrives. Otherwise it reads
     * "type" from the extras, and for "101" it also reads "roomId" and "inviteId". Any JSON error
     * only prints a stack trace.
     */
    public final void handleMdtNotification(Context context, Bundle bundle) {
        AliyunLogReporter.Companion.getInstance().addConsultantLog("PUSH", "[MyReceiver] openNotificationMDT() isCalling=" + ModeSwitch.instance.getMode());
        if (ModeSwitch.instance.getMode()) {
            return;
        }
        String jsonExtras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (!UserManager.getInstance().hasPhoneBound()) {
            RegisterAndLoginActivity.Companion.startForBindPhone(context, false, true);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonExtras);
            String type = jsonObject.getString("type");
            if (TextUtils.equals("101", type)) {
                jsonObject.getString("roomId");
                jsonObject.getString("inviteId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
