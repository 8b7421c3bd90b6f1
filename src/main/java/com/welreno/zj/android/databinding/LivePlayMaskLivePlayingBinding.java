/*
 * Binding for the live_play_mask_live_playing layout, which exposes no child views, only its root.
 * The inflate overloads build the tree and hand the root to bind, which wraps it as a
 * ConstraintLayout for getRoot to return.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welreno.zj.android.R;

import java.util.Objects;

public final class LivePlayMaskLivePlayingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LivePlayMaskLivePlayingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayMaskLivePlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayMaskLivePlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params, and attaching happens solely through the
    // addView below.
    View root = inflater.inflate(R.layout.live_play_mask_live_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayMaskLivePlayingBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView. With no children to
    // look up, the cast below is the only other check, and it throws ClassCastException for a root
    // of another type.
    Objects.requireNonNull(rootView, "rootView");

    return new LivePlayMaskLivePlayingBinding((ConstraintLayout) rootView);
  }
}
