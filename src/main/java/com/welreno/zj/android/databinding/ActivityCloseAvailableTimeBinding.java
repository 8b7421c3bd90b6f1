/*
 * Binds the views of the activity_close_available_time layout to typed, non-null fields, so
 * callers avoid repeated id lookups and casts. Both inflate overloads end in bind. bind looks up
 * every required child by id, wraps the included week row in its own binding, and either returns a
 * complete object or throws with the first id it could not find. The instance never changes after
 * construction, and getRoot returns the layout root that every other field sits under.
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
import androidx.viewpager.widget.ViewPager;

import com.welreno.zj.android.R;

public final class ActivityCloseAvailableTimeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose ConstraintLayout return type lets callers
   * use the root without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clCloseMethod;

  @NonNull
  public final ConstraintLayout clSetCloseTime;

  /**
   * A nested binding for the included calendar week layout rather than a plain View, so that
   * layout's children are reached through ilWeek's own fields.
   */
  @NonNull
  public final LayoutCalendarWeekBinding ilWeek;

  @NonNull
  public final ImageView ivLastMonth;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivSwitchAfterDay;

  @NonNull
  public final ImageView ivSwitchCurrentDay;

  @NonNull
  public final LinearLayout llCloseTimeAfterDay;

  @NonNull
  public final LinearLayout llCloseTimeCurrentDay;

  @NonNull
  public final TextView tvCalendarMonth;

  @NonNull
  public final TextView tvCloseTimeAfterDay;

  @NonNull
  public final TextView tvCloseTimeCurrentDay;

  @NonNull
  public final TextView tvConfirmClose;

  @NonNull
  public final TextView tvLastMonth;

  @NonNull
  public final TextView tvNextMonth;

  @NonNull
  public final ViewPager vpMonth;

  /**
   * Private, so instances come only from bind, which passes a view only after its null check has
   * passed; the arguments are stored as given, one per field.
   */
  private ActivityCloseAvailableTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clCloseMethod, @NonNull ConstraintLayout clSetCloseTime,
      @NonNull LayoutCalendarWeekBinding ilWeek, @NonNull ImageView ivLastMonth,
      @NonNull ImageView ivNextMonth, @NonNull ImageView ivSwitchAfterDay,
      @NonNull ImageView ivSwitchCurrentDay, @NonNull LinearLayout llCloseTimeAfterDay,
      @NonNull LinearLayout llCloseTimeCurrentDay, @NonNull TextView tvCalendarMonth,
      @NonNull TextView tvCloseTimeAfterDay, @NonNull TextView tvCloseTimeCurrentDay,
      @NonNull TextView tvConfirmClose, @NonNull TextView tvLastMonth, @NonNull TextView tvNextMonth,
      @NonNull ViewPager vpMonth) {
    this.rootView = rootView;
    this.clCloseMethod = clCloseMethod;
    this.clSetCloseTime = clSetCloseTime;
    this.ilWeek = ilWeek;
    this.ivLastMonth = ivLastMonth;
    this.ivNextMonth = ivNextMonth;
    this.ivSwitchAfterDay = ivSwitchAfterDay;
    this.ivSwitchCurrentDay = ivSwitchCurrentDay;
    this.llCloseTimeAfterDay = llCloseTimeAfterDay;
    this.llCloseTimeCurrentDay = llCloseTimeCurrentDay;
    this.tvCalendarMonth = tvCalendarMonth;
    this.tvCloseTimeAfterDay = tvCloseTimeAfterDay;
    this.tvCloseTimeCurrentDay = tvCloseTimeCurrentDay;
    this.tvConfirmClose = tvConfirmClose;
    this.tvLastMonth = tvLastMonth;
    this.tvNextMonth = tvNextMonth;
    this.vpMonth = vpMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * parameters from and the root is attached nowhere.
   */
  @NonNull
  public static ActivityCloseAvailableTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseAvailableTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // while attaching is done by hand below; with true, LayoutInflater would return parent instead
    // of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_close_available_time, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent works only when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseAvailableTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; the return inside is
    // reached only after all sixteen lookups succeed.
    missingId: {
      id = R.id.cl_close_method;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // its generic result is cast at assignment, so a view of another class under this id throws
      // ClassCastException.
      LinearLayout clCloseMethod = ViewBindings.findChildViewById(rootView, id);
      if (clCloseMethod == null) {
        break missingId;
      }

      id = R.id.cl_set_close_time;
      ConstraintLayout clSetCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (clSetCloseTime == null) {
        break missingId;
      }

      id = R.id.il_week;
      View ilWeek = ViewBindings.findChildViewById(rootView, id);
      if (ilWeek == null) {
        break missingId;
      }
      // The view found for il_week is the root of the included layout, and it is handed whole to
      // LayoutCalendarWeekBinding.bind.
      LayoutCalendarWeekBinding binding_ilWeek = LayoutCalendarWeekBinding.bind(ilWeek);

      id = R.id.iv_last_month;
      ImageView ivLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivLastMonth == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_switch_after_day;
      ImageView ivSwitchAfterDay = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAfterDay == null) {
        break missingId;
      }

      id = R.id.iv_switch_current_day;
      ImageView ivSwitchCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCurrentDay == null) {
        break missingId;
      }

      id = R.id.ll_close_time_after_day;
      LinearLayout llCloseTimeAfterDay = ViewBindings.findChildViewById(rootView, id);
      if (llCloseTimeAfterDay == null) {
        break missingId;
      }

      id = R.id.ll_close_time_current_day;
      LinearLayout llCloseTimeCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (llCloseTimeCurrentDay == null) {
        break missingId;
      }

      id = R.id.tv_calendar_month;
      TextView tvCalendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarMonth == null) {
        break missingId;
      }

      id = R.id.tv_close_time_after_day;
      TextView tvCloseTimeAfterDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTimeAfterDay == null) {
        break missingId;
      }

      id = R.id.tv_close_time_current_day;
      TextView tvCloseTimeCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTimeCurrentDay == null) {
        break missingId;
      }

      id = R.id.tv_confirm_close;
      TextView tvConfirmClose = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmClose == null) {
        break missingId;
      }

      id = R.id.tv_last_month;
      TextView tvLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMonth == null) {
        break missingId;
      }

      id = R.id.tv_next_month;
      TextView tvNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvNextMonth == null) {
        break missingId;
      }

      id = R.id.vp_month;
      ViewPager vpMonth = ViewBindings.findChildViewById(rootView, id);
      if (vpMonth == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException here even after every lookup succeeded.
      return new ActivityCloseAvailableTimeBinding((ConstraintLayout) rootView, clCloseMethod,
          clSetCloseTime, binding_ilWeek, ivLastMonth, ivNextMonth, ivSwitchAfterDay,
          ivSwitchCurrentDay, llCloseTimeAfterDay, llCloseTimeCurrentDay, tvCalendarMonth,
          tvCloseTimeAfterDay, tvCloseTimeCurrentDay, tvConfirmClose, tvLastMonth, tvNextMonth,
          vpMonth);
    }
    // id still holds the lookup that failed, so only the first missing view in lookup order is
    // named; for example, if only tv_confirm_close is absent, the twelve checks before it pass and
    // getResourceName gives a name of the form package:id/tv_confirm_close.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, and no partly built
    // binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
