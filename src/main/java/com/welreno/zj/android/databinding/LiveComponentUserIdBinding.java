/*
 * Binds the live_component_user_id layout, whose root is itself a DynamicWatermarkView. No child
 * lookup is done, so rootView and waterMark both refer to that one root object.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welreno.zj.android.R;
import com.welreno.zj.android.live.view.DynamicWatermarkView;

public final class LiveComponentUserIdBinding implements ViewBinding {
  @NonNull
  private final DynamicWatermarkView rootView;

  /**
   * Same instance as rootView, given a public name so callers can reach it as a watermark view.
   */
  @NonNull
  public final DynamicWatermarkView waterMark;

  private LiveComponentUserIdBinding(@NonNull DynamicWatermarkView rootView,
      @NonNull DynamicWatermarkView waterMark) {
    this.rootView = rootView;
    this.waterMark = waterMark;
  }

  @Override
  @NonNull
  public DynamicWatermarkView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveComponentUserIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveComponentUserIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_component_user_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveComponentUserIdBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null would not throw, and a null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a DynamicWatermarkView.
    DynamicWatermarkView waterMark = (DynamicWatermarkView) rootView;

    return new LiveComponentUserIdBinding((DynamicWatermarkView) rootView, waterMark);
  }
}
