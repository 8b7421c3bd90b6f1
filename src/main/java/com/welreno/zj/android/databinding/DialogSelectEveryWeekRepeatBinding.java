/*
 * Binds the views of the dialog_select_every_week_repeat layout: one CheckBox and one LinearLayout
 * per weekday, a close ImageView and two TextViews, all below a ConstraintLayout root. inflate
 * produces the tree from the layout and calls bind. bind looks up the seventeen children and
 * builds the holder through the private constructor only if every one is found. A caller keeps the
 * returned object and reads its public final fields, while getRoot returns the ConstraintLayout at
 * the top of the tree.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class DialogSelectEveryWeekRepeatBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven weekday CheckBoxes are separate fields rather than a collection, so code that
   * handles every day must name each field.
   */
  @NonNull
  public final CheckBox cbFriday;

  @NonNull
  public final CheckBox cbMonday;

  @NonNull
  public final CheckBox cbSaturday;

  @NonNull
  public final CheckBox cbSunday;

  @NonNull
  public final CheckBox cbThursday;

  @NonNull
  public final CheckBox cbTuesday;

  @NonNull
  public final CheckBox cbWednesday;

  @NonNull
  public final ImageView ivClose;

  /**
   * Each weekday also has its own LinearLayout field. bind looks up these layouts separately from
   * the CheckBoxes, so neither is required to contain the other.
   */
  @NonNull
  public final LinearLayout llFriday;

  @NonNull
  public final LinearLayout llMonday;

  @NonNull
  public final LinearLayout llSaturday;

  @NonNull
  public final LinearLayout llSunday;

  @NonNull
  public final LinearLayout llThursday;

  @NonNull
  public final LinearLayout llTuesday;

  @NonNull
  public final LinearLayout llWednesday;

  @NonNull
  public final TextView tvConfirmTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order must match the order bind passes them in. Several parameters share a type,
   * so swapping two of them would still compile but would mix up the days.
   */
  private DialogSelectEveryWeekRepeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFriday, @NonNull CheckBox cbMonday, @NonNull CheckBox cbSaturday,
      @NonNull CheckBox cbSunday, @NonNull CheckBox cbThursday, @NonNull CheckBox cbTuesday,
      @NonNull CheckBox cbWednesday, @NonNull ImageView ivClose, @NonNull LinearLayout llFriday,
      @NonNull LinearLayout llMonday, @NonNull LinearLayout llSaturday,
      @NonNull LinearLayout llSunday, @NonNull LinearLayout llThursday,
      @NonNull LinearLayout llTuesday, @NonNull LinearLayout llWednesday,
      @NonNull TextView tvConfirmTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbFriday = cbFriday;
    this.cbMonday = cbMonday;
    this.cbSaturday = cbSaturday;
    this.cbSunday = cbSunday;
    this.cbThursday = cbThursday;
    this.cbTuesday = cbTuesday;
    this.cbWednesday = cbWednesday;
    this.ivClose = ivClose;
    this.llFriday = llFriday;
    this.llMonday = llMonday;
    this.llSaturday = llSaturday;
    this.llSunday = llSunday;
    this.llThursday = llThursday;
    this.llTuesday = llTuesday;
    this.llWednesday = llWednesday;
    this.tvConfirmTime = tvConfirmTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectEveryWeekRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectEveryWeekRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root. Attaching
    // happens below, so root is the inflated view itself. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_every_week_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectEveryWeekRepeatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in this order: all CheckBoxes, then the close icon, then the row layouts, then
      // the TextViews. The first absent view stops the search, so if cb_monday and ll_monday were
      // both missing, the error would name cb_monday.
      id = R.id.cb_friday;
      CheckBox cbFriday = ViewBindings.findChildViewById(rootView, id);
      if (cbFriday == null) {
        break missingId;
      }

      id = R.id.cb_monday;
      CheckBox cbMonday = ViewBindings.findChildViewById(rootView, id);
      if (cbMonday == null) {
        break missingId;
      }

      id = R.id.cb_saturday;
      CheckBox cbSaturday = ViewBindings.findChildViewById(rootView, id);
      if (cbSaturday == null) {
        break missingId;
      }

      id = R.id.cb_sunday;
      CheckBox cbSunday = ViewBindings.findChildViewById(rootView, id);
      if (cbSunday == null) {
        break missingId;
      }

      id = R.id.cb_thursday;
      CheckBox cbThursday = ViewBindings.findChildViewById(rootView, id);
      if (cbThursday == null) {
        break missingId;
      }

      id = R.id.cb_tuesday;
      CheckBox cbTuesday = ViewBindings.findChildViewById(rootView, id);
      if (cbTuesday == null) {
        break missingId;
      }

      id = R.id.cb_wednesday;
      CheckBox cbWednesday = ViewBindings.findChildViewById(rootView, id);
      if (cbWednesday == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_friday;
      LinearLayout llFriday = ViewBindings.findChildViewById(rootView, id);
      if (llFriday == null) {
        break missingId;
      }

      id = R.id.ll_monday;
      LinearLayout llMonday = ViewBindings.findChildViewById(rootView, id);
      if (llMonday == null) {
        break missingId;
      }

      id = R.id.ll_saturday;
      LinearLayout llSaturday = ViewBindings.findChildViewById(rootView, id);
      if (llSaturday == null) {
        break missingId;
      }

      id = R.id.ll_sunday;
      LinearLayout llSunday = ViewBindings.findChildViewById(rootView, id);
      if (llSunday == null) {
        break missingId;
      }

      id = R.id.ll_thursday;
      LinearLayout llThursday = ViewBindings.findChildViewById(rootView, id);
      if (llThursday == null) {
        break missingId;
      }

      id = R.id.ll_tuesday;
      LinearLayout llTuesday = ViewBindings.findChildViewById(rootView, id);
      if (llTuesday == null) {
        break missingId;
      }

      id = R.id.ll_wednesday;
      LinearLayout llWednesday = ViewBindings.findChildViewById(rootView, id);
      if (llWednesday == null) {
        break missingId;
      }

      id = R.id.tv_confirm_time;
      TextView tvConfirmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all seventeen lookups returned non-null. The cast requires
      // the layout's root to be a ConstraintLayout, otherwise ClassCastException is thrown.
      return new DialogSelectEveryWeekRepeatBinding((ConstraintLayout) rootView, cbFriday, cbMonday,
          cbSaturday, cbSunday, cbThursday, cbTuesday, cbWednesday, ivClose, llFriday, llMonday,
          llSaturday, llSunday, llThursday, llTuesday, llWednesday, tvConfirmTime, tvTitle);
    }
    // id is still the id of the lookup that broke out of the block, so getResourceName gives the
    // missing view's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
