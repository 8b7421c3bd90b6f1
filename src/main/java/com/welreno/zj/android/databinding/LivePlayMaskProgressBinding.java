/*
 * Binds the live_play_mask_progress layout's play button, full-screen button, seek bar and the two
 * time labels to typed fields. The inflate overloads build the tree and pass its root to bind.
 * bind treats the root itself as the bottom control container, then finds five children in order.
 * A missing child stops bind with an exception naming the absent id, so a returned binding always
 * has every field set.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class LivePlayMaskProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and rootView are the same object, because bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout clLiveBottomControl;

  @NonNull
  public final ImageView ivLivePlay;

  @NonNull
  public final ImageView ivLivePlayFullScreen;

  @NonNull
  public final SeekBar sbLivePlayProgress;

  @NonNull
  public final TextView tvLivePlayCurrentProcessTime;

  @NonNull
  public final TextView tvLivePlayEndProcessTime;

  private LivePlayMaskProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveBottomControl, @NonNull ImageView ivLivePlay,
      @NonNull ImageView ivLivePlayFullScreen, @NonNull SeekBar sbLivePlayProgress,
      @NonNull TextView tvLivePlayCurrentProcessTime, @NonNull TextView tvLivePlayEndProcessTime) {
    this.rootView = rootView;
    this.clLiveBottomControl = clLiveBottomControl;
    this.ivLivePlay = ivLivePlay;
    this.ivLivePlayFullScreen = ivLivePlayFullScreen;
    this.sbLivePlayProgress = sbLivePlayProgress;
    this.tvLivePlayCurrentProcessTime = tvLivePlayCurrentProcessTime;
    this.tvLivePlayEndProcessTime = tvLivePlayEndProcessTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayMaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayMaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params during inflation. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_play_mask_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayMaskProgressBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so that after a break it names the missing child.
    int id;
    missingId: {
      // The root is cast, not looked up, since findChildViewById searches only below the root. A
      // root of another type throws ClassCastException here, before any lookup runs.
      ConstraintLayout clLiveBottomControl = (ConstraintLayout) rootView;

      id = R.id.ivLivePlay;
      ImageView ivLivePlay = ViewBindings.findChildViewById(rootView, R.id.ivLivePlay);
      if (ivLivePlay == null) {
        break missingId;
      }

      id = R.id.ivLivePlayFullScreen;
      ImageView ivLivePlayFullScreen = ViewBindings.findChildViewById(rootView, R.id.ivLivePlayFullScreen);
      if (ivLivePlayFullScreen == null) {
        break missingId;
      }

      id = R.id.sbLivePlayProgress;
      SeekBar sbLivePlayProgress = ViewBindings.findChildViewById(rootView, R.id.sbLivePlayProgress);
      if (sbLivePlayProgress == null) {
        break missingId;
      }

      id = R.id.tvLivePlayCurrentProcessTime;
      TextView tvLivePlayCurrentProcessTime = ViewBindings.findChildViewById(rootView, R.id.tvLivePlayCurrentProcessTime);
      if (tvLivePlayCurrentProcessTime == null) {
        break missingId;
      }

      id = R.id.tvLivePlayEndProcessTime;
      TextView tvLivePlayEndProcessTime = ViewBindings.findChildViewById(rootView, R.id.tvLivePlayEndProcessTime);
      if (tvLivePlayEndProcessTime == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The root is passed twice, once
      // as rootView and once as clLiveBottomControl.
      return new LivePlayMaskProgressBinding((ConstraintLayout) rootView, clLiveBottomControl,
          ivLivePlay, ivLivePlayFullScreen, sbLivePlayProgress, tvLivePlayCurrentProcessTime,
          tvLivePlayEndProcessTime);
    }
    // For example, if sbLivePlayProgress is missing, the two image lookups succeed and id holds
    // R.id.sbLivePlayProgress at the break. The exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
