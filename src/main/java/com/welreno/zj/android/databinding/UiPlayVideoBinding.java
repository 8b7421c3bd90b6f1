/*
 * Binds the ui_play_video layout, whose FrameLayout root also serves as flContainer. The other
 * fields are a play icon ImageView, a FixRatioImageView cover and a VideoView. inflate creates the
 * tree and delegates to bind, which looks up the three children in order. A missing child makes
 * bind throw a NullPointerException that names it. rootView and flContainer end up as the same
 * object.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.FixRatioImageView;

public final class UiPlayVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final FixRatioImageView ivVideoCover;

  @NonNull
  public final VideoView videoView;

  private UiPlayVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivPlayIcon, @NonNull FixRatioImageView ivVideoCover,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivPlayIcon = ivPlayIcon;
    this.ivVideoCover = ivVideoCover;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no parent layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the FrameLayout root, and not the parent, comes back for bind.
    // Attaching happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPlayVideoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    missingId: {
      // flContainer is the root itself, taken by cast and not by search, so it can never be
      // reported missing. A root of another type throws ClassCastException here.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      // The found view must actually be a FixRatioImageView; a view of another class with this id
      // throws ClassCastException at assignment.
      FixRatioImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new UiPlayVideoBinding((FrameLayout) rootView, flContainer, ivPlayIcon, ivVideoCover,
          videoView);
    }
    // For example, if iv_play_icon is present but iv_video_cover is absent, id is
    // R.id.iv_video_cover here and videoView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
