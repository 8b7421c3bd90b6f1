/*
 * Binds the schedule order selection item, which has fourteen child views under a constraint
 * layout root: one image filter view, one image view, two linear layouts and ten text views.
 * Either inflate overload inflates the item layout and passes its root to bind. bind resolves each
 * child by id in the alphabetical order of the fields and builds the holder only after every
 * lookup succeeds. All fields are final and set once in the private constructor, so a holder never
 * changes which views it refers to.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.R.ViewIds;

public final class ItemScheduleSelectOrderBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivOrderSelect;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llRemainingTime;

  @NonNull
  public final TextView tvConsultMethod;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderDesc;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so an instance can only come from inflate or bind, which pass only views that were
   * found and are non-null.
   */
  private ItemScheduleSelectOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivOrderSelect,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llRemainingTime,
      @NonNull TextView tvConsultMethod, @NonNull TextView tvOrder, @NonNull TextView tvOrderDesc,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPrice, @NonNull TextView tvRemaining,
      @NonNull TextView tvRemainingTime, @NonNull TextView tvTotal, @NonNull TextView tvTotalTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivOrderSelect = ivOrderSelect;
    this.llPrice = llPrice;
    this.llRemainingTime = llRemainingTime;
    this.tvConsultMethod = tvConsultMethod;
    this.tvOrder = tvOrder;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPrice = tvPrice;
    this.tvRemaining = tvRemaining;
    this.tvRemainingTime = tvRemainingTime;
    this.tvTotal = tvTotal;
    this.tvTotalTime = tvTotalTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleSelectOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout parameters for the root, so the root's
    // layout_ attributes are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleSelectOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the item root itself. With true, the inflater would return parent
    // instead, and bind could not cast that to this item's root.
    View root = inflater.inflate(R.layout.item_schedule_select_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleSelectOrderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = ViewIds.iv_avatar;
      // findChildViewById is generic, so a view of another class under iv_avatar shows up as a
      // ClassCastException at this assignment, not as a missing-view error.
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_order_select;
      ImageView ivOrderSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderSelect == null) {
        break missingId;
      }

      id = ViewIds.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = ViewIds.ll_remaining_time;
      LinearLayout llRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (llRemainingTime == null) {
        break missingId;
      }

      id = ViewIds.tv_consult_method;
      TextView tvConsultMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultMethod == null) {
        break missingId;
      }

      id = ViewIds.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = ViewIds.tv_order_desc;
      TextView tvOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_remaining;
      TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = ViewIds.tv_remaining_time;
      TextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      // Example: if tv_total is missing, the block is left with id set to ViewIds.tv_total.
      // tv_total_time and tv_user_name are never searched, and the message names tv_total.
      id = ViewIds.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = ViewIds.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = ViewIds.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's order. Most of them are TextViews, so
      // swapping two would still compile and bind the wrong views.
      return new ItemScheduleSelectOrderBinding((ConstraintLayout) rootView, ivAvatar,
          ivOrderSelect, llPrice, llRemainingTime, tvConsultMethod, tvOrder, tvOrderDesc,
          tvOrderNumber, tvPrice, tvRemaining, tvRemainingTime, tvTotal, tvTotalTime, tvUserName);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
