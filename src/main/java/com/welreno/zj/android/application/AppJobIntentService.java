/*
 * Performs the same SDK setup as AppIntentService, but as a JobIntentService, whose onHandleWork
 * runs on a background thread for each enqueued work item. It clears the app LogUtil debug flag,
 * configures Umeng and the WeChat and QQ share platforms, starts JPush, and initializes Bugly
 * crash reporting.
 */
package com.welreno.zj.android.application;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.welreno.common.tools.LogUtil;
import com.welreno.zj.android.manager.JPushManager;

public class AppJobIntentService extends JobIntentService {
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        LogUtil.e("AppJobIntentService服务");
        // Fully qualified because the imported LogUtil is a different class, from
        // com.welreno.common.tools.
        com.welreno.zj.android.utils.LogUtil.debug = false;
        initUM();
        initJpush();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initJpush() {
        JPushManager.INSTANCE.init(getApplicationContext());
    }

    private void initUM(){
        // Umeng's own logging is turned off before init.
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "android", UMConfigure.DEVICE_TYPE_PHONE,null);

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.welreno.zj.android.fileProvider");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.welreno.zj.android.fileProvider");

        MobclickAgent.setCatchUncaughtExceptions(true);
    }
}
