/*
 * Guides the user through the settings the app needs to show popups from the background: drawing
 * over other apps, notifications, exemption from battery optimization, and the system's background
 * or auto-start settings. onCreate reads the app name first because initView formats it into the
 * labels. initView then binds the views, fills in the per-manufacturer example steps and wires one
 * click handler per row. The overlay and whitelist rows ask only when the permission is missing,
 * and their status labels switch to the granted text from onResume, onActivityResult and the
 * overlay library's permissionResult callback. The background and notification rows just open
 * system settings and show no status.
 */
package com.welreno.zj.android.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;

import app.util3.AppUtils;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

import com.lzf.easyfloat.permission.PermissionUtils;

import imageloader.ImageLoader;

/**
 * 后台弹窗权限设置
 */

public class BackgroudPermissionSetActivity extends BaseActivity implements OnPermissionResult {
    private RelativeLayout rl_showTop, rl_whiteList, rl_backgroud;
    /**
     * tv_setWhiteList and tv_setShowTop are the status labels that setWhiteListText and
     * setShowTopText switch to the granted text.
     */
    private TextView tvPermissionFloat, tvPermissionNotification, tvPermissionWhitelist, tv_setWhiteList, tv_setShowTop;
    /**
     * App name read in onCreate and formatted into the permission labels and into some example
     * steps.
     */
    private String appName;

