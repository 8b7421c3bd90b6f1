/*
 * Holds typed references to the nine child views of the activity_reason_for_rejection layout,
 * under a ConstraintLayout root, among them a TitleBar and an EditText for the reason text. The
 * no-parent inflate delegates to the three-argument inflate, which inflates without attaching,
 * optionally adds the root to the parent, and hands it to bind. bind checks every child in a fixed
 * order and builds the holder only when all of them are found; otherwise it throws naming the
 * first id it could not find.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityReasonForRejectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView ivReasonSelect;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final TextView reasonSelect;

  @NonNull
  public final View reasonSelectBottomLine;

  @NonNull
  public final TextView reasonSupplement;

  @NonNull
  public final TitleBar reasonTb;

  @NonNull
  public final TextView reasonTitle;

  private ActivityReasonForRejectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull ImageView ivReasonSelect,
      @NonNull EditText reasonInput, @NonNull TextView reasonSelect,
      @NonNull View reasonSelectBottomLine, @NonNull TextView reasonSupplement,
      @NonNull TitleBar reasonTb, @NonNull TextView reasonTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.ivReasonSelect = ivReasonSelect;
    this.reasonInput = reasonInput;
    this.reasonSelect = reasonSelect;
    this.reasonSelectBottomLine = reasonSelectBottomLine;
    this.reasonSupplement = reasonSupplement;
    this.reasonTb = reasonTb;
    this.reasonTitle = reasonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReasonForRejectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false is the only combination that is valid
    // without a parent; the root then has no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReasonForRejectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent is, so the inflater returns the layout
    // root itself; that root, not the parent, must reach bind.
    View root = inflater.inflate(R.layout.activity_reason_for_rejection, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, because addView is
    // called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReasonForRejectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id left at the view that was not found.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.iv_reason_select;
      ImageView ivReasonSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivReasonSelect == null) {
        break missingId;
      }

      id = R.id.reason_input;
      EditText reasonInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.reason_select;
      TextView reasonSelect = ViewBindings.findChildViewById(rootView, id);
      if (reasonSelect == null) {
        break missingId;
      }

      id = R.id.reason_select_bottom_line;
      View reasonSelectBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (reasonSelectBottomLine == null) {
        break missingId;
      }

      id = R.id.reason_supplement;
      TextView reasonSupplement = ViewBindings.findChildViewById(rootView, id);
      if (reasonSupplement == null) {
        break missingId;
      }

      // The TitleBar is a custom view type; findChildViewById is generic, so a view with this id
      // that is not a TitleBar fails with ClassCastException at this assignment rather than
      // through the null check.
      id = R.id.reason_tb;
      TitleBar reasonTb = ViewBindings.findChildViewById(rootView, id);
      if (reasonTb == null) {
        break missingId;
      }

      id = R.id.reason_title;
      TextView reasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitle == null) {
        break missingId;
      }

      // Only reached after all nine lookups return non-null views; rootView must really be a
      // ConstraintLayout, or the cast throws.
      return new ActivityReasonForRejectionBinding((ConstraintLayout) rootView, cancel, confirm,
          ivReasonSelect, reasonInput, reasonSelect, reasonSelectBottomLine, reasonSupplement,
          reasonTb, reasonTitle);
    }
    // The numeric id is converted to its resource name so the exception says which view the layout
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
