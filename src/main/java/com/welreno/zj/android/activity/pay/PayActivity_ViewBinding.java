/*
 * Stores PayActivity's amount texts, payment icons, rows and pay button in its fields and routes
 * clicks on nine views to its single onClick. onClick receives the clicked view and must tell the
 * nine apart by it. The service, back and right-text views are kept only here, not on the
 * activity. Each clickable view is held so unbind can detach its listener. unbind then nulls the
 * ten activity fields and the nine references, and throws if called again.
 */
package com.welreno.zj.android.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.RoundCornerButton;

/**
 * Binds PayActivity's fields and routes the clicks of its @OnClick ids to onClick; unbind clears
 * them again.
 */
public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private PayActivity target;
    /**
     * One reference per clickable id, kept only to detach listeners in unbind.
     */
    private View view_iv_wechat;
    private View view_iv_alipay;
    private View view_ll_can_use_money;
    private View view_ll_should_pay;
    private View view_ll_select_pay;
    private View view_rcb_pay;
    private View view_itb_service;
    private View view_btn_back;
    private View view_tv_right;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Binds against the whole window, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;
        View view;
        // The four text views get no listener; findRequiredViewAsType throws if an id is missing
        // or the view is not a JumpTextView.
        target.jtvPayMoney = Utils.findRequiredViewAsType(source, R.id.jtv_pay_money, "field 'jtvPayMoney'", JumpTextView.class);
        target.jtvType = Utils.findRequiredViewAsType(source, R.id.jtv_type, "field 'jtvType'", JumpTextView.class);
        target.jtvCanUseMoney = Utils.findRequiredViewAsType(source, R.id.jtv_can_use_money, "field 'jtvCanUseMoney'", JumpTextView.class);
        target.jtvShouldPay = Utils.findRequiredViewAsType(source, R.id.jtv_should_pay, "field 'jtvShouldPay'", JumpTextView.class);
        // For a view that is both a field and a click target, it is found once, cast into the
        // field, kept for unbind, then given its listener.
        view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onClick'");
        target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        view_iv_wechat = view;
        // Every listener passes the clicked view as p0, so onClick can tell which of the nine ids
        // was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay' and method 'onClick'");
        target.ivAlipay = Utils.castView(view, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        view_iv_alipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_can_use_money, "field 'llCanUseMoney' and method 'onClick'");
        target.llCanUseMoney = Utils.castView(view, R.id.ll_can_use_money, "field 'llCanUseMoney'", LinearLayout.class);
        view_ll_can_use_money = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_should_pay, "field 'llShouldPay' and method 'onClick'");
        target.llShouldPay = Utils.castView(view, R.id.ll_should_pay, "field 'llShouldPay'", LinearLayout.class);
        view_ll_should_pay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_pay, "field 'llSelectPay' and method 'onClick'");
        target.llSelectPay = Utils.castView(view, R.id.ll_select_pay, "field 'llSelectPay'", LinearLayout.class);
        view_ll_select_pay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pay button gets the same debounced forwarding, so a quick second tap right after a
        // handled one is ignored.
        view = Utils.findRequiredView(source, R.id.rcb_pay, "field 'rcbPay' and method 'onClick'");
        target.rcbPay = Utils.castView(view, R.id.rcb_pay, "field 'rcbPay'", RoundCornerButton.class);
        view_rcb_pay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views have no field on the activity, so the error text names only the
        // method.
        view = Utils.findRequiredView(source, R.id.itb_service, "method 'onClick'");
        view_itb_service = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view_btn_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        view_tv_right = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields read null, so code in the activity must not use
        // them once unbind has run.
        target.jtvPayMoney = null;
        target.jtvType = null;
        target.ivWechat = null;
        target.ivAlipay = null;
        target.jtvCanUseMoney = null;
        target.jtvShouldPay = null;
        target.llCanUseMoney = null;
        target.llShouldPay = null;
        target.llSelectPay = null;
        target.rcbPay = null;

        // Detaching each listener stops later clicks from reaching the activity through this
        // binding.
        view_iv_wechat.setOnClickListener(null);
        view_iv_wechat = null;
        view_iv_alipay.setOnClickListener(null);
        view_iv_alipay = null;
        view_ll_can_use_money.setOnClickListener(null);
        view_ll_can_use_money = null;
        view_ll_should_pay.setOnClickListener(null);
        view_ll_should_pay = null;
        view_ll_select_pay.setOnClickListener(null);
        view_ll_select_pay = null;
        view_rcb_pay.setOnClickListener(null);
        view_rcb_pay = null;
        view_itb_service.setOnClickListener(null);
        view_itb_service = null;
        view_btn_back.setOnClickListener(null);
        view_btn_back = null;
        view_tv_right.setOnClickListener(null);
        view_tv_right = null;
    }
}
