/*
 * Gives typed access to the seven child views of ui_jump_drawee_head_view, a LinearLayout-rooted
 * layout holding two ImageViews, four TextViews and a CircleImageView. Both inflate overloads
 * inflate the layout detached, add it to the parent on request, and pass the root to bind. bind
 * looks each id up in order and either builds the binding or throws a NullPointerException naming
 * the first absent id.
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
import com.welreno.zj.android.view.CircleImageView;

public final class UiJumpDraweeHeadViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivSubTitle;

  @NonNull
  public final TextView mineProfileRedPoint;

  @NonNull
  public final CircleImageView sdvImg;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  private UiJumpDraweeHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivSubTitle,
      @NonNull TextView mineProfileRedPoint, @NonNull CircleImageView sdvImg,
      @NonNull TextView tvHint, @NonNull TextView tvRightText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivSubTitle = ivSubTitle;
    this.mineProfileRedPoint = mineProfileRedPoint;
    this.sdvImg = sdvImg;
    this.tvHint = tvHint;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiJumpDraweeHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so no layout params are built from the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiJumpDraweeHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the return value as the inflated root; inflate would return
    // parent if it attached.
    View root = inflater.inflate(R.layout.ui_jump_drawee_head_view, parent, false);
    // A true attachToParent with a null parent throws on addView, as parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiJumpDraweeHeadViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the failing view when the block is left by break.
    int id;
    missingId: {
      id = R.id.iv_arrow_right;
      // Lookups run in field order; the first missing id stops the rest and is the one reported.
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, R.id.iv_arrow_right);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_sub_title;
      ImageView ivSubTitle = ViewBindings.findChildViewById(rootView, R.id.iv_sub_title);
      if (ivSubTitle == null) {
        break missingId;
      }

      id = R.id.mine_profile_red_point;
      TextView mineProfileRedPoint = ViewBindings.findChildViewById(rootView, R.id.mine_profile_red_point);
      if (mineProfileRedPoint == null) {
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

      // tv_title is taken from the com.obtenia.trtc resource ids rather than this app's R. The layout
      // must carry that same id, or the lookup fails here.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, com.obtenia.trtc.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException
      // follows the successful lookups.
      return new UiJumpDraweeHeadViewBinding((LinearLayout) rootView, ivArrowRight, ivSubTitle,
          mineProfileRedPoint, sdvImg, tvHint, tvRightText, tvTitle);
    }
    // Turns the integer id into its package:type/entry name for the message, so the missing view
    // is named rather than numbered.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
