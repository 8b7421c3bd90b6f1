/*
 * Wraps the load-more footer layout, a LinearLayout root, in a holder for its ProgressBar and
 * content TextView. inflate resolves the layout through the app's own R class, while bind resolves
 * child ids through the imported R. After inflating, inflate always calls bind, so a mismatch
 * between the two shows up at once as an exception.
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

public final class ViewFootviewLoadmoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar circleProgress;

  @NonNull
  public final TextView tvContent;

  private ViewFootviewLoadmoreBinding(@NonNull LinearLayout rootView,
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
  public static ViewFootviewLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the footer root without parent LayoutParams and detached from any
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFootviewLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through com.welreno.zj.android.R. The child ids below come through
    // the imported com.obtenia.trtc.R.TrtcResIds, so both must refer to the same ids in this layout.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.view_footview_loadmore,
        parent, false);
    // This call requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFootviewLoadmoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.circle_progress;
      ProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException. Each field
      // holds a non-null child once construction is done.
      return new ViewFootviewLoadmoreBinding((LinearLayout) rootView, circleProgress, tvContent);
    }
    // id is the last value assigned before the break. A missing tv_content, for instance, yields
    // the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
