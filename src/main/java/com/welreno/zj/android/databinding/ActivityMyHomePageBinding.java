/*
 * Wraps the activity_my_home_page layout in an object holding its ConstraintLayout root and four
 * required children: a LinearLayout, a PtrFrameLayout, a TextView and a ProgressWebView. inflate
 * builds the layout and hands its root to bind. bind finds each child by id and throws, naming the
 * id, on the first one missing. The child ids come from R classes other than the app's own.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.media.R;
import com.welreno.zj.android.view.ProgressWebView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class ActivityMyHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final PtrFrameLayout pflRefresh;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final ProgressWebView webview;

  private ActivityMyHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBottomBar, @NonNull PtrFrameLayout pflRefresh,
      @NonNull TextView tvShare, @NonNull ProgressWebView webview) {
    this.rootView = rootView;
    this.llBottomBar = llBottomBar;
    this.pflRefresh = pflRefresh;
    this.tvShare = tvShare;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R in this file refers to com.obtenia.media.R, so the layout id is written with its full package.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.activity_my_home_page, parent,
        false);
    // The inflater was told not to attach, so the root is added here, and only when asked; parent
    // must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyHomePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order is ll_bottom_bar, pfl_refresh, tv_share, webview, and any break leaves id set to
      // the lookup that returned null.
      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.pfl_refresh;
      PtrFrameLayout pflRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pflRefresh == null) {
        break missingId;
      }

      // tv_share's id is read from an R class in yet another package rather than the imported one.
      id = com.obtenia.trtc.R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.webview;
      ProgressWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMyHomePageBinding((ConstraintLayout) rootView, llBottomBar, pflRefresh,
          tvShare, webview);
    }
    // getResourceName resolves the failed id against the root's resources to name it in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
