/*
 * Holds typed references to the views of the ui_unevaluate_item layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the inflate methods or hand an
 * existing view to bind, and both paths end in bind. bind looks up eight child views by id in a
 * fixed order and stops at the first one absent. The fields are final and set once in the private
 * constructor, so the references never change after bind returns.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.RoundCornerButton;

/** Binding for ui_unevaluate_item.xml */
public final class UiUnevaluateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox evaluateCb;

  @NonNull
  public final RoundCornerButton rbDetail;

  @NonNull
  public final RelativeLayout rlCk;

  @NonNull
  public final ImageView sdvHead;

  @NonNull
  public final TextView tvBookingTime;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvStatusDesc;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field is
   * ever null.
   */
  private UiUnevaluateItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox evaluateCb,
      @NonNull RoundCornerButton rbDetail, @NonNull RelativeLayout rlCk, @NonNull ImageView sdvHead,
      @NonNull TextView tvBookingTime, @NonNull TextView tvGoodName, @NonNull TextView tvNickName,
      @NonNull TextView tvStatusDesc) {
    this.rootView = rootView;
    this.evaluateCb = evaluateCb;
    this.rbDetail = rbDetail;
    this.rlCk = rlCk;
    this.sdvHead = sdvHead;
    this.tvBookingTime = tvBookingTime;
    this.tvGoodName = tvGoodName;
    this.tvNickName = tvNickName;
    this.tvStatusDesc = tvStatusDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUnevaluateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUnevaluateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent is used only to build the root's layout params
    // and attaching is done separately below. When attachToParent is true, parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.ui_unevaluate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUnevaluateItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the absent view. For
    // example, a layout lacking rl_ck leaves id at R.id.rl_ck once evaluate_cb and rb_detail have
    // been found.
    int id;
    missingId: {
      id = R.id.evaluate_cb;
      CheckBox evaluateCb = ViewBindings.findChildViewById(rootView, id);
      if (evaluateCb == null) {
        break missingId;
      }

      id = R.id.rb_detail;
      RoundCornerButton rbDetail = ViewBindings.findChildViewById(rootView, id);
      if (rbDetail == null) {
        break missingId;
      }

      id = R.id.rl_ck;
      RelativeLayout rlCk = ViewBindings.findChildViewById(rootView, id);
      if (rlCk == null) {
        break missingId;
      }

      id = R.id.sdv_head;
      ImageView sdvHead = ViewBindings.findChildViewById(rootView, id);
      if (sdvHead == null) {
        break missingId;
      }

      id = R.id.tv_booking_time;
      TextView tvBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTime == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_statusDesc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new UiUnevaluateItemBinding((RelativeLayout) rootView, evaluateCb, rbDetail, rlCk,
          sdvHead, tvBookingTime, tvGoodName, tvNickName, tvStatusDesc);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
