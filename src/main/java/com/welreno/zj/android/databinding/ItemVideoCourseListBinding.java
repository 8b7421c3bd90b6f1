/*
 * Binds the item_video_course_list layout, rooted at a LinearLayout, and exposes an ImageView, a
 * VoicePlayingIcon, a nested LinearLayout and two TextViews as final fields. inflate creates the
 * view tree and forwards its root to bind. bind looks up the five ids in order and builds the
 * binding only if all are found; otherwise it throws a NullPointerException named after the first
 * missing id. The view under iv_video_play is held as the app's own VoicePlayingIcon type, so the
 * layout must declare that type for it.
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
import com.welreno.zj.android.course.widget.VoicePlayingIcon;

public final class ItemVideoCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourseStatus;

  @NonNull
  public final VoicePlayingIcon ivVideoPlay;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvSequence;

  private ItemVideoCourseListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCourseStatus, @NonNull VoicePlayingIcon ivVideoPlay,
      @NonNull LinearLayout llTitle, @NonNull TextView tvCourseTitle, @NonNull TextView tvSequence) {
    this.rootView = rootView;
    this.ivCourseStatus = ivCourseStatus;
    this.ivVideoPlay = ivVideoPlay;
    this.llTitle = llTitle;
    this.tvCourseTitle = tvCourseTitle;
    this.tvSequence = tvSequence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching the view; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_video_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCourseListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_course_status;
      ImageView ivCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseStatus == null) {
        break missingId;
      }

      // The result of findChildViewById is cast to the declared type, so a view under
      // iv_video_play that is not a VoicePlayingIcon throws ClassCastException here instead of
      // taking the missing-view path.
      id = R.id.iv_video_play;
      VoicePlayingIcon ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_sequence;
      TextView tvSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvSequence == null) {
        break missingId;
      }

      return new ItemVideoCourseListBinding((LinearLayout) rootView, ivCourseStatus, ivVideoPlay,
          llTitle, tvCourseTitle, tvSequence);
    }
    // Only the first missing id is named; e.g. if ll_title and tv_sequence are both absent, the
    // message names ll_title because the search stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
