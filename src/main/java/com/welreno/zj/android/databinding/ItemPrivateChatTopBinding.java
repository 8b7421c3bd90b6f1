/*
 * Binds the item_private_chat_top layout, a ConstraintLayout root with an avatar, a recommend tag
 * image, a name text and a red point text. It looks up some of the same ids as the private chat
 * item, but only these four, so this layout needs none of the message, time or risk views. inflate
 * creates the tree and passes it to bind, which throws on the first absent child and otherwise
 * returns a binding whose fields are set once.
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
import com.welreno.zj.android.view.CircleImageView;

public final class ItemPrivateChatTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivPrivateChatAvatar;

  @NonNull
  public final ImageView ivPrivateChatRecommendTag;

  @NonNull
  public final TextView tvPrivateChatName;

  @NonNull
  public final TextView tvRedPoint;

  private ItemPrivateChatTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivPrivateChatAvatar,
      @NonNull ImageView ivPrivateChatRecommendTag, @NonNull TextView tvPrivateChatName,
      @NonNull TextView tvRedPoint) {
    this.rootView = rootView;
    this.ivPrivateChatAvatar = ivPrivateChatAvatar;
    this.ivPrivateChatRecommendTag = ivPrivateChatRecommendTag;
    this.tvPrivateChatName = tvPrivateChatName;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateChatTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, so no layout params from a
    // container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivateChatTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and is added to parent below only if attachToParent is
    // true; passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_private_chat_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivateChatTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing: the avatar is
      // checked first and tv_red_point last.
      id = R.id.iv_private_chat_avatar;
      CircleImageView ivPrivateChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateChatAvatar == null) {
        break missingId;
      }

      id = R.id.iv_private_chat_recommend_tag;
      ImageView ivPrivateChatRecommendTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateChatRecommendTag == null) {
        break missingId;
      }

      id = R.id.tv_private_chat_name;
      TextView tvPrivateChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateChatName == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      return new ItemPrivateChatTopBinding((ConstraintLayout) rootView, ivPrivateChatAvatar,
          ivPrivateChatRecommendTag, tvPrivateChatName, tvRedPoint);
    }
    // Only reached after a break, with id set to the failing lookup's constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
