/*
 * Wraps the activity_modify_avatar layout in an object with typed fields for its ConstraintLayout
 * root and six required children: two ImageViews, a TitleBar and three TextViews. inflate builds
 * the layout and passes its root to bind. bind fetches the six children in a fixed order and
 * throws on the first one missing. An instance therefore always has all six fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityModifyAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final TitleBar tipBar;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Private, so the only path to an instance runs through bind's checks.
   */
  private ActivityModifyAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivWarn, @NonNull TitleBar tipBar,
      @NonNull TextView tvModify, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivWarn = ivWarn;
    this.tipBar = tipBar;
    this.tvModify = tvModify;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only provides layout params, and it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to it. For example, if iv_avatar, iv_warn
    // and tip_bar are found but tv_modify is not, the later tv_tip1 and tv_tip2 lookups never run
    // and the message names tv_modify.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.tip_bar;
      TitleBar tipBar = ViewBindings.findChildViewById(rootView, id);
      if (tipBar == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the root must be a ConstraintLayout
      // or the cast throws.
      return new ActivityModifyAvatarBinding((ConstraintLayout) rootView, ivAvatar, ivWarn, tipBar,
          tvModify, tvTip1, tvTip2);
    }
    // getResourceName turns the failed integer id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
