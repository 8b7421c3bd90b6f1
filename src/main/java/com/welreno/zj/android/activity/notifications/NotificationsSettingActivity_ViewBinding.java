/*
 * Puts seven views of a notification settings screen into fields of NotificationsSettingActivity,
 * found by resource id, and clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as the search root and passes it to the two-argument constructor, which
 * does all the lookups. unbind works once: it drops the target first, so a second call throws
 * IllegalStateException.
 */
package com.welreno.zj.android.activity.notifications;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.homepage.CenterTextView;

public class NotificationsSettingActivity_ViewBinding implements Unbinder {
    public NotificationsSettingActivity target;

    @UiThread
    public NotificationsSettingActivity_ViewBinding(NotificationsSettingActivity target) {
        // The decor view only holds these views once the layout is set, so build this binding
        // after setContentView or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationsSettingActivity_ViewBinding(NotificationsSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name appears in that error.
        target.tv_isopen = Utils.findRequiredViewAsType(source, R.id.tv_isopen, "field 'tv_isopen'", TextView.class);
        target.tb_voice = Utils.findRequiredViewAsType(source, R.id.tb_voice, "field 'tb_voice'", ToggleButton.class);
        target.tb_shake = Utils.findRequiredViewAsType(source, R.id.tb_shake, "field 'tb_shake'", ToggleButton.class);
        target.tb_msgInfo = Utils.findRequiredViewAsType(source, R.id.tb_msgInfo, "field 'tb_msgInfo'", ToggleButton.class);
        target.tb_view_notify = Utils.findRequiredViewAsType(source, R.id.tb_view_notify, "field 'tb_view_notify'", ToggleButton.class);
        target.rl_permission_guide = Utils.findRequiredViewAsType(source, R.id.rl_permission_guide, "field 'rl_permission_guide'", RelativeLayout.class);
        target.ctv_setting = Utils.findRequiredViewAsType(source, R.id.ctv_setting, "field 'ctv_setting'", CenterTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before nulling the fields makes any later unbind hit the guard
        // above.
        this.target = null;

        // Dropping these references keeps the activity from holding the views after unbind.
        target.tv_isopen = null;
        target.tb_voice = null;
        target.tb_shake = null;
        target.tb_msgInfo = null;
        target.tb_view_notify = null;
        target.rl_permission_guide = null;
        target.ctv_setting = null;
    }
}
