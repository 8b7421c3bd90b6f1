/*
 * Binds the popup_duration layout: a LinearLayout root holding two image views, an inner
 * LinearLayout and two text views. Both inflate overloads lead to bind. bind resolves the five ids
 * in order and throws, naming the first one that is missing. Otherwise every field is set once and
 * never changes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class PopupDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final ImageView ivTriangle2;

  /**
   * An inner LinearLayout distinct from the root, which is reachable only through getRoot.
   */
  @NonNull
  public final LinearLayout llTimeTip;

  @NonNull
  public final TextView tvConsumeTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private, so only bind constructs this, after all five lookups succeed.
   */
  private PopupDurationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTriangle,
      @NonNull ImageView ivTriangle2, @NonNull LinearLayout llTimeTip,
      @NonNull TextView tvConsumeTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.ivTriangle2 = ivTriangle2;
    this.llTimeTip = llTimeTip;
    this.tvConsumeTime = tvConsumeTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Attaching happens on the next line and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDurationBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break the message names the view that failed,
    // such as iv_triangle2 when only it is absent.
    int id;
    missingId: {
      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.iv_triangle2;
      ImageView ivTriangle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle2 == null) {
        break missingId;
      }

      id = R.id.ll_time_tip;
      // The target type is LinearLayout. A view of another type under ll_time_tip throws
      // ClassCastException here instead of breaking out.
      LinearLayout llTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (llTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_consume_time;
      TextView tvConsumeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new PopupDurationBinding((LinearLayout) rootView, ivTriangle, ivTriangle2, llTimeTip,
          tvConsumeTime, tvTotalTime);
    }
    // Only reached by a break from one of the five checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
