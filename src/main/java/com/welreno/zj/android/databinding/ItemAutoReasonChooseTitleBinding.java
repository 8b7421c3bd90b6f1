/*
 * Binds a layout whose LinearLayout root holds one required title TextView. inflate creates the
 * tree and may attach it, then bind checks that the title exists and wraps the root and the title
 * together.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

/**
 * The layout comes from this app's R, while the title id comes from the imported com.obtenia.trtc.R.
 */
public final class ItemAutoReasonChooseTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemAutoReasonChooseTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoReasonChooseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoReasonChooseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is fully qualified because the imported R in this file is com.obtenia.trtc.R.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.item_auto_reason_choose_title, parent, false);
    if (attachToParent) {
      // The root is added before bind, so a missing title still leaves it inside parent. A null
      // parent with attachToParent set to true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoReasonChooseTitleBinding bind(@NonNull View rootView) {
    // With only one view there is no labelled block: the id is used directly in both the lookup
    // and the error message.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a root that is not a LinearLayout but has a title
    // present throws ClassCastException here.
    return new ItemAutoReasonChooseTitleBinding((LinearLayout) rootView, tvTitle);
  }
}
