/*
 * Binds the item_view_live_chat_coupon layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up eight children by id in a fixed order. Only when every
 * one is found does bind store them, with the ConstraintLayout root, in a new instance. All fields
 * are final and set once in the private constructor, so a binding never changes after creation.
 * The first absent id ends the lookup and is reported by resource name in a NullPointerException.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ItemViewLiveChatCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGetCouponDone;

  @NonNull
  public final Guideline line;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so the only way to get an instance is bind, which passes none of these arguments as
   * null.
   */
  private ItemViewLiveChatCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGetCouponDone, @NonNull Guideline line, @NonNull TextView tvCouponName,
      @NonNull TextView tvCouponTime, @NonNull TextView tvDesc, @NonNull TextView tvGet,
      @NonNull TextView tvPrice, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivGetCouponDone = ivGetCouponDone;
    this.line = line;
    this.tvCouponName = tvCouponName;
    this.tvCouponTime = tvCouponTime;
    this.tvDesc = tvDesc;
    this.tvGet = tvGet;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewLiveChatCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no layout params for the root; it only gets them
    // once something later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLiveChatCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params from it;
    // attaching is always left false in this call and done by hand below.
    View root = inflater.inflate(R.layout.item_view_live_chat_coupon, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLiveChatCouponBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.ivGetCouponDone;
      ImageView ivGetCouponDone = ViewBindings.findChildViewById(rootView, id);
      if (ivGetCouponDone == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvCouponName;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tvCouponTime;
      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast comes after all eight lookups, so a missing child is reported before a root of
      // the wrong type would raise ClassCastException.
      return new ItemViewLiveChatCouponBinding((ConstraintLayout) rootView, ivGetCouponDone, line,
          tvCouponName, tvCouponTime, tvDesc, tvGet, tvPrice, tvUnit);
    }
    // Example: if ivGetCouponDone, line and tvCouponName are found but tvCouponTime is not, id
    // still holds R.id.tvCouponTime. The message names that view, and the remaining four are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
