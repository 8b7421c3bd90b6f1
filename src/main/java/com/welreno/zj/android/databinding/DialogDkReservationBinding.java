/*
 * Binds the dialog_dk_reservation layout: inflate builds the tree from the app's layout resource
 * and passes its root to bind, which searches nine child ids in field order and hands the found
 * views to the private constructor. The first missing view ends the search and throws, so every
 * instance holds nine non-null views plus the ConstraintLayout root returned by getRoot.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

public final class DialogDkReservationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSelectOrder;

  @NonNull
  public final LinearLayout llTimeAppointment;

  @NonNull
  public final TextView tvConfirmTime;

  @NonNull
  public final TextView tvDurationTip;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvTimeAppointment;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller, so fields are assigned only after all nine lookups have
   * succeeded.
   */
  private DialogDkReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llSelectOrder,
      @NonNull LinearLayout llTimeAppointment, @NonNull TextView tvConfirmTime,
      @NonNull TextView tvDurationTip, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvTimeAppointment, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llSelectOrder = llSelectOrder;
    this.llTimeAppointment = llTimeAppointment;
    this.tvConfirmTime = tvConfirmTime;
    this.tvDurationTip = tvDurationTip;
    this.tvOrderNumber = tvOrderNumber;
    this.tvTimeAppointment = tvTimeAppointment;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDkReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is built without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDkReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root as the layout's
    // top view, which bind expects; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_dk_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDkReservationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_close and tv_title use com.obtenia.trtc.R, the rest the app's R. Changing the R class
      // changes the id searched for.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Each of these seven lookups can end the block. Example: ll_select_order is found but
      // ll_time_appointment is absent, so id stops there and tv_confirm_time through tv_title are
      // never searched.
      id = com.welreno.zj.android.R.id.ll_select_order;
      LinearLayout llSelectOrder = ViewBindings.findChildViewById(rootView, id);
      if (llSelectOrder == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.ll_time_appointment;
      LinearLayout llTimeAppointment = ViewBindings.findChildViewById(rootView, id);
      if (llTimeAppointment == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_confirm_time;
      TextView tvConfirmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTime == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_duration_tip;
      TextView tvDurationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTip == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_time_appointment;
      TextView tvTimeAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAppointment == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // tv_title is searched last, so it is reported only when all eight earlier views exist.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though all nine
      // children were found.
      return new DialogDkReservationBinding((ConstraintLayout) rootView, ivClose, llSelectOrder,
          llTimeAppointment, tvConfirmTime, tvDurationTip, tvOrderNumber, tvTimeAppointment, tvTip,
          tvTitle);
    }
    // id holds the failed id, so the message names the view whose search returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
