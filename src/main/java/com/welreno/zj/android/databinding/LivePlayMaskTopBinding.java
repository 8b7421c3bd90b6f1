/*
 * Binds the live_play_mask_top layout's back, close, report and share buttons, speed label and
 * title label to typed fields. The inflate overloads create the tree and pass its root to bind.
 * bind uses the root itself as the top control container and then finds six children in a fixed
 * order. The first missing child aborts binding with an exception that names its resource, so a
 * returned binding never holds a null field.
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

public final class LivePlayMaskTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the root view itself, the same object as rootView and getRoot's result.
   */
  @NonNull
  public final ConstraintLayout clLiveTopControl;

  @NonNull
  public final ImageView ivLivePlayBack;

  @NonNull
  public final ImageView ivLivePlayClose;

  @NonNull
  public final ImageView ivLivePlayReport;

  @NonNull
  public final ImageView ivLivePlayShare;

  @NonNull
  public final TextView tvLivePlaySpeed;

  @NonNull
  public final TextView tvLiveTitle;

  private LivePlayMaskTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveTopControl, @NonNull ImageView ivLivePlayBack,
      @NonNull ImageView ivLivePlayClose, @NonNull ImageView ivLivePlayReport,
      @NonNull ImageView ivLivePlayShare, @NonNull TextView tvLivePlaySpeed,
      @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.clLiveTopControl = clLiveTopControl;
    this.ivLivePlayBack = ivLivePlayBack;
    this.ivLivePlayClose = ivLivePlayClose;
    this.ivLivePlayReport = ivLivePlayReport;
    this.ivLivePlayShare = ivLivePlayShare;
    this.tvLivePlaySpeed = tvLivePlaySpeed;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayMaskTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayMaskTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only shapes layout params. The explicit
    // addView below attaches the view and fails if parent is null.
    View root = inflater.inflate(R.layout.live_play_mask_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayMaskTopBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it holds the id that was not found.
    int id;
    missingId: {
      // The root is cast instead of searched, because findChildViewById looks only at the root's
      // descendants. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clLiveTopControl = (ConstraintLayout) rootView;

      id = R.id.ivLivePlayBack;
      ImageView ivLivePlayBack = ViewBindings.findChildViewById(rootView, R.id.ivLivePlayBack);
      if (ivLivePlayBack == null) {
        break missingId;
      }

      id = R.id.ivLivePlayClose;
      ImageView ivLivePlayClose = ViewBindings.findChildViewById(rootView, R.id.ivLivePlayClose);
      if (ivLivePlayClose == null) {
        break missingId;
      }

      id = R.id.ivLivePlayReport;
      ImageView ivLivePlayReport = ViewBindings.findChildViewById(rootView, R.id.ivLivePlayReport);
      if (ivLivePlayReport == null) {
        break missingId;
      }

      id = R.id.ivLivePlayShare;
      ImageView ivLivePlayShare = ViewBindings.findChildViewById(rootView, R.id.ivLivePlayShare);
      if (ivLivePlayShare == null) {
        break missingId;
      }

      id = R.id.tvLivePlaySpeed;
      TextView tvLivePlaySpeed = ViewBindings.findChildViewById(rootView, R.id.tvLivePlaySpeed);
      if (tvLivePlaySpeed == null) {
        break missingId;
      }

      // This is the only lookup whose resource id, tv_live_title, differs in spelling from its
      // field name, tvLiveTitle.
      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, R.id.tv_live_title);
      if (tvLiveTitle == null) {
        break missingId;
      }

      return new LivePlayMaskTopBinding((ConstraintLayout) rootView, clLiveTopControl,
          ivLivePlayBack, ivLivePlayClose, ivLivePlayReport, ivLivePlayShare, tvLivePlaySpeed,
          tvLiveTitle);
    }
    // For example, if ivLivePlayReport is absent, back and close are found and id holds
    // R.id.ivLivePlayReport at the break. The thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
