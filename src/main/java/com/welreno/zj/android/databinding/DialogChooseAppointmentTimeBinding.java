/*
 * Binds the views of the dialog_choose_appointment_time layout to typed fields, so callers can
 * reach the close icon, title, confirm text, container and three WheelView pickers without
 * repeated lookups. Both inflate overloads end in bind, and a caller can also pass an
 * already-inflated root straight to bind. bind resolves every child by id in a fixed order and
 * either builds an instance with all seven views or throws, so a binding built by bind never holds
 * a null view field. The instance keeps no other state, and getRoot hands the root
 * ConstraintLayout to whatever hosts the dialog.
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

/**
 * 选择预约时间Dialog
 * 月/天/周：时：分
 */
public final class DialogChooseAppointmentTimeBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout, so a root of another
   * type fails with ClassCastException before any instance exists.
   */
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
   * The three pickers are only looked up here; their items, positions and listeners must be set by
   * the caller after bind returns.
   */
  @NonNull
  public final WheelView wlvHour;

  @NonNull
  public final WheelView wlvMinute;

  @NonNull
  public final WheelView wlvMonthDayWeek;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private DialogChooseAppointmentTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llTimeSelect,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull WheelView wlvHour,
      @NonNull WheelView wlvMinute, @NonNull WheelView wlvMonthDayWeek) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTimeSelect = llTimeSelect;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wlvHour = wlvHour;
    this.wlvMinute = wlvMinute;
    this.wlvMonthDayWeek = wlvMonthDayWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not resolved against any
   * container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static DialogChooseAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call passes false even when attaching, because with true it would return the
    // parent rather than the layout root; the parent still supplies layout params, and attaching
    // happens explicitly below.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_choose_appointment_time, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose child views carry these ids, not only one inflated here;
   * findChildViewById searches the children of rootView.
   */
  @NonNull
  public static DialogChooseAppointmentTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks past the return and leaves id holding the view that was missing.
    // Example: if tv_confirm is absent, ivClose and llTimeSelect are found, id is R.id.tv_confirm
    // when the block exits, and the exception names that resource.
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

      id = com.welreno.zj.android.R.id.wlv_hour;
      WheelView wlvHour = ViewBindings.findChildViewById(rootView, id);
      if (wlvHour == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.wlv_minute;
      WheelView wlvMinute = ViewBindings.findChildViewById(rootView, id);
      if (wlvMinute == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.wlv_month_day_week;
      WheelView wlvMonthDayWeek = ViewBindings.findChildViewById(rootView, id);
      if (wlvMonthDayWeek == null) {
        break missingId;
      }

      return new DialogChooseAppointmentTimeBinding((ConstraintLayout) rootView, ivClose,
          llTimeSelect, tvConfirm, tvTitle, wlvHour, wlvMinute, wlvMonthDayWeek);
    }
    // Reached only after a break; getResourceName turns the last tried id into its full resource
    // name for the message, and throws Resources.NotFoundException itself if the id has no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
