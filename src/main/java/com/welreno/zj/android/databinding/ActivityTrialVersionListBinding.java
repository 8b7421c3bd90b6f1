/*
 * Binds the activity_trial_version_list layout: a ConstraintLayout root holding a LinearLayout and
 * a RecyclerView. Both inflate overloads end in bind, which looks up each child by id. The private
 * constructor runs only after every lookup has succeeded, so each public field of a returned
 * instance is non-null.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ActivityTrialVersionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView rvVersionList;

  private ActivityTrialVersionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmptyView, @NonNull RecyclerView rvVersionList) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
    this.rvVersionList = rvVersionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrialVersionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialVersionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here (third argument false), so parent only supplies layout
    // parameters; addView below does the attaching, and attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.activity_trial_version_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrialVersionListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; lookups
    // run in field order and stop at the first missing view.
    missingId: {
      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_version_list;
      RecyclerView rvVersionList = ViewBindings.findChildViewById(rootView, id);
      if (rvVersionList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityTrialVersionListBinding((ConstraintLayout) rootView, llEmptyView,
          rvVersionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
