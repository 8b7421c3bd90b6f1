package com.welreno.zj.android.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.JobIntentService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xupdate.XUpdate;
import com.welreno.zj.android.R;
import com.welreno.zj.android.advertisepop.AdvertiseLifecycleCallbacks;
import com.welreno.zj.android.av_manager.av.YDLavManager;
import com.welreno.zj.android.global.IMNotificationSinglten;
import com.welreno.zj.android.im_ydl.NimBootstrap;
import com.welreno.zj.android.utils.DeviceInfoUtils;
import com.welreno.zj.android.utils.DownloadClient;
import com.welreno.zj.android.utils.NetworkMonitor;
import com.welreno.zj.android.utils.UserHelper;
import com.welreno.zj.android.utils.YDLMonitorHelper;

import api.ApiClient;
import app.config2.PushManager;
import app.rtc3.ChannelManager;
import app.util3.AppContextHolder;
import crashreport.CrashReporter;

import java.util.HashSet;
import java.util.Set;

/**
 * The application: the key-value store and context holders first, the lifecycle callbacks and the
 * router, and the third-party SDKs once the user has agreed to the privacy policy (now, or later
 * from SecretActivity).
 */
public class MyApplication extends Application {
    private static final int SDK_SETUP_JOB_ID = 1001;

    public static MyApplication instance;
    public static Context mContext;

    private boolean thirdPartySdksStarted;

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication getMyApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        instance = this;
        mContext = this;
        AppContextHolder.setApplication(this);
        Utils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycle());
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        registerActivityLifecycleCallbacks(new MyActivityLifecycleListener());
        registerActivityLifecycleCallbacks(new AdvertiseLifecycleCallbacks());
        registerRouteTables();
        ARouter.init(this);
        XUpdate.get().setIUpdateHttpService(new DownloadClient(ApiClient.baseUrl));
        if (DeviceInfoUtils.INSTANCE.isPrivacyAgreed()) {
            initThirdPartySdks();
        }
    }

    /** Starts the SDKs that may only run after the privacy policy is agreed; once per process. */
    public void initThirdPartySdks() {
        if (thirdPartySdksStarted) return;
        thirdPartySdksStarted = true;
        // Umeng, share platforms, push and crash reporting are set up off the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobIntentService.enqueueWork(this, AppJobIntentService.class, SDK_SETUP_JOB_ID, new Intent());
        } else {
            startService(new Intent(this, AppIntentService.class));
        }
        PushManager.INSTANCE.initPush(this);
        NetworkMonitor.registerNetworkCallback(this);
        IMNotificationSinglten.Companion.getInstance().init(this);
        NimBootstrap.getInstance().setupSdk(this, true);
        YDLavManager.Companion.getInstance().init(this, getString(R.string.AGORA_APPID));
        ChannelManager.Companion.init(this, getString(R.string.AGORA_APPID));
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        PackageInfo info = packageInfo();
        String versionName = info == null ? "" : info.versionName;
        long versionCode = info == null ? 0
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        CrashReporter.INSTANCE.init2(this, "YOUR_APM_INSIGHT_AID", "YOUR_APM_INSIGHT_TOKEN", versionCode, versionName, debuggable,
                () -> UserHelper.getInstance().getUserInfo2().getUid());
        YDLMonitorHelper.Companion.getInstance().initConfig(this, "YOUR_ALIHA_APP_KEY", versionName, "YOUR_ALIHA_APP_SECRET",
                "YOUR_ALIHA_RSA_PUBLIC_KEY", String.valueOf(WalleChannelReader.getChannel(this)),
                UserHelper.getInstance().getUserInfo2().getUid(), debuggable);
    }

    /** Called when the app comes to the foreground; the tree keeps no chat helper to start. */
    public void startChatHelperInBackground() {
    }

    /** Called when the app goes to the background. */
    public void stopChatHelperInBackground() {
    }

    /**
     * Does what the arouter-register build plugin would: gives ARouter the route tables of this
     * build, so it does not look for them by scanning the installed dex. They are handed over the
     * way ARouter keeps the tables it found, under this version.
     */
    private void registerRouteTables() {
        Set<String> tables = new HashSet<>();
        for (String table : new String[]{"Root$$app", "Providers$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
            String name = "com.alibaba.android.arouter.routes.ARouter$$" + table;
            try {
                Class.forName(name);
                tables.add(name);
            } catch (ClassNotFoundException e) {
                // not part of this build
            }
        }
        PackageInfo info = packageInfo();
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", tables)
                .putString("LAST_VERSION_NAME", info == null ? null : info.versionName)
                .putInt("LAST_VERSION_CODE", info == null ? -1 : info.versionCode)
                .apply();
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
