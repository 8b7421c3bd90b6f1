/*
 * Wraps the page widget layout, a ConstraintLayout root, in a holder for two ImageViews. The
 * inflate overloads build the tree and call bind. bind confirms both ImageViews exist before it
 * builds the holder.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ViewPageWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdvertiseWidget;

  @NonNull
  public final ImageView ivWidgetClose;

  private ViewPageWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdvertiseWidget, @NonNull ImageView ivWidgetClose) {
    this.rootView = rootView;
    this.ivAdvertiseWidget = ivAdvertiseWidget;
    this.ivWidgetClose = ivWidgetClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the widget root has no parent LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_page_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // iv_advertise_widget is looked up first. If both images are missing, the exception names
      // this id rather than iv_widget_close.
      id = R.id.iv_advertise_widget;
      ImageView ivAdvertiseWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertiseWidget == null) {
        break missingId;
      }

      id = R.id.iv_widget_close;
      ImageView ivWidgetClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetClose == null) {
        break missingId;
      }

      // Both images were found. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new ViewPageWidgetBinding((ConstraintLayout) rootView, ivAdvertiseWidget,
          ivWidgetClose);
    }
    // id is the failed lookup. For a missing iv_widget_close, the message ends with that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
