/*
 * Wraps the message title bar layout, a ConstraintLayout root, in a holder for three ImageViews
 * and three title and red-point TextView pairs. The inflate overloads create the tree and call
 * bind. bind searches for all nine children in order and stops at the first one missing. The
 * resulting holder is immutable and shares its views with the layout, so updates made through the
 * fields show in the tree returned by getRoot.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ViewFragmentMessageNewTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAssistantEntrance;

  @NonNull
  public final ImageView ivMoreTitle;

  @NonNull
  public final ImageView ivServiceTitle;

  @NonNull
  public final TextView tvHdRedPoint;

  @NonNull
  public final TextView tvHdTitle;

  @NonNull
  public final TextView tvSlRedPoint;

  @NonNull
  public final TextView tvSlTitle;

  @NonNull
  public final TextView tvTzRedPoint;

  @NonNull
  public final TextView tvTzTitle;

  private ViewFragmentMessageNewTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAssistantEntrance, @NonNull ImageView ivMoreTitle,
      @NonNull ImageView ivServiceTitle, @NonNull TextView tvHdRedPoint,
      @NonNull TextView tvHdTitle, @NonNull TextView tvSlRedPoint, @NonNull TextView tvSlTitle,
      @NonNull TextView tvTzRedPoint, @NonNull TextView tvTzTitle) {
    this.rootView = rootView;
    this.ivAssistantEntrance = ivAssistantEntrance;
    this.ivMoreTitle = ivMoreTitle;
    this.ivServiceTitle = ivServiceTitle;
    this.tvHdRedPoint = tvHdRedPoint;
    this.tvHdTitle = tvHdTitle;
    this.tvSlRedPoint = tvSlRedPoint;
    this.tvSlTitle = tvSlTitle;
    this.tvTzRedPoint = tvTzRedPoint;
    this.tvTzTitle = tvTzTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFragmentMessageNewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the title root stays detached and gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFragmentMessageNewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets matching LayoutParams. Attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_fragment_message_new_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFragmentMessageNewTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The nine lookups run in the order of the fields, three ImageViews first and then the hd, sl
    // and tz TextView pairs. Each red-point id is checked before its title id. If tv_sl_red_point
    // and tv_tz_title are both absent, only tv_sl_red_point is reported, because the method stops
    // at the first failed lookup.
    missingId: {
      id = R.id.iv_assistant_entrance;
      ImageView ivAssistantEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantEntrance == null) {
        break missingId;
      }

      id = R.id.iv_more_title;
      ImageView ivMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTitle == null) {
        break missingId;
      }

      id = R.id.iv_service_title;
      ImageView ivServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceTitle == null) {
        break missingId;
      }

      // The hd red point and hd title are separate children, and both are required. A layout that
      // keeps only one of them fails at bind.
      id = R.id.tv_hd_red_point;
      TextView tvHdRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvHdRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_hd_title;
      TextView tvHdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHdTitle == null) {
        break missingId;
      }

      id = R.id.tv_sl_red_point;
      TextView tvSlRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSlRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_sl_title;
      TextView tvSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTitle == null) {
        break missingId;
      }

      id = R.id.tv_tz_red_point;
      TextView tvTzRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTzRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_tz_title;
      TextView tvTzTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTzTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ViewFragmentMessageNewTitleBinding((ConstraintLayout) rootView,
          ivAssistantEntrance, ivMoreTitle, ivServiceTitle, tvHdRedPoint, tvHdTitle, tvSlRedPoint,
          tvSlTitle, tvTzRedPoint, tvTzTitle);
    }
    // id holds the child whose lookup failed. getResourceName turns it into the full resource name
    // used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
