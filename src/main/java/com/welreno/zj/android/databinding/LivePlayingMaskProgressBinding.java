/*
 * Binds the live_playing_mask_progress layout's forward and rewind buttons to typed fields. The
 * inflate overloads create the tree and pass its root to bind. bind finds the two children in
 * order and wraps them with the root; if either is absent, it throws with that id's resource name.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class LivePlayingMaskProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayForward;

  @NonNull
  public final ImageView ivPlayRewind;

  private LivePlayingMaskProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayForward, @NonNull ImageView ivPlayRewind) {
    this.rootView = rootView;
    this.ivPlayForward = ivPlayForward;
    this.ivPlayRewind = ivPlayRewind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayingMaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayingMaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params, and the addView below is the only place the
    // root gets attached.
    View root = inflater.inflate(R.layout.live_playing_mask_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayingMaskProgressBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing child.
    int id;
    missingId: {
      // The forward lookup runs first. If both views are missing, the message names ivPlayForward
      // and ivPlayRewind is never searched for.
      id = R.id.ivPlayForward;
      ImageView ivPlayForward = ViewBindings.findChildViewById(rootView, R.id.ivPlayForward);
      if (ivPlayForward == null) {
        break missingId;
      }

      id = R.id.ivPlayRewind;
      ImageView ivPlayRewind = ViewBindings.findChildViewById(rootView, R.id.ivPlayRewind);
      if (ivPlayRewind == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed. A non-ConstraintLayout root
      // therefore throws ClassCastException here rather than earlier.
      return new LivePlayingMaskProgressBinding((ConstraintLayout) rootView, ivPlayForward,
          ivPlayRewind);
    }
    // For example, if only ivPlayRewind is missing, id holds R.id.ivPlayRewind at the break, and
    // the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
