/*
 * Binds dialog_add_study_assistant: a ConstraintLayout root with an inner ConstraintLayout, two
 * ImageViews and two TextViews. bind looks the five children up in a fixed order and stops at the
 * first one missing, so the exception names the earliest absent ID in that order. Both inflate
 * overloads inflate the layout and end in the same bind call.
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

public final class DialogAddStudyAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ImageView ivAssistant;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAddAssistant;

  @NonNull
  public final TextView tvRemark;

  private DialogAddStudyAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBody, @NonNull ImageView ivAssistant, @NonNull ImageView ivClose,
      @NonNull TextView tvAddAssistant, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.ivAssistant = ivAssistant;
    this.ivClose = ivClose;
    this.tvAddAssistant = tvAddAssistant;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddStudyAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddStudyAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null, since it only supplies layout parameters and
    // is never added to.
    View root = inflater.inflate(R.layout.dialog_add_study_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddStudyAssistantBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. Each failed lookup breaks out with id set to that
    // view's ID, and only a complete set of views reaches the return.
    missingId: {
      id = R.id.cl_body;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.iv_assistant;
      ImageView ivAssistant = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistant == null) {
        break missingId;
      }

      // iv_close comes from com.obtenia.trtc.R, unlike the other IDs. The layout must use that same ID
      // value.
      id = com.obtenia.trtc.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_add_assistant;
      TextView tvAddAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAssistant == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast. The fields are final and are assigned
      // once here.
      return new DialogAddStudyAssistantBinding((ConstraintLayout) rootView, clBody, ivAssistant,
          ivClose, tvAddAssistant, tvRemark);
    }
    // getResourceName turns the numeric ID into its package:type/name string for the message. A
    // missing tv_remark, for example, is reported by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
