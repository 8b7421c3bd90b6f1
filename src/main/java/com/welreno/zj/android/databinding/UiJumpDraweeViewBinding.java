/*
 * Binds views that ui_jump_drawee_view inflates straight into a caller's container, so that
 * container is itself the root that getRoot returns. The only inflate overload requires a parent,
 * inflates into it with attaching, then calls bind on the parent. bind finds six ids among the
 * parent's descendants and throws naming the first one missing.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;

public final class UiJumpDraweeViewBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever container bind was given, not a node of the inflated
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final CircleImageView sdvImg;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private UiJumpDraweeViewBinding(@NonNull View rootView, @NonNull ImageView ivArrowRight,
      @NonNull CircleImageView sdvImg, @NonNull TextView tvHint, @NonNull TextView tvRightText,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.sdvImg = sdvImg;
    this.tvHint = tvHint;
    this.tvRightText = tvRightText;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiJumpDraweeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent and returns the parent, so the result
    // is not needed.
    inflater.inflate(R.layout.ui_jump_drawee_view, parent);
    // Because the parent is searched, views it already held with the same ids can be found first;
    // inflating twice into one parent binds the earlier copies.
    return bind(parent);
  }

  @NonNull
  public static UiJumpDraweeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, R.id.iv_arrow_right);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.sdv_img;
      CircleImageView sdvImg = ViewBindings.findChildViewById(rootView, R.id.sdv_img);
      if (sdvImg == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, R.id.tv_right_text);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      // tv_title comes from the com.obtenia.trtc ids, unlike the other views here.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, com.obtenia.trtc.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast here, so any View can serve as the root.
      return new UiJumpDraweeViewBinding(rootView, ivArrowRight, sdvImg, tvHint, tvRightText,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
