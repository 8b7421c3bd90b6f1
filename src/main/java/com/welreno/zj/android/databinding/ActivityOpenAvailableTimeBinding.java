/*
 * Binds the views of the activity_open_available_time layout to typed final fields, so callers
 * reach them without repeated findViewById calls. A caller gets an instance from one of the
 * inflate overloads, which inflate the layout and hand its root to bind, or calls bind directly on
 * a view tree it already has. bind looks up every required id under the root in a fixed order, and
 * the private constructor only stores what bind found, so every field of a returned binding is
 * non-null. If any required view is absent, no binding is returned and a NullPointerException
 * names the first missing id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welreno.zj.android.R;

public final class ActivityOpenAvailableTimeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to ConstraintLayout,
   * so a root of any other class ends in ClassCastException instead of a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOver;

  @NonNull
  public final ConstraintLayout clSetEndTime;

  @NonNull
  public final ConstraintLayout clSetStartTime;

  @NonNull
  public final ConstraintLayout clSetTimeCalendar;

  /**
   * Typed as LinearLayout although other cl-prefixed fields are ConstraintLayout; this field, the
   * matching local in bind and the layout's declaration must agree, or the typed lookup fails.
   */
  @NonNull
  public final LinearLayout clSetTimePeriod;

  @NonNull
  public final FrameLayout flConfirm;

  /**
   * Holds a nested LayoutCalendarWeekBinding built from the included il_end_week view, not the
   * view itself, so the include's children are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutCalendarWeekBinding ilEndWeek;

  /**
   * Same nested-binding shape as ilEndWeek, built from the il_week include.
   */
  @NonNull
  public final LayoutCalendarWeekBinding ilWeek;

  @NonNull
  public final ImageView ivEndLastMonth;

  @NonNull
  public final ImageView ivEndNextMonth;

  @NonNull
  public final ImageView ivLastMonth;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivOverTimeExpand;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivStartTimeExpand;

  @NonNull
  public final LinearLayout llAddTimePeriod;

  @NonNull
  public final ConstraintLayout llRepeat;

  @NonNull
  public final LinearLayout llSetOverTime;

  @NonNull
  public final LinearLayout llSetStartTime;

  @NonNull
  public final RecyclerView rvTimePeriod;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvCalendarMonth;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEndCalendarMonth;

  @NonNull
  public final TextView tvEndLastMonth;

  @NonNull
  public final TextView tvEndNextMonth;

  @NonNull
  public final TextView tvLastMonth;

  @NonNull
  public final TextView tvNextMonth;

  @NonNull
  public final TextView tvOverTime;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvRepeatDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Typed as plain View, so the layout may declare v_set_over_time as any view class.
   */
  @NonNull
  public final View vSetOverTime;

  @NonNull
  public final ViewPager vpEndMonth;

  @NonNull
  public final ViewPager vpMonth;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument unchanged and
   * makes no checks of its own, relying on bind having found every view.
   */
  private ActivityOpenAvailableTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOver, @NonNull ConstraintLayout clSetEndTime,
      @NonNull ConstraintLayout clSetStartTime, @NonNull ConstraintLayout clSetTimeCalendar,
      @NonNull LinearLayout clSetTimePeriod, @NonNull FrameLayout flConfirm,
      @NonNull LayoutCalendarWeekBinding ilEndWeek, @NonNull LayoutCalendarWeekBinding ilWeek,
      @NonNull ImageView ivEndLastMonth, @NonNull ImageView ivEndNextMonth,
      @NonNull ImageView ivLastMonth, @NonNull ImageView ivNextMonth,
      @NonNull ImageView ivOverTimeExpand, @NonNull ImageView ivRepeat,
      @NonNull ImageView ivStartTimeExpand, @NonNull LinearLayout llAddTimePeriod,
      @NonNull ConstraintLayout llRepeat, @NonNull LinearLayout llSetOverTime,
      @NonNull LinearLayout llSetStartTime, @NonNull RecyclerView rvTimePeriod,
      @NonNull NestedScrollView scrollview, @NonNull TextView tvCalendarMonth,
      @NonNull TextView tvConfirm, @NonNull TextView tvEndCalendarMonth,
      @NonNull TextView tvEndLastMonth, @NonNull TextView tvEndNextMonth,
      @NonNull TextView tvLastMonth, @NonNull TextView tvNextMonth, @NonNull TextView tvOverTime,
      @NonNull TextView tvRepeat, @NonNull TextView tvRepeatDesc, @NonNull TextView tvTime,
      @NonNull TextView tvTips, @NonNull View vSetOverTime, @NonNull ViewPager vpEndMonth,
      @NonNull ViewPager vpMonth) {
    this.rootView = rootView;
    this.clOver = clOver;
    this.clSetEndTime = clSetEndTime;
    this.clSetStartTime = clSetStartTime;
    this.clSetTimeCalendar = clSetTimeCalendar;
    this.clSetTimePeriod = clSetTimePeriod;
    this.flConfirm = flConfirm;
    this.ilEndWeek = ilEndWeek;
    this.ilWeek = ilWeek;
    this.ivEndLastMonth = ivEndLastMonth;
    this.ivEndNextMonth = ivEndNextMonth;
    this.ivLastMonth = ivLastMonth;
    this.ivNextMonth = ivNextMonth;
    this.ivOverTimeExpand = ivOverTimeExpand;
    this.ivRepeat = ivRepeat;
    this.ivStartTimeExpand = ivStartTimeExpand;
    this.llAddTimePeriod = llAddTimePeriod;
    this.llRepeat = llRepeat;
    this.llSetOverTime = llSetOverTime;
    this.llSetStartTime = llSetStartTime;
    this.rvTimePeriod = rvTimePeriod;
    this.scrollview = scrollview;
    this.tvCalendarMonth = tvCalendarMonth;
    this.tvConfirm = tvConfirm;
    this.tvEndCalendarMonth = tvEndCalendarMonth;
    this.tvEndLastMonth = tvEndLastMonth;
    this.tvEndNextMonth = tvEndNextMonth;
    this.tvLastMonth = tvLastMonth;
    this.tvNextMonth = tvNextMonth;
    this.tvOverTime = tvOverTime;
    this.tvRepeat = tvRepeat;
    this.tvRepeatDesc = tvRepeatDesc;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.vSetOverTime = vSetOverTime;
    this.vpEndMonth = vpEndMonth;
    this.vpMonth = vpMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout params from a parent and the
   * caller must attach it, for example by passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityOpenAvailableTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true, addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityOpenAvailableTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: a given parent still supplies layout params
    // for the root, and inflate then returns the layout's own root rather than the parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.activity_open_available_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root; a root of another class fails the final
   * cast with ClassCastException even when every child id is found.
   */
  @NonNull
  public static ActivityOpenAvailableTimeBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // Each step stores its id in id before searching, so when a break leaves this labeled block,
    // id still holds the id that failed and the code after the block can name it.
    missingId: {
      id = R.id.cl_over;
      // findChildViewById searches the views below rootView, and its generic result is cast to the
      // local's declared type, so a view with this id but an incompatible class throws
      // ClassCastException here rather than yielding null.
      ConstraintLayout clOver = ViewBindings.findChildViewById(rootView, id);
      if (clOver == null) {
        break missingId;
      }

      id = R.id.cl_set_end_time;
      ConstraintLayout clSetEndTime = ViewBindings.findChildViewById(rootView, id);
      if (clSetEndTime == null) {
        break missingId;
      }

      id = R.id.cl_set_start_time;
      ConstraintLayout clSetStartTime = ViewBindings.findChildViewById(rootView, id);
      if (clSetStartTime == null) {
        break missingId;
      }

      id = R.id.cl_set_time_calendar;
      ConstraintLayout clSetTimeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (clSetTimeCalendar == null) {
        break missingId;
      }

      id = R.id.cl_set_time_period;
      // The layout must declare cl_set_time_period as a LinearLayout or a subclass for this typed
      // assignment to succeed.
      LinearLayout clSetTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (clSetTimePeriod == null) {
        break missingId;
      }

      id = R.id.fl_confirm;
      FrameLayout flConfirm = ViewBindings.findChildViewById(rootView, id);
      if (flConfirm == null) {
        break missingId;
      }

      id = R.id.il_end_week;
      View ilEndWeek = ViewBindings.findChildViewById(rootView, id);
      if (ilEndWeek == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include's root is found, before any later id is
      // checked, and it is what the constructor receives in place of the raw View.
      LayoutCalendarWeekBinding binding_ilEndWeek = LayoutCalendarWeekBinding.bind(ilEndWeek);

      id = R.id.il_week;
      View ilWeek = ViewBindings.findChildViewById(rootView, id);
      if (ilWeek == null) {
        break missingId;
      }
      LayoutCalendarWeekBinding binding_ilWeek = LayoutCalendarWeekBinding.bind(ilWeek);

      id = R.id.iv_end_last_month;
      ImageView ivEndLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivEndLastMonth == null) {
        break missingId;
      }

      id = R.id.iv_end_next_month;
      ImageView ivEndNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivEndNextMonth == null) {
        break missingId;
      }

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

      id = R.id.iv_over_time_expand;
      ImageView ivOverTimeExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivOverTimeExpand == null) {
        break missingId;
      }

      // Ids are checked in a fixed order and only the first absence is reported: if iv_repeat and
      // tv_tips were both missing, the exception would name iv_repeat and the later lookups would
      // not run.
      id = R.id.iv_repeat;
      ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.iv_start_time_expand;
      ImageView ivStartTimeExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimeExpand == null) {
        break missingId;
      }

      id = R.id.ll_add_time_period;
      LinearLayout llAddTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (llAddTimePeriod == null) {
        break missingId;
      }

      id = R.id.ll_repeat;
      ConstraintLayout llRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.ll_set_over_time;
      LinearLayout llSetOverTime = ViewBindings.findChildViewById(rootView, id);
      if (llSetOverTime == null) {
        break missingId;
      }

      id = R.id.ll_set_start_time;
      LinearLayout llSetStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llSetStartTime == null) {
        break missingId;
      }

      id = R.id.rv_time_period;
      RecyclerView rvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (rvTimePeriod == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_calendar_month;
      TextView tvCalendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarMonth == null) {
        break missingId;
      }

      // This id, and those for tv_time and tv_tips, come from com.obtenia.trtc.R, not this module's R.
      // The layout must use exactly those ids, and renaming them there breaks the lookup here.
      id = com.obtenia.trtc.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_end_calendar_month;
      TextView tvEndCalendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvEndCalendarMonth == null) {
        break missingId;
      }

      id = R.id.tv_end_last_month;
      TextView tvEndLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLastMonth == null) {
        break missingId;
      }

      id = R.id.tv_end_next_month;
      TextView tvEndNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvEndNextMonth == null) {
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

      id = R.id.tv_over_time;
      TextView tvOverTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOverTime == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_repeat_desc;
      TextView tvRepeatDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDesc == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_set_over_time;
      // Read as plain View, matching the field's type, so no view-class constraint applies to
      // v_set_over_time.
      View vSetOverTime = ViewBindings.findChildViewById(rootView, id);
      if (vSetOverTime == null) {
        break missingId;
      }

      id = R.id.vp_end_month;
      ViewPager vpEndMonth = ViewBindings.findChildViewById(rootView, id);
      if (vpEndMonth == null) {
        break missingId;
      }

      id = R.id.vp_month;
      ViewPager vpMonth = ViewBindings.findChildViewById(rootView, id);
      if (vpMonth == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the return leaves the method, so the code after
      // the block runs only after a break.
      return new ActivityOpenAvailableTimeBinding((ConstraintLayout) rootView, clOver,
          clSetEndTime, clSetStartTime, clSetTimeCalendar, clSetTimePeriod, flConfirm,
          binding_ilEndWeek, binding_ilWeek, ivEndLastMonth, ivEndNextMonth, ivLastMonth, ivNextMonth,
          ivOverTimeExpand, ivRepeat, ivStartTimeExpand, llAddTimePeriod, llRepeat, llSetOverTime,
          llSetStartTime, rvTimePeriod, scrollview, tvCalendarMonth, tvConfirm, tvEndCalendarMonth,
          tvEndLastMonth, tvEndNextMonth, tvLastMonth, tvNextMonth, tvOverTime, tvRepeat,
          tvRepeatDesc, tvTime, tvTips, vSetOverTime, vpEndMonth, vpMonth);
    }
    // getResourceName turns the failing int id back into its full name of the form
    // package:id/entry, for example ending in id/tv_over_time when that view is absent; for the
    // three trtc ids the package part comes from that module.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers need no throws clause and an
    // incomplete layout fails at bind time instead of later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