    /**
     * Up to four numbered example steps, each a row with a caption and an image;
     * initExamplePictures decides how many of them are shown.
     */
    private LinearLayout ll_Example1, ll_Example2, ll_Example3, ll_Example4;
    private TextView tv_Example1, tv_Example2, tv_Example3, tv_Example4;
    private ImageView img_Example1, img_Example2, img_Example3, img_Example4;
    private TextView tv_title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_set);
        // Must run before initView, whose String.format calls would otherwise insert the text
        // null.
        appName = AppUtils.getAppName(this);
        initView();
    }

    private void initExamplePictures() {
        // Branches are tried in order and the first manufacturer check that matches wins; each
        // branch shows as many rows as it has steps, hides the rest, and loads each step's
        // screenshot from a remote URL into its image view.
        if (PermissionsUtils.isHuawei()) {
            ll_Example1.setVisibility(View.VISIBLE);
            ll_Example2.setVisibility(View.VISIBLE);
            ll_Example3.setVisibility(View.VISIBLE);
            ll_Example4.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_Example1.setText("设置-应用");
            tv_Example2.setText("应用启动管理");
            tv_Example3.setText("关闭咨询师开关\n打开允许自启动\n打开允许后台活动");

            ImageLoader.with(this).load("https://images.example/app/image/permission_huawei_1.png").dontAnimate().into(img_Example1);
            ImageLoader.with(this).load("https://images.example/app/image/permission_huawei_2.png").dontAnimate().into(img_Example2);
            ImageLoader.with(this).load("https://images.example/app/image/permission_huawei_3.png").dontAnimate().into(img_Example3);
        } else if (PermissionsUtils.isOppo()) {
            ll_Example1.setVisibility(View.VISIBLE);
            ll_Example2.setVisibility(View.VISIBLE);
            ll_Example3.setVisibility(View.VISIBLE);
            ll_Example4.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_Example1.setText("权限隐私");
            tv_Example2.setText("自启动管理");
            // The last step of several branches formats appName into the str_open_app resource so
            // the caption names this app.
            tv_Example3.setText(String.format(getString(R.string.str_open_app), appName));
            ImageLoader.with(this).load("https://images.example/app/image/permission_oppo_1.png").dontAnimate().into(img_Example1);
            ImageLoader.with(this).load("https://images.example/app/image/permission_oppo_2.png").dontAnimate().into(img_Example2);
            ImageLoader.with(this).load("https://images.example/app/image/permission_oppo_3.png").dontAnimate().into(img_Example3);
        } else if (PermissionsUtils.isVivo()) {
            ll_Example1.setVisibility(View.VISIBLE);
            ll_Example2.setVisibility(View.VISIBLE);
            ll_Example3.setVisibility(View.VISIBLE);
            ll_Example4.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tv_Example1.setText("i管家-应用管理");
            tv_Example2.setText("权限管理");
            tv_Example3.setText("自启动");
            tv_Example4.setText(String.format(getString(R.string.str_open_app), appName));
            ImageLoader.with(this).load("https://images.example/app/image/permission_vivo_1.png").dontAnimate().into(img_Example1);
            ImageLoader.with(this).load("https://images.example/app/image/permission_vivo_2.png").dontAnimate().into(img_Example2);
            ImageLoader.with(this).load("https://images.example/app/image/permission_vivo_3.png").dontAnimate().into(img_Example3);
            ImageLoader.with(this).load("https://images.example/app/image/permission_vivo_4.png").dontAnimate().into(img_Example4);
        } else if (PermissionsUtils.isXiaomi()) {
            ll_Example1.setVisibility(View.VISIBLE);
            ll_Example2.setVisibility(View.VISIBLE);
            // This branch has just two steps, so rows 3 and 4 are hidden.
            ll_Example3.setVisibility(View.GONE);
            ll_Example4.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_Example1.setText("手机管家-自启动管理");
            tv_Example2.setText(String.format(getString(R.string.str_open_app), appName));
            ImageLoader.with(this).load("https://images.example/app/image/permission_xiaomi_1.png").dontAnimate().into(img_Example1);
            ImageLoader.with(this).load("https://images.example/app/image/permission_xiaomi_2.png").dontAnimate().into(img_Example2);
        } else if (PermissionsUtils.isMeizu()) {
            ll_Example1.setVisibility(View.VISIBLE);
            ll_Example2.setVisibility(View.VISIBLE);
            ll_Example3.setVisibility(View.VISIBLE);
            ll_Example4.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_Example1.setText("手机管家-权限管理");
            tv_Example2.setText("后台管理");
            tv_Example3.setText("选择允许后台运行");
            ImageLoader.with(this).load("https://images.example/app/image/permission_meizu_1.png").dontAnimate().into(img_Example1);
            ImageLoader.with(this).load("https://images.example/app/image/permission_meizu_2.png").dontAnimate().into(img_Example2);
            ImageLoader.with(this).load("https://images.example/app/image/permission_meizu_3.png").dontAnimate().into(img_Example3);
        } else if (PermissionsUtils.isSamsung()) {
            ll_Example1.setVisibility(View.VISIBLE);
            ll_Example2.setVisibility(View.VISIBLE);
            ll_Example3.setVisibility(View.GONE);
            ll_Example4.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_Example1.setText("智能管理器-自动运行应用程序");
            tv_Example2.setText(String.format(getString(R.string.str_open_app), appName));
            ImageLoader.with(this).load("https://images.example/app/image/permission_sanxing_1.png").dontAnimate().into(img_Example1);
            ImageLoader.with(this).load("https://images.example/app/image/permission_sanxing_2.png").dontAnimate().into(img_Example2);
        } else {
            // On any other device no guidance is shown, and the title above the examples is hidden
            // too.
            ll_Example1.setVisibility(View.GONE);
            ll_Example2.setVisibility(View.GONE);
            ll_Example3.setVisibility(View.GONE);
            ll_Example4.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
        }

    }


    private void initView() {
        tvPermissionFloat = findViewById(R.id.tv_permission_float);
        tvPermissionNotification = findViewById(R.id.tv_permission_notification);
        tvPermissionWhitelist = findViewById(R.id.tv_permission_whitelist);

        // Each label is a resource format string with appName substituted.
        tvPermissionFloat.setText(String.format(getString(R.string.str_permission_float), appName));
        tvPermissionNotification.setText(String.format(getString(R.string.str_permission_notification), appName));
        tvPermissionWhitelist.setText(String.format(getString(R.string.str_permission_whitelist), appName));

        rl_showTop = findViewById(R.id.rl_showTop);
        rl_whiteList = findViewById(R.id.rl_whiteList);
        rl_backgroud = findViewById(R.id.rl_backgroud);
        // The notification row is a local variable because nothing refers to it after its click
        // handler is set.
        RelativeLayout rl_notification = findViewById(R.id.rl_open_notification);
        tv_setWhiteList = findViewById(R.id.tv_setWhiteList);
        tv_setShowTop = findViewById(R.id.tv_setShowTop);

        ll_Example1 = findViewById(R.id.ll_Example1);
        ll_Example2 = findViewById(R.id.ll_Example2);
        ll_Example3 = findViewById(R.id.ll_Example3);
        ll_Example4 = findViewById(R.id.ll_Example4);
        tv_Example1 = findViewById(R.id.tv_Example1);
        tv_Example2 = findViewById(R.id.tv_Example2);
        tv_Example3 = findViewById(R.id.tv_Example3);
        tv_Example4 = findViewById(R.id.tv_Example4);
        img_Example1 = findViewById(R.id.img_Example1);
        img_Example2 = findViewById(R.id.img_Example2);
        img_Example3 = findViewById(R.id.img_Example3);
        img_Example4 = findViewById(R.id.img_Example4);
        // tv_title is looked up through the com.obtenia.trtc R class. If that id is not in this
        // layout, findViewById returns null and initExamplePictures throws.
        tv_title = findViewById(com.obtenia.trtc.R.id.tv_title);

        // Runs only after every example view and tv_title have been looked up, since it touches
        // all of them.
        initExamplePictures();

        rl_showTop.setOnClickListener(view -> {
            // Asks only when overlay permission is missing; the outcome comes back through
            // permissionResult because this activity is passed as the OnPermissionResult listener.
            if (!PermissionsUtils.hasFloatPermission(this)) {
                PermissionUtils.requestPermission(BackgroudPermissionSetActivity.this, BackgroudPermissionSetActivity.this);
            }
        });
        rl_whiteList.setOnClickListener(view -> {
            // Requests the exemption only when it is not already granted; the system dialog's
            // return lands in onActivityResult under REQUEST_WHITE_LIST.
            if (!isIgnoringBatteryOptimizations()) {
                requestIgnoreBatteryOptimizations();
            }
        });
        rl_backgroud.setOnClickListener(view -> {
            // Always opens the settings screen, with no check first and no status label to update
            // afterwards.
            PermissionsUtils.openBackgroundSetting(BackgroudPermissionSetActivity.this);
        });
        rl_notification.setOnClickListener(view -> {
            PermissionsUtils.openNotificationSetting(BackgroudPermissionSetActivity.this);
        });


    }

    /**
     * 判断 用户是否加入白名单
     */
    private boolean isIgnoringBatteryOptimizations() {
        // Stays false when the PowerManager service is unavailable, so the row then counts as not
        // whitelisted and clicking it asks again.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService((Context.POWER_SERVICE));
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }


    /**
     * 申请 加入白名单
     */
    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package: URI names this app so that the system dialog asks about this app
            // specifically.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_WHITE_LIST);

        } catch (Exception e) {
            // A failure to start the dialog is only logged; no result arrives then, and the label
            // is unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Request codes that onActivityResult matches to choose which label to refresh.
     */
    private static final int REQUEST_FLOAT = 664;
    private static final int REQUEST_WHITE_LIST = 665;

    private void setShowTopText() {
        // Only ever sets the granted state; when overlay permission is absent, the label keeps
        // whatever text it already has.
        if (Settings.canDrawOverlays(this)) {
            tv_setShowTop.setText("已开启");
            // Resource id 0 removes the label's background.
            tv_setShowTop.setBackgroundResource(0);
        }
    }

    private void setWhiteListText() {
        if (isIgnoringBatteryOptimizations()) {
            tv_setWhiteList.setText("已开启");
            tv_setWhiteList.setBackgroundResource(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result re-queries the system instead of reading resultCode.
        if (REQUEST_WHITE_LIST == requestCode) {
            setWhiteListText();
        } else if (REQUEST_FLOAT == requestCode) {
            setShowTopText();
        }
    }

    @Override
    public void onResume() {
        // Re-checks both statuses on every return to the screen, which covers changes made in
        // settings screens that were opened without a result.
        super.onResume();
        setWhiteListText();
        setShowTopText();
    }

    @Override
    public void permissionResult(boolean isOpen) {
        // isOpen is ignored; the label is refreshed from Settings.canDrawOverlays instead.
        setShowTopText();
    }
}
