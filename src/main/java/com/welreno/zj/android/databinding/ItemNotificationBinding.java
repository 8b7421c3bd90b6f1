/*
 * Binds the item_notification layout, a ConstraintLayout root holding a Barrier, a CircleImageView
 * avatar and four TextViews. inflate creates the tree, and bind collects the six children by id in
 * the order they appear below before building the immutable binding. The first id that cannot be
 * found ends the lookup and is reported by resource name in a NullPointerException. The Barrier is
 * required like the visible views, so a layout without it cannot be bound.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier from ConstraintLayout; bind requires it to be present just like the text and image
   * children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CircleImageView ivNotificationAvatar;

  @NonNull
  public final TextView tvNotificationMessage;

  @NonNull
  public final TextView tvNotificationMsgTime;

  @NonNull
  public final TextView tvNotificationName;

  @NonNull
  public final TextView tvRedPoint;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull CircleImageView ivNotificationAvatar, @NonNull TextView tvNotificationMessage,
      @NonNull TextView tvNotificationMsgTime, @NonNull TextView tvNotificationName,
      @NonNull TextView tvRedPoint) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivNotificationAvatar = ivNotificationAvatar;
    this.tvNotificationMessage = tvNotificationMessage;
    this.tvNotificationMsgTime = tvNotificationMsgTime;
    this.tvNotificationName = tvNotificationName;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching happens through parent.addView only when
    // attachToParent is set, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so when several views are absent
      // only the earliest one here is reported (the barrier before the avatar, and so on).
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_notification_avatar;
      CircleImageView ivNotificationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationAvatar == null) {
        break missingId;
      }

      id = R.id.tv_notification_message;
      TextView tvNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationMessage == null) {
        break missingId;
      }

      id = R.id.tv_notification_msgTime;
      TextView tvNotificationMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_notification_name;
      TextView tvNotificationName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationName == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      return new ItemNotificationBinding((ConstraintLayout) rootView, barrier, ivNotificationAvatar,
          tvNotificationMessage, tvNotificationMsgTime, tvNotificationName, tvRedPoint);
    }
    // Turns the int id into its full resource name for the message; a missing tv_red_point, for
    // example, is reported by that name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
