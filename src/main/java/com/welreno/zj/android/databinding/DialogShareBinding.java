/*
 * Binds dialog_share to nine typed children, seven LinearLayouts and two TextViews, under a
 * FrameLayout root. inflate builds the tree without attaching it, adds it to a parent when asked,
 * and passes it to bind. bind looks up each id in field order and throws a NullPointerException
 * naming the first one it cannot find; otherwise it returns the binding holding all nine views.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

/**
 * The only way to get an instance is through inflate or bind, because the constructor is private.
 */
public final class DialogShareBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed FrameLayout, so bind's cast fails with ClassCastException for a
   * layout with a different root class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBitmap;

  @NonNull
  public final LinearLayout llFriends;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llQqzone;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final TextView tvBitmap;

  @NonNull
  public final TextView tvCancelShare;

  private DialogShareBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBitmap,
      @NonNull LinearLayout llFriends, @NonNull LinearLayout llLayout,
      @NonNull LinearLayout llLink, @NonNull LinearLayout llQq, @NonNull LinearLayout llQqzone,
      @NonNull LinearLayout llWeixin, @NonNull TextView tvBitmap, @NonNull TextView tvCancelShare) {
    this.rootView = rootView;
    this.llBitmap = llBitmap;
    this.llFriends = llFriends;
    this.llLayout = llLayout;
    this.llLink = llLink;
    this.llQq = llQq;
    this.llQqzone = llQqzone;
    this.llWeixin = llWeixin;
    this.tvBitmap = tvBitmap;
    this.tvCancelShare = tvCancelShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a dialog or
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent can be given without the view being added
    // twice.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Stays set to the id being tried, so after a break it identifies the missing view.
    int id;
    missingId: {
      // Lookups run in field order; if several views are missing, only the earliest one in this
      // sequence is reported.
      id = R.id.ll_bitmap;
      // Null means no descendant carries the id; a descendant of another class would instead fail
      // with ClassCastException on this assignment.
      LinearLayout llBitmap = ViewBindings.findChildViewById(rootView, id);
      if (llBitmap == null) {
        break missingId;
      }

      id = R.id.ll_friends;
      LinearLayout llFriends = ViewBindings.findChildViewById(rootView, id);
      if (llFriends == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.ll_link;
      LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_qqzone;
      LinearLayout llQqzone = ViewBindings.findChildViewById(rootView, id);
      if (llQqzone == null) {
        break missingId;
      }

      id = R.id.ll_weixin;
      LinearLayout llWeixin = ViewBindings.findChildViewById(rootView, id);
      if (llWeixin == null) {
        break missingId;
      }

      id = R.id.tv_bitmap;
      TextView tvBitmap = ViewBindings.findChildViewById(rootView, id);
      if (tvBitmap == null) {
        break missingId;
      }

      // tv_cancel_share is taken from com.obtenia.trtc.R, while every other id here comes from this
      // module's R.
      id = com.obtenia.trtc.R.id.tv_cancel_share;
      TextView tvCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelShare == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new DialogShareBinding((FrameLayout) rootView, llBitmap, llFriends, llLayout, llLink,
          llQq, llQqzone, llWeixin, tvBitmap, tvCancelShare);
    }
    // Converts the numeric id to its package:type/name form; an id the resources do not know
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
