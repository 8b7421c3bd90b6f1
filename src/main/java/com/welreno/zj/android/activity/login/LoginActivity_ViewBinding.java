/*
 * Wires the login screen's views into LoginActivity: each required view is looked up in the source
 * tree and stored in an activity field. Six clickable views also get a debouncing listener that
 * forwards every click to target.onClick. Each clickable view is also kept in a private field of
 * this binding, so unbind can detach its listener. unbind nulls the activity fields and the
 * listeners and may be called only once per binding.
 */
package com.welreno.zj.android.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.DeleteEditTextView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.RoundCornerButton;
import com.welreno.zj.android.view.TitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Each holds one clickable view found in the constructor, kept only so unbind can remove its
     * listener; all six are set in the constructor and nulled in unbind.
     */
    private View view2131886369;
    private View view2131886372;
    private View view2131886373;
    private View view2131886374;
    private View view2131886376;
    private View view2131886375;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once with a message naming both the field
        // and the method, then cast for the field when there is one.
        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.login_tb_title, "field 'mTitleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.jtv_country, "field 'jtv_country' and method 'onClick'");
        target.jtv_country = Utils.castView(view, R.id.jtv_country, "field 'jtv_country'", JumpTextView.class);
        view2131886369 = view;
        // DebouncingOnClickListener drops clicks that come too close together, so a double tap
        // does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six listeners call the same target.onClick, so it must tell the views apart
                // by the view passed in, for example by its id.
                target.onClick(clickedView);
            }
        });
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.login_userName, "field 'mUserName'", DeleteEditTextView.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPassword'", DeleteEditTextView.class);
        view = Utils.findRequiredView(source, R.id.login_login, "field 'mLoginbtn' and method 'onClick'");
        target.mLoginbtn = Utils.castView(view, R.id.login_login, "field 'mLoginbtn'", RoundCornerButton.class);
        view2131886372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.login_join, "field 'mJoinbtn' and method 'onClick'");
        target.mJoinbtn = Utils.castView(view, R.id.login_join, "field 'mJoinbtn'", TextView.class);
        view2131886373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget, "field 'mForgetbtn' and method 'onClick'");
        target.mForgetbtn = Utils.castView(view, R.id.login_forget, "field 'mForgetbtn'", TextView.class);
        view2131886374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_wechat, "field 'mWechat' and method 'onClick'");
        target.mWechat = Utils.castView(view, R.id.login_wechat, "field 'mWechat'", ImageView.class);
        view2131886376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // login_sms has no activity field; only its listener is bound, so view2131886375 is this
        // binding's only reference to it.
        view = Utils.findRequiredView(source, R.id.login_sms, "method 'onClick'");
        view2131886375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated call throws above instead of touching the views
        // again.
        this.target = null;

        target.mTitleBar = null;
        target.jtv_country = null;
        target.mUserName = null;
        target.mPassword = null;
        target.mLoginbtn = null;
        target.llTop = null;
        target.mJoinbtn = null;
        target.mForgetbtn = null;
        target.mWechat = null;

        // Listeners are removed through this binding's own fields, because the activity fields
        // were just nulled and login_sms never had one.
        view2131886369.setOnClickListener(null);
        view2131886369 = null;
        view2131886372.setOnClickListener(null);
        view2131886372 = null;
        view2131886373.setOnClickListener(null);
        view2131886373 = null;
        view2131886374.setOnClickListener(null);
        view2131886374 = null;
        view2131886376.setOnClickListener(null);
        view2131886376 = null;
        view2131886375.setOnClickListener(null);
        view2131886375 = null;
    }
}
