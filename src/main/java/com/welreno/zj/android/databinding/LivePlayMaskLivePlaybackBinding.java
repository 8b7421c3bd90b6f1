/*
 * Binds the views of the live_play_mask_live_playback layout to typed fields, so callers can reach
 * them without their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child in a fixed order and builds an immutable binding from
 * them. If any child is absent, bind throws instead of returning a partial binding, and the
 * message names the missing resource.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class LivePlayMaskLivePlaybackBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. getRoot returns it, and bind stores the same object in
   * clLivePlayParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier baCenterBottom;

  @NonNull
  public final Barrier baCenterTop;

  /**
   * bind does not find this by a child lookup. It holds the root view itself, cast, so it is the
   * very object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clLivePlayParent;

  @NonNull
  public final TextView tvLivePlayMaskContent;

  @NonNull
  public final Button tvLivePlayMaskOperate;

  @NonNull
  public final TextView tvLivePlayMaskStart;

  @NonNull
  public final TextView tvLivePlayMaskTips;

  private LivePlayMaskLivePlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier baCenterBottom, @NonNull Barrier baCenterTop,
      @NonNull ConstraintLayout clLivePlayParent, @NonNull TextView tvLivePlayMaskContent,
      @NonNull Button tvLivePlayMaskOperate, @NonNull TextView tvLivePlayMaskStart,
      @NonNull TextView tvLivePlayMaskTips) {
    this.rootView = rootView;
    this.baCenterBottom = baCenterBottom;
    this.baCenterTop = baCenterTop;
    this.clLivePlayParent = clLivePlayParent;
    this.tvLivePlayMaskContent = tvLivePlayMaskContent;
    this.tvLivePlayMaskOperate = tvLivePlayMaskOperate;
    this.tvLivePlayMaskStart = tvLivePlayMaskStart;
    this.tvLivePlayMaskTips = tvLivePlayMaskTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayMaskLivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayMaskLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and the
    // explicit addView below does any attaching. If attachToParent is true and parent is null, the
    // call fails at addView.
    View root = inflater.inflate(R.layout.live_play_mask_live_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayMaskLivePlaybackBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the child that could
    // not be found.
    int id;
    // Every failed lookup breaks out of this labeled block. Success returns from inside it, so the
    // code after the block runs only on failure.
    missingId: {
      id = R.id.baCenterBottom;
      Barrier baCenterBottom = ViewBindings.findChildViewById(rootView, R.id.baCenterBottom);
      if (baCenterBottom == null) {
        break missingId;
      }

      id = R.id.baCenterTop;
      Barrier baCenterTop = ViewBindings.findChildViewById(rootView, R.id.baCenterTop);
      if (baCenterTop == null) {
        break missingId;
      }

      // The root is cast rather than found, because findChildViewById only searches below the
      // root. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clLivePlayParent = (ConstraintLayout) rootView;

      id = R.id.tvLivePlayMaskContent;
      TextView tvLivePlayMaskContent = ViewBindings.findChildViewById(rootView, R.id.tvLivePlayMaskContent);
      if (tvLivePlayMaskContent == null) {
        break missingId;
      }

      id = R.id.tvLivePlayMaskOperate;
      Button tvLivePlayMaskOperate = ViewBindings.findChildViewById(rootView, R.id.tvLivePlayMaskOperate);
      if (tvLivePlayMaskOperate == null) {
        break missingId;
      }

      id = R.id.tvLivePlayMaskStart;
      TextView tvLivePlayMaskStart = ViewBindings.findChildViewById(rootView, R.id.tvLivePlayMaskStart);
      if (tvLivePlayMaskStart == null) {
        break missingId;
      }

      id = R.id.tvLivePlayMaskTips;
      TextView tvLivePlayMaskTips = ViewBindings.findChildViewById(rootView, R.id.tvLivePlayMaskTips);
      if (tvLivePlayMaskTips == null) {
        break missingId;
      }

      // This line is reached only when all six child lookups returned non-null views.
      return new LivePlayMaskLivePlaybackBinding((ConstraintLayout) rootView, baCenterBottom,
          baCenterTop, clLivePlayParent, tvLivePlayMaskContent, tvLivePlayMaskOperate,
          tvLivePlayMaskStart, tvLivePlayMaskTips);
    }
    // For example, if tvLivePlayMaskStart is absent, the first four lookups succeed and id was
    // last set to R.id.tvLivePlayMaskStart. The exception message then ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
