/*
 * Binds the views of the dialog_consult_order_remind layout to typed fields: a FrameLayout root
 * holding a start button, a close image button, a background image, a divider and seven order text
 * views. The two inflate overloads both end in bind, and bind resolves eleven children by id
 * before building the instance. A missing child stops the lookups and raises a
 * NullPointerException naming its resource, so a binding built by bind never carries a null view.
 * No text or listeners are set here; callers fill the text views and wire btnStart and ibClose
 * after binding.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class DialogConsultOrderRemindBinding implements ViewBinding {
  /**
   * bind casts the root it receives to FrameLayout, so the layout root must be that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivBg;

  /**
   * The start and end each have separate date and time TextViews, four in all, and this binding
   * sets none of their text.
   */
  @NonNull
  public final TextView tvOrderEndDate;

  @NonNull
  public final TextView tvOrderEndTime;

  @NonNull
  public final TextView tvOrderInfo;

  @NonNull
  public final TextView tvOrderStartDate;

  @NonNull
  public final TextView tvOrderStartTime;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderType;

  /**
   * Typed as View, so the divider id matches whatever widget carries it in the layout.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Twelve arguments, several of them TextViews, so swapping two in the call at the end of bind
   * would still compile; keep this order and that call in step.
   */
  private DialogConsultOrderRemindBinding(@NonNull FrameLayout rootView, @NonNull Button btnStart,
      @NonNull ImageButton ibClose, @NonNull ImageView ivBg, @NonNull TextView tvOrderEndDate,
      @NonNull TextView tvOrderEndTime, @NonNull TextView tvOrderInfo,
      @NonNull TextView tvOrderStartDate, @NonNull TextView tvOrderStartTime,
      @NonNull TextView tvOrderTime, @NonNull TextView tvOrderType, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ibClose = ibClose;
    this.ivBg = ivBg;
    this.tvOrderEndDate = tvOrderEndDate;
    this.tvOrderEndTime = tvOrderEndTime;
    this.tvOrderInfo = tvOrderInfo;
    this.tvOrderStartDate = tvOrderStartDate;
    this.tvOrderStartTime = tvOrderStartTime;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConsultOrderRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConsultOrderRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so that the inflater returns the layout root
    // rather than the parent; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.dialog_consult_order_remind, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConsultOrderRemindBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field-name order. If iv_bg is absent, btn_start and ib_close are found, id is
    // R.id.iv_bg when the block exits, and none of the text view ids after it are looked up.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvOrderEndDate;
      TextView tvOrderEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderEndDate == null) {
        break missingId;
      }

      id = R.id.tvOrderEndTime;
      TextView tvOrderEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderEndTime == null) {
        break missingId;
      }

      id = R.id.tvOrderInfo;
      TextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tvOrderStartDate;
      TextView tvOrderStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStartDate == null) {
        break missingId;
      }

      id = R.id.tvOrderStartTime;
      TextView tvOrderStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStartTime == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast to FrameLayout happens here.
      return new DialogConsultOrderRemindBinding((FrameLayout) rootView, btnStart, ibClose, ivBg,
          tvOrderEndDate, tvOrderEndTime, tvOrderInfo, tvOrderStartDate, tvOrderStartTime,
          tvOrderTime, tvOrderType, viewDivider);
    }
    // getResourceName turns the id left by the failed lookup into the full resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
