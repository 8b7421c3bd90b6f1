/*
 * Assigns the two JumpTextView fields on the language screen and sends clicks on either view to
 * the activity's click method. It keeps each raw view in its own field so unbind can detach the
 * listeners as well as null the activity fields.
 */
package com.welreno.zj.android.activity.account_setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.JumpTextView;

public class LanguageSettingActivity_ViewBinding implements Unbinder {
    public LanguageSettingActivity target;

    public View viewJumpJianti;
    public View viewJumpFanti;

    @UiThread
    public LanguageSettingActivity_ViewBinding(LanguageSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LanguageSettingActivity_ViewBinding(final LanguageSettingActivity target, View source) {
        this.target = target;

        View view;
        // The same lookup result is used for the field, the kept view and the listener; castView
        // throws if the view is not a JumpTextView.
        view = Utils.findRequiredView(source, R.id.jump_jianti, "field 'jumpJianti' and method 'click'");
        target.jumpJianti = Utils.castView(view, R.id.jump_jianti, "field 'jumpJianti'", JumpTextView.class);
        viewJumpJianti = view;
        // Both listeners call the same click method, so the activity must tell the two options
        // apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jump_fanti, "field 'jumpFanti' and method 'click'");
        target.jumpFanti = Utils.castView(view, R.id.jump_fanti, "field 'jumpFanti'", JumpTextView.class);
        viewJumpFanti = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LanguageSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws IllegalStateException instead of dereferencing
        // the already nulled views below.
        this.target = null;

        target.jumpJianti = null;
        target.jumpFanti = null;

        // Removing the listeners stops the views from holding a reference back to the unbound
        // activity.
        viewJumpJianti.setOnClickListener(null);
        viewJumpJianti = null;
        viewJumpFanti.setOnClickListener(null);
        viewJumpFanti = null;
    }
}
