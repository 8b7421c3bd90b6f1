/*
 * Gives typed access to item_interact: a ConstraintLayout root with one avatar image and five
 * TextViews, all required. inflate creates the view tree and may attach it to a parent. bind,
 * which can also be used on its own, looks up the six children in order and either builds the
 * binding or throws with the first missing id. Code that holds a binding can use every field
 * without null checks.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;

public final class ItemInteractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivInteractAvatar;

  @NonNull
  public final TextView tvInteractContent;

  @NonNull
  public final TextView tvInteractMsgTime;

  @NonNull
  public final TextView tvInteractName;

  @NonNull
  public final TextView tvInteractRedPoint;

  @NonNull
  public final TextView tvInteractRemark;

  /**
   * Reached only from bind, after all six lookups have succeeded.
   */
  private ItemInteractBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivInteractAvatar, @NonNull TextView tvInteractContent,
      @NonNull TextView tvInteractMsgTime, @NonNull TextView tvInteractName,
      @NonNull TextView tvInteractRedPoint, @NonNull TextView tvInteractRemark) {
    this.rootView = rootView;
    this.ivInteractAvatar = ivInteractAvatar;
    this.tvInteractContent = tvInteractContent;
    this.tvInteractMsgTime = tvInteractMsgTime;
    this.tvInteractName = tvInteractName;
    this.tvInteractRedPoint = tvInteractRedPoint;
    this.tvInteractRemark = tvInteractRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own top view, and attaching is done by hand
    // below; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_interact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the avatar is present but tv_interact_msgTime is not, the block exits on the third lookup
    // with id set to that view, and the exception reports its resource name; the lookups after it
    // never run.
    missingId: {
      id = R.id.iv_interact_avatar;
      CircleImageView ivInteractAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractAvatar == null) {
        break missingId;
      }

      id = R.id.tv_interact_content;
      TextView tvInteractContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractContent == null) {
        break missingId;
      }

      id = R.id.tv_interact_msgTime;
      TextView tvInteractMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_interact_name;
      TextView tvInteractName = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractName == null) {
        break missingId;
      }

      id = R.id.tv_interact_red_point;
      TextView tvInteractRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_interact_remark;
      TextView tvInteractRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractRemark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view is not a ConstraintLayout, even when all
      // six children were found.
      return new ItemInteractBinding((ConstraintLayout) rootView, ivInteractAvatar,
          tvInteractContent, tvInteractMsgTime, tvInteractName, tvInteractRedPoint, tvInteractRemark);
    }
    // getResourceName turns the stored int id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
