/*
 * Wraps the item_view_live_unknown layout, whose root is a bare Space with no child views, so the
 * binding only exposes that root through getRoot.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welreno.zj.android.R;

public final class ItemViewLiveUnknownBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private ItemViewLiveUnknownBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewLiveUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLiveUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand when attachToParent is true; a null
    // parent with true throws in addView.
    View root = inflater.inflate(R.layout.item_view_live_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLiveUnknownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a Space.
    return new ItemViewLiveUnknownBinding((Space) rootView);
  }
}
