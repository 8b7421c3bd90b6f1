/*
 * Binds the ui_preview_view layout, a RelativeLayout root with one required ImageView, ivPrevicw.
 * inflate creates the views and passes the root to bind. bind returns the binding only if that
 * child exists, and otherwise throws a NullPointerException naming it.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiPreviewViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPrevicw;

  private UiPreviewViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPrevicw) {
    this.rootView = rootView;
    this.ivPrevicw = ivPrevicw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against one, and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root for bind rather than the parent. The optional
    // attach requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPreviewViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.iv_previcw;
      ImageView ivPrevicw = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevicw == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new UiPreviewViewBinding((RelativeLayout) rootView, ivPrevicw);
    }
    // Only one id is ever tried, so whenever this line runs the message names iv_previcw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
