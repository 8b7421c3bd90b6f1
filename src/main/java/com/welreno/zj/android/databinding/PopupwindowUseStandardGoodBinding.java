/*
 * Wraps the popupwindow_use_standard_good layout and exposes only its RelativeLayout root. There
 * are no child fields, so bind does no ID lookups and only checks and casts the view it is given.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welreno.zj.android.R;

public final class PopupwindowUseStandardGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PopupwindowUseStandardGoodBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowUseStandardGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowUseStandardGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_use_standard_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowUseStandardGoodBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView". A non-null view that is not a
    // RelativeLayout throws ClassCastException on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupwindowUseStandardGoodBinding((RelativeLayout) rootView);
  }
}
