/*
 * Wraps the message category bar layout, a ConstraintLayout root, in a holder for four category
 * TextViews and a selected-background View. The inflate overloads build the tree and call bind.
 * bind checks the five children in a fixed order and builds the holder only if all are found.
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

public final class ViewFragmentMessageNewCateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCateConsultant;

  @NonNull
  public final TextView tvCateGroup;

  @NonNull
  public final TextView tvCateVisitor;

  @NonNull
  public final TextView tvCateWantVisit;

  @NonNull
  public final View vSelectedBg;

  private ViewFragmentMessageNewCateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCateConsultant, @NonNull TextView tvCateGroup,
      @NonNull TextView tvCateVisitor, @NonNull TextView tvCateWantVisit,
      @NonNull View vSelectedBg) {
    this.rootView = rootView;
    this.tvCateConsultant = tvCateConsultant;
    this.tvCateGroup = tvCateGroup;
    this.tvCateVisitor = tvCateVisitor;
    this.tvCateWantVisit = tvCateWantVisit;
    this.vSelectedBg = vSelectedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFragmentMessageNewCateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFragmentMessageNewCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams to the root. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_fragment_message_new_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFragmentMessageNewCateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The lookup order sets which id is reported. With both tv_cate_group and v_selected_bg
      // absent, the exception names tv_cate_group, since it is checked before the other.
      id = R.id.tv_cate_consultant;
      TextView tvCateConsultant = ViewBindings.findChildViewById(rootView, id);
      if (tvCateConsultant == null) {
        break missingId;
      }

      id = R.id.tv_cate_group;
      TextView tvCateGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCateGroup == null) {
        break missingId;
      }

      id = R.id.tv_cate_visitor;
      TextView tvCateVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvCateVisitor == null) {
        break missingId;
      }

      id = R.id.tv_cate_want_visit;
      TextView tvCateWantVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvCateWantVisit == null) {
        break missingId;
      }

      // The selected-background view is bound as a plain View, so code that uses it can rely only
      // on View methods.
      id = R.id.v_selected_bg;
      View vSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedBg == null) {
        break missingId;
      }

      // All five children are non-null here. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ViewFragmentMessageNewCateBinding((ConstraintLayout) rootView, tvCateConsultant,
          tvCateGroup, tvCateVisitor, tvCateWantVisit, vSelectedBg);
    }
    // Reached only by a break, with id set to the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
