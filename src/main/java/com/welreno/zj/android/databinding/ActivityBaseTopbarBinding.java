/*
 * Binds the three views of the activity_base_topbar layout: a container FrameLayout, a TitleBar
 * and a status-bar view. inflate creates the layout and passes it to bind. bind fetches each id in
 * turn and either returns the binding or throws a NullPointerException naming the first absent id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityBaseTopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseContainerLayout;

  @NonNull
  public final TitleBar baseTopBar;

  /**
   * Typed as plain View, so callers get only the View API for it, such as its layout params and
   * visibility, without a cast.
   */
  @NonNull
  public final View statusBarView;

  private ActivityBaseTopbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseContainerLayout, @NonNull TitleBar baseTopBar,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.baseContainerLayout = baseContainerLayout;
    this.baseTopBar = baseTopBar;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by hand only when asked, in which case parent
    // must be non-null. Passing parent still lets the inflater derive layout params from it.
    View root = inflater.inflate(R.layout.activity_base_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTopbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The lookup order decides which id is reported. If both the container and the title bar are
    // absent, only base_container_layout is named, because the search stops there.
    missingId: {
      id = R.id.base_container_layout;
      FrameLayout baseContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseContainerLayout == null) {
        break missingId;
      }

      id = R.id.base_top_bar;
      TitleBar baseTopBar = ViewBindings.findChildViewById(rootView, id);
      if (baseTopBar == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three views were found, so a wrongly typed
      // root shows up as ClassCastException rather than the missing-view message.
      return new ActivityBaseTopbarBinding((LinearLayout) rootView, baseContainerLayout, baseTopBar,
          statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
