/*
 * Shows the notification settings and writes each toggle into NotificationSettings as soon as it
 * flips. onCreate binds the views, sets each toggle from the stored value and only then attaches
 * listeners, so restoring a value does not write it back. onResume refreshes the system-level
 * status text. It also hides the hint once the permission guide has been opened, a flag kept in
 * MMKV.
 */
package com.welreno.zj.android.activity.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.homepage.CenterTextView;
import com.welreno.zj.android.permission.BackgroudPermissionSetActivity;
import com.welreno.zj.android.utils.NotificationsUtils;

import app.notify.NotificationSettings;

/**
 * Notification settings: whether the system lets the app notify, sound, vibration, message
 * details in notifications, the in-app message banner, and the background-permission guide.
 */
public class NotificationsSettingActivity extends BaseActivity {

    @BindView(R.id.tv_isopen)
    public TextView tv_isopen;
    @BindView(R.id.tb_voice)
    public ToggleButton tb_voice;
    @BindView(R.id.tb_shake)
    public ToggleButton tb_shake;
    @BindView(R.id.tb_msgInfo)
    public ToggleButton tb_msgInfo;
    @BindView(R.id.tb_view_notify)
    public ToggleButton tb_view_notify;
    @BindView(R.id.rl_permission_guide)
    public RelativeLayout rl_permission_guide;
    @BindView(R.id.ctv_setting)
    public CenterTextView ctv_setting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_setting);
        ButterKnife.bind(this);
        // The initial states are set before any listener exists, so these calls cause no writes.
        tb_voice.setChecked(NotificationSettings.Companion.isRingEnabled());
        tb_shake.setChecked(NotificationSettings.Companion.isVibrateEnabled());
        // The details toggle is the inverse of the hide-content flag: checked means details show.
        tb_msgInfo.setChecked(!NotificationSettings.Companion.isHideContent());
        tb_view_notify.setChecked(NotificationSettings.Companion.isEnabled());
        tb_voice.setOnCheckedChangeListener((v, on) -> NotificationSettings.Companion.setRingEnabled(on));
        tb_shake.setOnCheckedChangeListener((v, on) -> NotificationSettings.Companion.setVibrateEnabled(on));
        // Inverted again on save, so turning the toggle on stores hidden as false.
        tb_msgInfo.setOnCheckedChangeListener((v, on) -> NotificationSettings.Companion.setPushDetailHidden(!on));
        tb_view_notify.setOnCheckedChangeListener((v, on) -> NotificationSettings.Companion.setEnabled(on));
        rl_permission_guide.setOnClickListener(v -> {
            // The flag is stored before the guide opens, so onResume hides ctv_setting on return.
            MMKV.defaultMMKV().encode("MMKV_PERMISSION_GUIDE_SHOWN", true);
            startActivity(new Intent(this, BackgroudPermissionSetActivity.class));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a change made in the system settings shows on return.
        tv_isopen.setText(NotificationsUtils.INSTANCE.areNotificationsEnabled(this) ? "已开启" : "未开启");
        // decodeBool gives false while the key was never written, so the hint shows until the
        // guide has been opened once.
        ctv_setting.setVisibility(MMKV.defaultMMKV().decodeBool("MMKV_PERMISSION_GUIDE_SHOWN") ? View.GONE : View.VISIBLE);
    }
}
