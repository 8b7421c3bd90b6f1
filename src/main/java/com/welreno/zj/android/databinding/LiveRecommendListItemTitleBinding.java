/*
 * Inflates or wraps the live_recommend_list_item_title layout and hands callers typed references
 * to its root and three child views. Both inflate overloads end in bind, so a view built here and
 * a view inflated elsewhere pass the same checks. bind looks up every required child before
 * building the holder, so an instance exists only if all three children are present.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class LiveRecommendListItemTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivLiveRecommendTitleName;

  @NonNull
  public final ImageView ivLiveRecommendTitleState;

  @NonNull
  public final View vLiveRecommendTitleFlag;

  private LiveRecommendListItemTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivLiveRecommendTitleName, @NonNull ImageView ivLiveRecommendTitleState,
      @NonNull View vLiveRecommendTitleFlag) {
    this.rootView = rootView;
    this.ivLiveRecommendTitleName = ivLiveRecommendTitleName;
    this.ivLiveRecommendTitleState = ivLiveRecommendTitleState;
    this.vLiveRecommendTitleFlag = vLiveRecommendTitleFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * to one.
   */
  @NonNull
  public static LiveRecommendListItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecommendListItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params to the root; with attachToRoot
    // false, inflate returns the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.live_recommend_list_item_title, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers that attach must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecommendListItemTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of the block leaves id holding
    // the first missing view, which the lines after the block report.
    missingId: {
      id = R.id.ivLiveRecommendTitleName;
      TextView ivLiveRecommendTitleName = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveRecommendTitleName == null) {
        break missingId;
      }

      id = R.id.ivLiveRecommendTitleState;
      ImageView ivLiveRecommendTitleState = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveRecommendTitleState == null) {
        break missingId;
      }

      id = R.id.vLiveRecommendTitleFlag;
      View vLiveRecommendTitleFlag = ViewBindings.findChildViewById(rootView, id);
      if (vLiveRecommendTitleFlag == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails with
      // ClassCastException rather than the missing-view error.
      return new LiveRecommendListItemTitleBinding((RelativeLayout) rootView,
          ivLiveRecommendTitleName, ivLiveRecommendTitleState, vLiveRecommendTitleFlag);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the
    // missing view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
