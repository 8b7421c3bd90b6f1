/*
 * Gives typed access to a ProgressBar and a TextView in the ui_load_more_footer layout, whose root
 * is a LinearLayout. Both inflate overloads inflate the layout detached, add it to the parent when
 * asked, and call bind. bind looks up the two ids in order and throws naming the first one
 * missing.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

/**
 * The imported R is com.obtenia.trtc.R, so both view ids resolve from that package. The layout itself
 * belongs to this app.
 */
public final class UiLoadMoreFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar circleProgress;

  @NonNull
  public final TextView tvContent;

  private UiLoadMoreFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar circleProgress, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes produce no layout params until a container
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the imported R belongs to the other package, while the layout id is
    // taken from this app's R.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.ui_load_more_footer, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLoadMoreFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle_progress;
      ProgressBar circleProgress = ViewBindings.findChildViewById(rootView, R.id.circle_progress);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new UiLoadMoreFooterBinding((LinearLayout) rootView, circleProgress, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
