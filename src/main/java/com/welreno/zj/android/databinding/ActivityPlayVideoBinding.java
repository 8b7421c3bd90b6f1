/*
 * Wraps the video layout: a RelativeLayout root that also serves as rlContainer, and a VideoView
 * found by id. inflate hands the inflated root to bind. bind casts the root, looks up videoView,
 * and throws naming that id if it is absent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ActivityPlayVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as the private rootView, so getRoot and rlContainer return one view.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final VideoView videoView;

  private ActivityPlayVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContainer, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only. Attaching afterwards keeps the returned view as
    // the root that bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoBinding bind(@NonNull View rootView) {
    // The root layout itself is the container.
    RelativeLayout rlContainer = (RelativeLayout) rootView;

    // The cast above runs before any lookup, so a root of another class fails with
    // ClassCastException even when the VideoView is present.
    int id;
    missingId: {
      id = R.id.videoView;
      // The only lookup in bind, so a failure always reports videoView.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as rlContainer.
      return new ActivityPlayVideoBinding((RelativeLayout) rootView, rlContainer, videoView);
    }
    // Resolves the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
