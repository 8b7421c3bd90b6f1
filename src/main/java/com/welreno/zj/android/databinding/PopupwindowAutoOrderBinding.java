/*
 * Holds typed references to the views of the popupwindow_auto_order layout, so callers use fields
 * instead of repeated ID lookups. Both inflate overloads produce a root view and pass it to bind.
 * bind finds each required child by ID, builds the instance, and throws as soon as one is absent,
 * so a returned instance never has a null field. The fields are final and set only in the private
 * constructor, so instances come only from inflate or bind.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class PopupwindowAutoOrderBinding implements ViewBinding {
  /**
   * The very view given to bind, cast to LinearLayout; getRoot returns it, and every public field
   * below is found somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attrCombine;

  /**
   * This field, cateNameRight, targetLeft and tellLeft are typed as plain View, so only View
   * methods are available on them without a cast.
   */
  @NonNull
  public final View attrCombineRight;

  @NonNull
  public final ImageView canClose;

  @NonNull
  public final TextView cateName;

  @NonNull
  public final View cateNameRight;

  @NonNull
  public final TextView collectUserAppeal;

  @NonNull
  public final TextView collectUserPurpose;

  @NonNull
  public final TextView confirmReceipt;

  @NonNull
  public final TextView consultTime;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final TextView makingTime;

  @NonNull
  public final TextView makingTimeLeft;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView reject;

  @NonNull
  public final View targetLeft;

  @NonNull
  public final View tellLeft;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topHint;

  /**
   * Does no checking of its own; bind has already rejected any missing view before calling it.
   */
  private PopupwindowAutoOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView attrCombine,
      @NonNull View attrCombineRight, @NonNull ImageView canClose, @NonNull TextView cateName,
      @NonNull View cateNameRight, @NonNull TextView collectUserAppeal,
      @NonNull TextView collectUserPurpose, @NonNull TextView confirmReceipt,
      @NonNull TextView consultTime, @NonNull TextView countDown, @NonNull TextView makingTime,
      @NonNull TextView makingTimeLeft, @NonNull TextView price, @NonNull TextView productName,
      @NonNull TextView reject, @NonNull View targetLeft, @NonNull View tellLeft,
      @NonNull TextView title, @NonNull LinearLayout topHint) {
    this.rootView = rootView;
    this.attrCombine = attrCombine;
    this.attrCombineRight = attrCombineRight;
    this.canClose = canClose;
    this.cateName = cateName;
    this.cateNameRight = cateNameRight;
    this.collectUserAppeal = collectUserAppeal;
    this.collectUserPurpose = collectUserPurpose;
    this.confirmReceipt = confirmReceipt;
    this.consultTime = consultTime;
    this.countDown = countDown;
    this.makingTime = makingTime;
    this.makingTimeLeft = makingTimeLeft;
    this.price = price;
    this.productName = productName;
    this.reject = reject;
    this.targetLeft = targetLeft;
    this.tellLeft = tellLeft;
    this.title = title;
    this.topHint = topHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowAutoOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives the root no layout params from a container and leaves it
    // unattached, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowAutoOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which is what bind needs. The parent is still passed so the root gets
    // layout params that suit it. When attachToParent is true, parent must be non-null, because it
    // is dereferenced next.
    View root = inflater.inflate(R.layout.popupwindow_auto_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowAutoOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was not found. Lookups run in field order, so if several views are absent,
    // only the first is reported.
    missingId: {
      id = R.id.attrCombine;
      // findChildViewById is generic, so this assignment casts to TextView; a view of another type
      // under this ID fails with ClassCastException rather than the missing-view error.
      TextView attrCombine = ViewBindings.findChildViewById(rootView, id);
      if (attrCombine == null) {
        break missingId;
      }

      id = R.id.attrCombine_right;
      View attrCombineRight = ViewBindings.findChildViewById(rootView, id);
      if (attrCombineRight == null) {
        break missingId;
      }

      id = R.id.canClose;
      ImageView canClose = ViewBindings.findChildViewById(rootView, id);
      if (canClose == null) {
        break missingId;
      }

      id = R.id.cateName;
      TextView cateName = ViewBindings.findChildViewById(rootView, id);
      if (cateName == null) {
        break missingId;
      }

      id = R.id.cateName_right;
      View cateNameRight = ViewBindings.findChildViewById(rootView, id);
      if (cateNameRight == null) {
        break missingId;
      }

      id = R.id.collectUserAppeal;
      TextView collectUserAppeal = ViewBindings.findChildViewById(rootView, id);
      if (collectUserAppeal == null) {
        break missingId;
      }

      id = R.id.collectUserPurpose;
      TextView collectUserPurpose = ViewBindings.findChildViewById(rootView, id);
      if (collectUserPurpose == null) {
        break missingId;
      }

      id = R.id.confirmReceipt;
      TextView confirmReceipt = ViewBindings.findChildViewById(rootView, id);
      if (confirmReceipt == null) {
        break missingId;
      }

      id = R.id.consultTime;
      TextView consultTime = ViewBindings.findChildViewById(rootView, id);
      if (consultTime == null) {
        break missingId;
      }

      id = R.id.countDown;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.makingTime;
      TextView makingTime = ViewBindings.findChildViewById(rootView, id);
      if (makingTime == null) {
        break missingId;
      }

      id = R.id.making_time_left;
      TextView makingTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (makingTimeLeft == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.reject;
      TextView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.target_left;
      View targetLeft = ViewBindings.findChildViewById(rootView, id);
      if (targetLeft == null) {
        break missingId;
      }

      id = R.id.tell_left;
      View tellLeft = ViewBindings.findChildViewById(rootView, id);
      if (tellLeft == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topHint;
      LinearLayout topHint = ViewBindings.findChildViewById(rootView, id);
      if (topHint == null) {
        break missingId;
      }

      // The root is cast only after all nineteen children were found; a layout whose root is not a
      // LinearLayout throws ClassCastException here.
      return new PopupwindowAutoOrderBinding((LinearLayout) rootView, attrCombine, attrCombineRight,
          canClose, cateName, cateNameRight, collectUserAppeal, collectUserPurpose, confirmReceipt,
          consultTime, countDown, makingTime, makingTimeLeft, price, productName, reject,
          targetLeft, tellLeft, title, topHint);
    }
    // For example, if every view through makingTime is found but making_time_left is not, id
    // equals R.id.making_time_left. getResourceName then gives the full name in
    // package:id/making_time_left form, and that becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
