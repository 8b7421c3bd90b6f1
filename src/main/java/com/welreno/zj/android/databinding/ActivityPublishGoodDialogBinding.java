/*
 * Binds the views of the activity_publish_good_dialog layout, whose root is a ConstraintLayout, to
 * typed final fields. Both inflate overloads end in bind, which may also be called directly on a
 * root that is already inflated. bind looks up each of the seven child views by id before it calls
 * the private constructor, so an instance either has every field set or is never created.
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

import com.welreno.zj.android.R;

public final class ActivityPublishGoodDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llCloseDialog;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceGuide;

  @NonNull
  public final TextView tvGoodTitle;

  @NonNull
  public final TextView tvOk;

  private ActivityPublishGoodDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull View line, @NonNull LinearLayout llCloseDialog,
      @NonNull TextView price, @NonNull LinearLayout priceGuide, @NonNull TextView tvGoodTitle,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.content = content;
    this.line = line;
    this.llCloseDialog = llCloseDialog;
    this.price = price;
    this.priceGuide = priceGuide;
    this.tvGoodTitle = tvGoodTitle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishGoodDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishGoodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below, so bind receives the
    // layout's own root rather than the parent; a non-null parent still lets the inflater build
    // layout params for that root.
    View root = inflater.inflate(R.layout.activity_publish_good_dialog, parent, false);
    // With attachToParent true, parent must be non-null, or addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishGoodDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and the block is left,
    // id still holds the missing view's id; only the first absent id in this order is reported.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_close_dialog;
      LinearLayout llCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (llCloseDialog == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceGuide;
      LinearLayout priceGuide = ViewBindings.findChildViewById(rootView, id);
      if (priceGuide == null) {
        break missingId;
      }

      id = R.id.tv_good_title;
      TextView tvGoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodTitle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ActivityPublishGoodDialogBinding((ConstraintLayout) rootView, content, line,
          llCloseDialog, price, priceGuide, tvGoodTitle, tvOk);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
