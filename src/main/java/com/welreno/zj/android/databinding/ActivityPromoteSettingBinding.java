/*
 * Gives the activity_promote_setting layout typed, final references to its child views, so callers
 * need no findViewById calls or casts. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up each required child by id, wraps the three included line layouts in
 * their own ViewLineMargin16Binding, and takes the root itself as the bottom sheet. Only bind
 * reaches the private constructor, so an instance exists only when every lookup succeeded;
 * otherwise bind throws before anything is built. No field changes after construction, so the
 * binding stays tied to one view tree.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityPromoteSettingBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the same root view for both this field and
   * promoteBottomSheet, so the two are one object.
   */
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final RelativeLayout activityRL;

  @NonNull
  public final TextView activityType;

  @NonNull
  public final ImageView addTime;

  @NonNull
  public final TextView consultTxt;

  @NonNull
  public final RelativeLayout consultTypeRL;

  @NonNull
  public final ConstraintLayout discountRL;

  @NonNull
  public final TextView discountTextText;

  @NonNull
  public final EditText discountTxt;

  @NonNull
  public final TextView dueYearMonthWeek;

  @NonNull
  public final TextView duetoActivityTime;

  @NonNull
  public final ImageView lessTime;

  /**
   * Each separator is held as its own binding rather than a bare View, so its views are reached
   * through that binding, for example liner2.getRoot(). The same holds for liner3 and linerl.
   */
  @NonNull
  public final ViewLineMargin16Binding liner2;

  @NonNull
  public final ViewLineMargin16Binding liner3;

  @NonNull
  public final ViewLineMargin16Binding linerl;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final TitleBar longServiceTopBar;

  /**
   * Not found by id: bind takes it straight from the root, because the child search never matches
   * the root view itself.
   */
  @NonNull
  public final BottomSheetLayout promoteBottomSheet;

  @NonNull
  public final TextView promoteSave;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView showOrGoneDiscount;

  @NonNull
  public final ConstraintLayout timeRL;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that instances come only from bind, which passes only views it has already checked
   * for null; the NonNull annotations rest on that check.
   */
  private ActivityPromoteSettingBinding(@NonNull BottomSheetLayout rootView,
      @NonNull RelativeLayout activityRL, @NonNull TextView activityType, @NonNull ImageView addTime,
      @NonNull TextView consultTxt, @NonNull RelativeLayout consultTypeRL,
      @NonNull ConstraintLayout discountRL, @NonNull TextView discountTextText,
      @NonNull EditText discountTxt, @NonNull TextView dueYearMonthWeek,
      @NonNull TextView duetoActivityTime, @NonNull ImageView lessTime,
      @NonNull ViewLineMargin16Binding liner2, @NonNull ViewLineMargin16Binding liner3,
      @NonNull ViewLineMargin16Binding linerl, @NonNull LinearLayout llDuration,
      @NonNull TitleBar longServiceTopBar, @NonNull BottomSheetLayout promoteBottomSheet,
      @NonNull TextView promoteSave, @NonNull TextView serviceTime,
      @NonNull TextView showOrGoneDiscount, @NonNull ConstraintLayout timeRL,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.activityRL = activityRL;
    this.activityType = activityType;
    this.addTime = addTime;
    this.consultTxt = consultTxt;
    this.consultTypeRL = consultTypeRL;
    this.discountRL = discountRL;
    this.discountTextText = discountTextText;
    this.discountTxt = discountTxt;
    this.dueYearMonthWeek = dueYearMonthWeek;
    this.duetoActivityTime = duetoActivityTime;
    this.lessTime = lessTime;
    this.liner2 = liner2;
    this.liner3 = liner3;
    this.linerl = linerl;
    this.llDuration = llDuration;
    this.longServiceTopBar = longServiceTopBar;
    this.promoteBottomSheet = promoteBottomSheet;
    this.promoteSave = promoteSave;
    this.serviceTime = serviceTime;
    this.showOrGoneDiscount = showOrGoneDiscount;
    this.timeRL = timeRL;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params built for any container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPromoteSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that fit it even when not attaching.
   * parent must be non-null whenever attachToParent is true, since it is then used to add the
   * view.
   */
  @NonNull
  public static ActivityPromoteSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added by hand below. That way root is the
    // inflated layout itself; with attach true, LayoutInflater would return the parent, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.activity_promote_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On failure, throws NullPointerException naming the first missing id; for example, with
   * consult_txt absent the message ends in "id/consult_txt". Throws ClassCastException if the root
   * is not a BottomSheetLayout.
   */
  @NonNull
  public static ActivityPromoteSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      id = R.id.activityRL;
      // findChildViewById returns a generic type, so the cast to RelativeLayout happens at this
      // assignment. A view of another class under this id throws ClassCastException here rather
      // than taking the missing-view path.
      RelativeLayout activityRL = ViewBindings.findChildViewById(rootView, id);
      if (activityRL == null) {
        break missingId;
      }

      id = R.id.activityType;
      TextView activityType = ViewBindings.findChildViewById(rootView, id);
      if (activityType == null) {
        break missingId;
      }

      id = R.id.addTime;
      ImageView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.consult_txt;
      TextView consultTxt = ViewBindings.findChildViewById(rootView, id);
      if (consultTxt == null) {
        break missingId;
      }

      id = R.id.consultTypeRL;
      RelativeLayout consultTypeRL = ViewBindings.findChildViewById(rootView, id);
      if (consultTypeRL == null) {
        break missingId;
      }

      id = R.id.discountRL;
      ConstraintLayout discountRL = ViewBindings.findChildViewById(rootView, id);
      if (discountRL == null) {
        break missingId;
      }

      id = R.id.discountTextText;
      TextView discountTextText = ViewBindings.findChildViewById(rootView, id);
      if (discountTextText == null) {
        break missingId;
      }

      id = R.id.discountTxt;
      EditText discountTxt = ViewBindings.findChildViewById(rootView, id);
      if (discountTxt == null) {
        break missingId;
      }

      id = R.id.dueYearMonthWeek;
      TextView dueYearMonthWeek = ViewBindings.findChildViewById(rootView, id);
      if (dueYearMonthWeek == null) {
        break missingId;
      }

      id = R.id.dueto_activity_time;
      TextView duetoActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (duetoActivityTime == null) {
        break missingId;
      }

      id = R.id.lessTime;
      ImageView lessTime = ViewBindings.findChildViewById(rootView, id);
      if (lessTime == null) {
        break missingId;
      }

      id = R.id.liner2;
      View liner2 = ViewBindings.findChildViewById(rootView, id);
      if (liner2 == null) {
        break missingId;
      }
      // The included root is wrapped as soon as it is found, before any later lookup in this block
      // runs.
      ViewLineMargin16Binding binding_liner2 = ViewLineMargin16Binding.bind(liner2);

      id = R.id.liner3;
      View liner3 = ViewBindings.findChildViewById(rootView, id);
      if (liner3 == null) {
        break missingId;
      }
      ViewLineMargin16Binding binding_liner3 = ViewLineMargin16Binding.bind(liner3);

      id = R.id.linerl;
      View linerl = ViewBindings.findChildViewById(rootView, id);
      if (linerl == null) {
        break missingId;
      }
      ViewLineMargin16Binding binding_linerl = ViewLineMargin16Binding.bind(linerl);

      id = R.id.llDuration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.longServiceTopBar;
      TitleBar longServiceTopBar = ViewBindings.findChildViewById(rootView, id);
      if (longServiceTopBar == null) {
        break missingId;
      }

      // This cast runs only after every earlier child was found, so a missing child is reported
      // before a wrong root type surfaces as ClassCastException.
      BottomSheetLayout promoteBottomSheet = (BottomSheetLayout) rootView;

      id = R.id.promote_save;
      TextView promoteSave = ViewBindings.findChildViewById(rootView, id);
      if (promoteSave == null) {
        break missingId;
      }

      id = R.id.serviceTime;
      TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceTime == null) {
        break missingId;
      }

      id = R.id.showOrGoneDiscount;
      TextView showOrGoneDiscount = ViewBindings.findChildViewById(rootView, id);
      if (showOrGoneDiscount == null) {
        break missingId;
      }

      id = R.id.timeRL;
      ConstraintLayout timeRL = ViewBindings.findChildViewById(rootView, id);
      if (timeRL == null) {
        break missingId;
      }

      id = R.id.tv_Time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and promoteBottomSheet refer to
      // the same BottomSheetLayout.
      return new ActivityPromoteSettingBinding((BottomSheetLayout) rootView, activityRL,
          activityType, addTime, consultTxt, consultTypeRL, discountRL, discountTextText,
          discountTxt, dueYearMonthWeek, duetoActivityTime, lessTime, binding_liner2, binding_liner3,
          binding_linerl, llDuration, longServiceTopBar, promoteBottomSheet, promoteSave,
          serviceTime, showOrGoneDiscount, timeRL, tvTime);
    }
    // id still holds the last value assigned, which belongs to the lookup that failed, so
    // getResourceName gives its full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
