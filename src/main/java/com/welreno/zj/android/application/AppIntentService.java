/*
 * Runs third-party SDK setup in a background IntentService: it turns off the app's debug logging
 * flag, configures Umeng analytics and the WeChat and QQ share platforms, starts push through
 * JPushManager, and initializes Bugly crash reporting. All of this happens in onHandleIntent, so
 * it repeats each time the service receives an intent, on the IntentService worker thread.
 */
package com.welreno.zj.android.application;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.welreno.zj.android.manager.JPushManager;
import com.welreno.zj.android.utils.LogUtil;

public class AppIntentService extends IntentService{

    public AppIntentService() {
        super("AppIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        LogUtil.E("AppIntentService服务");
        LogUtil.debug = false;
        initUM();
        initJpush();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // The false argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);

    }

    private void initJpush() {
        JPushManager.INSTANCE.init(getApplicationContext());
    }

    private void initUM(){
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "android", UMConfigure.DEVICE_TYPE_PHONE,null);

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.welreno.zj.android.fileProvider");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.welreno.zj.android.fileProvider");

        // Lets Umeng also collect uncaught exceptions, alongside Bugly's crash reporting.
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

}
