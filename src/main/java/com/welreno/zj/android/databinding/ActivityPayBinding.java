/*
 * Binds the views of the activity_pay layout, a LinearLayout root with image views, JumpTextView
 * and LinearLayout children and a RoundCornerButton, to typed final fields. The inflate overloads
 * inflate the layout and pass its root to bind, which looks up each of the twelve child ids in
 * turn and hands them to the private constructor. A returned binding therefore has every field
 * set; if any id is absent, bind throws a NullPointerException naming the first one missing.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.RoundCornerButton;

public final class ActivityPayBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to LinearLayout, so a root of another class
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivWechat;

  /**
   * JumpTextView and RoundCornerButton come from this app's view package; the layout must declare
   * these ids with those classes or subclasses, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final JumpTextView jtvCanUseMoney;

  @NonNull
  public final JumpTextView jtvPayMoney;

  @NonNull
  public final JumpTextView jtvShouldPay;

  @NonNull
  public final JumpTextView jtvType;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llCanUseMoney;

  @NonNull
  public final LinearLayout llSelectPay;

  @NonNull
  public final LinearLayout llShouldPay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final RoundCornerButton rcbPay;

  /**
   * Only bind calls this; it stores the references and checks nothing.
   */
  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlipay,
      @NonNull ImageView ivWechat, @NonNull JumpTextView jtvCanUseMoney,
      @NonNull JumpTextView jtvPayMoney, @NonNull JumpTextView jtvShouldPay,
      @NonNull JumpTextView jtvType, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llCanUseMoney, @NonNull LinearLayout llSelectPay,
      @NonNull LinearLayout llShouldPay, @NonNull LinearLayout llWechat,
      @NonNull RoundCornerButton rcbPay) {
    this.rootView = rootView;
    this.ivAlipay = ivAlipay;
    this.ivWechat = ivWechat;
    this.jtvCanUseMoney = jtvCanUseMoney;
    this.jtvPayMoney = jtvPayMoney;
    this.jtvShouldPay = jtvShouldPay;
    this.jtvType = jtvType;
    this.llAlipay = llAlipay;
    this.llCanUseMoney = llCanUseMoney;
    this.llSelectPay = llSelectPay;
    this.llShouldPay = llShouldPay;
    this.llWechat = llWechat;
    this.rcbPay = rcbPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is then called on it.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, while a
    // given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.jtv_can_use_money;
      JumpTextView jtvCanUseMoney = ViewBindings.findChildViewById(rootView, id);
      if (jtvCanUseMoney == null) {
        break missingId;
      }

      id = R.id.jtv_pay_money;
      JumpTextView jtvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (jtvPayMoney == null) {
        break missingId;
      }

      id = R.id.jtv_should_pay;
      JumpTextView jtvShouldPay = ViewBindings.findChildViewById(rootView, id);
      if (jtvShouldPay == null) {
        break missingId;
      }

      id = R.id.jtv_type;
      JumpTextView jtvType = ViewBindings.findChildViewById(rootView, id);
      if (jtvType == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_can_use_money;
      LinearLayout llCanUseMoney = ViewBindings.findChildViewById(rootView, id);
      if (llCanUseMoney == null) {
        break missingId;
      }

      id = R.id.ll_select_pay;
      LinearLayout llSelectPay = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPay == null) {
        break missingId;
      }

      id = R.id.ll_should_pay;
      LinearLayout llShouldPay = ViewBindings.findChildViewById(rootView, id);
      if (llShouldPay == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.rcb_pay;
      // Last lookup: if only rcb_pay is absent, the eleven views found earlier are discarded and
      // the exception names rcb_pay.
      RoundCornerButton rcbPay = ViewBindings.findChildViewById(rootView, id);
      if (rcbPay == null) {
        break missingId;
      }

      return new ActivityPayBinding((LinearLayout) rootView, ivAlipay, ivWechat, jtvCanUseMoney,
          jtvPayMoney, jtvShouldPay, jtvType, llAlipay, llCanUseMoney, llSelectPay, llShouldPay,
          llWechat, rcbPay);
    }
    // Converts the failing id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
