/*
 * Binds the activity_aiassistant_setting layout, whose root ConstraintLayout is exposed both
 * through getRoot and as the field main. inflate builds the tree and hands it to bind. bind looks
 * up the eleven child views by id in a fixed order and either returns a binding with every field
 * filled or throws, naming the first id it could not find.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ActivityAiassistantSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivAiAssistantAvatar;

  @NonNull
  public final ImageView ivAiAssistantBg;

  @NonNull
  public final LinearLayout llFeedback;

  /**
   * This holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvAiAssistantService;

  @NonNull
  public final TextView tvAiAssistantDesc;

  @NonNull
  public final TextView tvAiAssistantHello;

  @NonNull
  public final TextView tvAiAssistantTitle;

  @NonNull
  public final TextView tvFeedbackDesc;

  @NonNull
  public final TextView tvFeedbackTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, and bind is its only caller; bind passes the root twice, once as
   * rootView and once as main.
   */
  private ActivityAiassistantSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibBack, @NonNull ImageView ivAiAssistantAvatar,
      @NonNull ImageView ivAiAssistantBg, @NonNull LinearLayout llFeedback,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvAiAssistantService,
      @NonNull TextView tvAiAssistantDesc, @NonNull TextView tvAiAssistantHello,
      @NonNull TextView tvAiAssistantTitle, @NonNull TextView tvFeedbackDesc,
      @NonNull TextView tvFeedbackTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ivAiAssistantAvatar = ivAiAssistantAvatar;
    this.ivAiAssistantBg = ivAiAssistantBg;
    this.llFeedback = llFeedback;
    this.main = main;
    this.rvAiAssistantService = rvAiAssistantService;
    this.tvAiAssistantDesc = tvAiAssistantDesc;
    this.tvAiAssistantHello = tvAiAssistantHello;
    this.tvAiAssistantTitle = tvAiAssistantTitle;
    this.tvFeedbackDesc = tvFeedbackDesc;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiassistantSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiassistantSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent only for its layout parameters; attaching happens through
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_aiassistant_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiassistantSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_ai_assistant_avatar;
      ImageView ivAiAssistantAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAiAssistantAvatar == null) {
        break missingId;
      }

      id = R.id.iv_ai_assistant_bg;
      ImageView ivAiAssistantBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAiAssistantBg == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      // This is the root itself, not a child lookup, so it cannot be missing and id is left
      // unchanged. A root that is not a ConstraintLayout throws a ClassCastException here, before
      // any later lookup runs.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_ai_assistant_service;
      RecyclerView rvAiAssistantService = ViewBindings.findChildViewById(rootView, id);
      if (rvAiAssistantService == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_desc;
      TextView tvAiAssistantDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantDesc == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_hello;
      TextView tvAiAssistantHello = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantHello == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_title;
      TextView tvAiAssistantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantTitle == null) {
        break missingId;
      }

      id = R.id.tv_feedback_desc;
      TextView tvFeedbackDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackDesc == null) {
        break missingId;
      }

      id = R.id.tv_feedback_title;
      TextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      // This id is taken from com.obtenia.trtc.R.TrtcResIds rather than R.ViewIds, and the layout's
      // title view must carry that same id value.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView, so main and rootView end up holding the same
      // ConstraintLayout.
      return new ActivityAiassistantSettingBinding((ConstraintLayout) rootView, ibBack,
          ivAiAssistantAvatar, ivAiAssistantBg, llFeedback, main, rvAiAssistantService,
          tvAiAssistantDesc, tvAiAssistantHello, tvAiAssistantTitle, tvFeedbackDesc,
          tvFeedbackTitle, tvTitle);
    }
    // id still holds the last value assigned, which is the view that was not found; for example,
    // if only the RecyclerView is absent, the message names rv_ai_assistant_service.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
