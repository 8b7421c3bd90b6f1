/*
 * Wraps a layout whose root is a ConstraintLayout and exposes its three TextView children as typed
 * public fields, so callers do not need findViewById. Callers get an instance from inflate, which
 * builds the layout and then delegates to bind, or from bind on a view tree they already hold.
 * bind is the only caller of the private constructor, so an instance exists only when all three
 * views were found. A missing child makes bind throw rather than return a partial binding.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

/**
 * 抢单详情
 */
public final class ActivityGrabOrderDetailItemBinding implements ViewBinding {
  /**
   * getRoot returns this view, and the cast in bind means the layout's top-level view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView qsContent;

  @NonNull
  public final TextView qsCount;

  @NonNull
  public final TextView qsName;

  private ActivityGrabOrderDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView qsContent, @NonNull TextView qsCount, @NonNull TextView qsName) {
    this.rootView = rootView;
    this.qsContent = qsContent;
    this.qsCount = qsCount;
    this.qsName = qsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrabOrderDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrabOrderDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so the view handed to
    // bind is the inflated root itself; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_grab_order_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrabOrderDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id holding the first view not found. For
    // example, if qs_count is missing, id is R.id.qs_count and qs_name is never searched.
    missingId: {
      id = R.id.qs_content;
      TextView qsContent = ViewBindings.findChildViewById(rootView, R.id.qs_content);
      if (qsContent == null) {
        break missingId;
      }

      id = R.id.qs_count;
      TextView qsCount = ViewBindings.findChildViewById(rootView, R.id.qs_count);
      if (qsCount == null) {
        break missingId;
      }

      id = R.id.qs_name;
      TextView qsName = ViewBindings.findChildViewById(rootView, R.id.qs_name);
      if (qsName == null) {
        break missingId;
      }

      return new ActivityGrabOrderDetailItemBinding((ConstraintLayout) rootView, qsContent,
          qsCount, qsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
