/*
 * Wraps the ConstraintLayout root of the ydl_live_play_black layout, which has no child views to
 * bind. Both inflate overloads end in bind, which only checks the root for null and casts it.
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

public final class YdlLivePlayBlackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private YdlLivePlayBlackBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdlLivePlayBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdlLivePlayBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; it is added below only when asked, so parent must not
    // be null if attachToParent is true.
    View root = inflater.inflate(R.layout.ydl_live_play_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdlLivePlayBlackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a ConstraintLayout.
    return new YdlLivePlayBlackBinding((ConstraintLayout) rootView);
  }
}
