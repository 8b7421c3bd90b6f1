/*
 * Binds AccountSettingActivity's views for ButterKnife. The constructor looks up each view by id
 * under a root view and casts it into the matching activity field. For every id in the activity's
 * @OnClick list it attaches a debouncing listener that calls clickBtn. Each clickable view is also
 * kept in a field here, so unbind can remove its listener after the activity's fields have been
 * nulled. unbind clears everything once, and a second call throws.
 */
package com.welreno.zj.android.activity.account_setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.homepage.CenterTextView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.RoundCornerButton;

public class AccountSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value to detect a repeated call.
     */
    public AccountSettingActivity target;

    /**
     * Kept apart from the activity's fields because personalize_setting has no activity field, and
     * because unbind nulls the activity fields before it removes listeners.
     */
    public View changePasswordView;
    public View talkSettingView;
    public View notifySettingView;
    public View quitView;
    public View forbidView;
    public View languageSettingView;
    public View permissionSetView;
    public View personalizeSettingView;

    @UiThread
    public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSettingActivity_ViewBinding(AccountSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.person_phone, "field 'mPhone'", JumpTextView.class);
        // The view is found once and then cast, so the same instance receives both the field value
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.person_change_password, "field 'mChange' and method 'clickBtn'");
        target.mChange = Utils.castView(view, R.id.person_change_password, "field 'mChange'", JumpTextView.class);
        changePasswordView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the current one is
        // handled, then passes the view to clickBtn, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        target.llChangePassword = Utils.findRequiredViewAsType(source, R.id.ll_change_password, "field 'llChangePassword'", LinearLayout.class);
        target.mWeChat = Utils.findRequiredViewAsType(source, R.id.jtv_wechat, "field 'mWeChat'", JumpTextView.class);
        view = Utils.findRequiredView(source, R.id.person_talk_setting, "field 'person_talk_setting' and method 'clickBtn'");
        target.person_talk_setting = Utils.castView(view, R.id.person_talk_setting, "field 'person_talk_setting'", JumpTextView.class);
        talkSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_notify_setting, "field 'person_notify_setting' and method 'clickBtn'");
        target.person_notify_setting = Utils.castView(view, R.id.person_notify_setting, "field 'person_notify_setting'", JumpTextView.class);
        notifySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        // Uses the same numeric id as the field's annotation in the activity.
        target.ctv_setting = Utils.findRequiredViewAsType(source, 2131362434, "field 'ctv_setting'", CenterTextView.class);
        target.tb_eare = Utils.findRequiredViewAsType(source, R.id.tb_eare, "field 'tb_eare'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.setting_quit, "field 'setting_quit' and method 'clickBtn'");
        target.setting_quit = Utils.castView(view, R.id.setting_quit, "field 'setting_quit'", RoundCornerButton.class);
        quitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_forbid, "field 'setting_forbid' and method 'clickBtn'");
        target.setting_forbid = Utils.castView(view, R.id.setting_forbid, "field 'setting_forbid'", RoundCornerButton.class);
        forbidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_language_setting, "field 'personLanguageSetting' and method 'clickBtn'");
        target.personLanguageSetting = Utils.castView(view, R.id.person_language_setting, "field 'personLanguageSetting'", JumpTextView.class);
        languageSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_permissionSet, "field 'tv_permissionSet' and method 'clickBtn'");
        target.tv_permissionSet = Utils.castView(view, R.id.tv_permissionSet, "field 'tv_permissionSet'", JumpTextView.class);
        permissionSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        // This id has only a method binding, so no activity field is assigned and only the
        // listener is set.
        view = Utils.findRequiredView(source, R.id.personalize_setting, "method 'clickBtn'");
        personalizeSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so that the field can be nulled first, while the fields below are
        // still cleared through the local.
        AccountSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views.
        target.mPhone = null;
        target.mChange = null;
        target.llChangePassword = null;
        target.mWeChat = null;
        target.person_talk_setting = null;
        target.person_notify_setting = null;
        target.ctv_setting = null;
        target.tb_eare = null;
        target.setting_quit = null;
        target.setting_forbid = null;
        target.personLanguageSetting = null;
        target.tv_permissionSet = null;

        // Each listener holds target; removing it stops the views from calling clickBtn after
        // unbind and keeps them from holding on to the activity.
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        talkSettingView.setOnClickListener(null);
        talkSettingView = null;
        notifySettingView.setOnClickListener(null);
        notifySettingView = null;
        quitView.setOnClickListener(null);
        quitView = null;
        forbidView.setOnClickListener(null);
        forbidView = null;
        languageSettingView.setOnClickListener(null);
        languageSettingView = null;
        permissionSetView.setOnClickListener(null);
        permissionSetView = null;
        personalizeSettingView.setOnClickListener(null);
        personalizeSettingView = null;
    }
}
