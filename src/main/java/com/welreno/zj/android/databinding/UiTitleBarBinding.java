/*
 * Wraps the ui_title_bar layout: a RelativeLayout root with three ImageViews and three TextViews
 * below it. Both inflate overloads end in bind, which looks up the six descendants in a fixed
 * order and builds the holder only if all are present. A single missing view makes the whole bind
 * fail, so none of the six can be removed from the layout while this holder uses it.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTitleDivide;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvRightText;

  private UiTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivRight, @NonNull ImageView ivTitleDivide,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvLeftText,
      @NonNull TextView tvRightText) {
    this.rootView = rootView;
    this.image = image;
    this.ivRight = ivRight;
    this.ivTitleDivide = ivTitleDivide;
    this.tvCenterTitle = tvCenterTitle;
    this.tvLeftText = tvLeftText;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is image, iv_right, iv_title_divide, tv_center_title, tv_left_text, tv_right_text,
    // with id set before each. If only tv_right_text is missing, five lookups succeed and the
    // message names tv_right_text.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_title_divide;
      ImageView ivTitleDivide = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleDivide == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      TextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. Any other root type gives ClassCastException.
      return new UiTitleBarBinding((RelativeLayout) rootView, image, ivRight, ivTitleDivide,
          tvCenterTitle, tvLeftText, tvRightText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
