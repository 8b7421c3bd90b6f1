/*
 * Holds typed references to the views of the dialog_choose_time_period layout: close icon, title,
 * confirm text, a container and two WheelView pickers for the start and end of a period. inflate
 * reads the layout and hands the root to bind, which resolves six children by id and returns a
 * binding when all are present; otherwise it throws an exception naming the first missing id.
 * Callers keep the returned instance and use getRoot as the dialog content.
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

import com.contrarywind.view.WheelView;
import com.obtenia.trtc.R;

public final class DialogChooseTimePeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTimeSelect;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both pickers are looked up here and nothing more; any ordering rule between start and end
   * values belongs to the code that fills and reads them.
   */
  @NonNull
  public final WheelView wlvEndTime;

  @NonNull
  public final WheelView wlvStartTime;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private DialogChooseTimePeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llTimeSelect,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull WheelView wlvEndTime,
      @NonNull WheelView wlvStartTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTimeSelect = llTimeSelect;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wlvEndTime = wlvEndTime;
    this.wlvStartTime = wlvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTimePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTimePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than passed here, so that the inflater returns the
    // layout root and not the parent.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_choose_time_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTimePeriodBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order close, container, confirm, title, end, start. If wlv_end_time is
    // absent, the block exits with id = R.id.wlv_end_time, and wlv_start_time is never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.ll_time_select;
      LinearLayout llTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSelect == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.wlv_end_time;
      WheelView wlvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (wlvEndTime == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.wlv_start_time;
      WheelView wlvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (wlvStartTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogChooseTimePeriodBinding((ConstraintLayout) rootView, ivClose, llTimeSelect,
          tvConfirm, tvTitle, wlvEndTime, wlvStartTime);
    }
    // The message carries the full resource name of the last id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
