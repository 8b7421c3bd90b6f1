/*
 * Binds the item_private_chat layout, a ConstraintLayout root with eleven required children: five
 * image views, including a CircleImageView avatar, and six text views. inflate builds the tree and
 * delegates to bind, which resolves the children one id at a time in the order the fields are
 * declared. bind constructs the binding only after all eleven lookups succeed. Any absent child
 * aborts binding with a NullPointerException naming that id, so every field of a returned binding
 * is non-null and fixed for its lifetime.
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

public final class ItemPrivateChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiAssistantWorking;

  @NonNull
  public final CircleImageView ivPrivateChatAvatar;

  @NonNull
  public final ImageView ivPrivateChatRecommendTag;

  @NonNull
  public final ImageView ivPrivateChatRisk1;

  @NonNull
  public final ImageView ivPrivateChatRisk2;

  @NonNull
  public final TextView tvPrivateChatMessage;

  @NonNull
  public final TextView tvPrivateChatMsgTime;

  @NonNull
  public final TextView tvPrivateChatName;

  @NonNull
  public final TextView tvPrivateChatProgress;

  @NonNull
  public final TextView tvPrivateChatTime;

  @NonNull
  public final TextView tvRedPoint;

  /**
   * The private constructor only stores the views; callers go through bind or inflate, which
   * guarantee that none of the twelve arguments is null.
   */
  private ItemPrivateChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAiAssistantWorking, @NonNull CircleImageView ivPrivateChatAvatar,
      @NonNull ImageView ivPrivateChatRecommendTag, @NonNull ImageView ivPrivateChatRisk1,
      @NonNull ImageView ivPrivateChatRisk2, @NonNull TextView tvPrivateChatMessage,
      @NonNull TextView tvPrivateChatMsgTime, @NonNull TextView tvPrivateChatName,
      @NonNull TextView tvPrivateChatProgress, @NonNull TextView tvPrivateChatTime,
      @NonNull TextView tvRedPoint) {
    this.rootView = rootView;
    this.ivAiAssistantWorking = ivAiAssistantWorking;
    this.ivPrivateChatAvatar = ivPrivateChatAvatar;
    this.ivPrivateChatRecommendTag = ivPrivateChatRecommendTag;
    this.ivPrivateChatRisk1 = ivPrivateChatRisk1;
    this.ivPrivateChatRisk2 = ivPrivateChatRisk2;
    this.tvPrivateChatMessage = tvPrivateChatMessage;
    this.tvPrivateChatMsgTime = tvPrivateChatMsgTime;
    this.tvPrivateChatName = tvPrivateChatName;
    this.tvPrivateChatProgress = tvPrivateChatProgress;
    this.tvPrivateChatTime = tvPrivateChatTime;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, the one form of the call where attachToParent cannot
    // reach addView on a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when a parent is given, so layout params come from the
    // parent while the attach step stays under attachToParent.
    View root = inflater.inflate(R.layout.item_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivateChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is reassigned before every lookup; the break leaves it holding the failing id, which is
      // what the code after the labeled block reads.
      id = R.id.iv_ai_assistant_working;
      ImageView ivAiAssistantWorking = ViewBindings.findChildViewById(rootView, id);
      if (ivAiAssistantWorking == null) {
        break missingId;
      }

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

      id = R.id.iv_private_chat_risk_1;
      ImageView ivPrivateChatRisk1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateChatRisk1 == null) {
        break missingId;
      }

      id = R.id.iv_private_chat_risk_2;
      ImageView ivPrivateChatRisk2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateChatRisk2 == null) {
        break missingId;
      }

      id = R.id.tv_private_chat_message;
      TextView tvPrivateChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateChatMessage == null) {
        break missingId;
      }

      id = R.id.tv_private_chat_msgTime;
      TextView tvPrivateChatMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateChatMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_private_chat_name;
      TextView tvPrivateChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateChatName == null) {
        break missingId;
      }

      id = R.id.tv_private_chat_progress;
      TextView tvPrivateChatProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateChatProgress == null) {
        break missingId;
      }

      id = R.id.tv_private_chat_time;
      TextView tvPrivateChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateChatTime == null) {
        break missingId;
      }

      // tv_red_point is the last lookup, so a binding is built only after the ten earlier children
      // were found; if this one alone is missing, the exception names tv_red_point.
      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; since several share the type ImageView
      // or TextView, swapping two would still compile but wire the wrong view to a field.
      return new ItemPrivateChatBinding((ConstraintLayout) rootView, ivAiAssistantWorking,
          ivPrivateChatAvatar, ivPrivateChatRecommendTag, ivPrivateChatRisk1, ivPrivateChatRisk2,
          tvPrivateChatMessage, tvPrivateChatMsgTime, tvPrivateChatName, tvPrivateChatProgress,
          tvPrivateChatTime, tvRedPoint);
    }
    // Reached only via break; e.g. if iv_private_chat_risk_2 is absent, the four lookups before it
    // succeeded, id holds that constant, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
