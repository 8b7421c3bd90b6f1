/*
 * Binds the item_calendar_view layout, a ConstraintLayout root holding a date text and a
 * v_already_set view. inflate builds the tree and passes it to bind. bind finds both children in
 * order and throws a NullPointerException naming the first one that is missing.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ItemCalendarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  /**
   * This field is typed as a plain View, so a view of any type carrying the v_already_set id is
   * accepted.
   */
  @NonNull
  public final View vAlreadySet;

  private ItemCalendarViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate,
      @NonNull View vAlreadySet) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.vAlreadySet = vAlreadySet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarViewBinding bind(@NonNull View rootView) {
    // The lookups run tv_date, then v_already_set. If tv_date is missing, the block stops before
    // v_already_set is searched and the message names tv_date.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.v_already_set;
      View vAlreadySet = ViewBindings.findChildViewById(rootView, id);
      if (vAlreadySet == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type fails with
      // ClassCastException at this point.
      return new ItemCalendarViewBinding((ConstraintLayout) rootView, tvDate, vAlreadySet);
    }
    // getResourceName turns the int id into its full name, of the form package:id/v_already_set,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
