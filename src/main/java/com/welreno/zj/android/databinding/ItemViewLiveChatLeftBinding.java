/*
 * Binds the item_view_live_chat_left layout. inflate builds the tree, and bind fills the fields,
 * using the root itself as clChatMsgParent and looking up six children by id. All six must be
 * present, or bind throws a NullPointerException naming the first missing id. rootView and
 * clChatMsgParent end up as the same object, exposed once privately via getRoot and once as a
 * public field.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;

public final class ItemViewLiveChatLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChatMsgParent;

  @NonNull
  public final FrameLayout flReferLayoutContainer;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  /**
   * Receives the root twice, as rootView and as clChatMsgParent; both point to the same view.
   */
  private ItemViewLiveChatLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChatMsgParent, @NonNull FrameLayout flReferLayoutContainer,
      @NonNull CircleImageView ivAvatar, @NonNull FrameLayout layoutContainer,
      @NonNull TextView tvName, @NonNull TextView tvTag, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clChatMsgParent = clChatMsgParent;
    this.flReferLayoutContainer = flReferLayoutContainer;
    this.ivAvatar = ivAvatar;
    this.layoutContainer = layoutContainer;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewLiveChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLiveChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by the addView below when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_live_chat_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLiveChatLeftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // The root is taken as clChatMsgParent instead of being searched for, so this cast runs
      // first and throws ClassCastException before any lookup if the root is not a
      // ConstraintLayout.
      ConstraintLayout clChatMsgParent = (ConstraintLayout) rootView;

      // The lookups run in a fixed order; when several views are missing, only the first in this
      // order is reported.
      id = R.id.fl_refer_layoutContainer;
      FrameLayout flReferLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flReferLayoutContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemViewLiveChatLeftBinding((ConstraintLayout) rootView, clChatMsgParent,
          flReferLayoutContainer, ivAvatar, layoutContainer, tvName, tvTag, tvTime);
    }
    // Example: with fl_refer_layoutContainer and ivAvatar found but layoutContainer absent, id
    // holds R.id.layoutContainer and the message names it; tvName, tvTag and tvTime are not looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
