/*
 * Binds the views of the popupwindow_chat_msg_push layout, whose root is a RelativeLayout, into
 * final fields. inflate creates the root and passes it to bind. bind resolves each child by ID in
 * turn, builds the instance only when all are present, and otherwise throws, naming the first
 * absent ID. The root itself is exposed twice: through getRoot and through rlRootView.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.RoundImageView;

public final class PopupwindowChatMsgPushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivHead;

  /**
   * The same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  private PopupwindowChatMsgPushBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivHead, @NonNull RelativeLayout rlRootView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvBack, @NonNull TextView tvContent,
      @NonNull TextView tvDoctorName, @NonNull TextView tvTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rlRootView = rlRootView;
    this.rlTitle = rlTitle;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
    this.tvDoctorName = tvDoctorName;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowChatMsgPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowChatMsgPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_chat_msg_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowChatMsgPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, because it is the view passed in. If the
      // layout root is not a RelativeLayout, this throws ClassCastException before the remaining
      // lookups run.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // tv_content and tv_time are resolved through com.obtenia.trtc.R. These views are found only if
      // the layout's IDs carry those same values.
      id = com.obtenia.trtc.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in rlRootView, so both fields
      // point to one view.
      return new PopupwindowChatMsgPushBinding((RelativeLayout) rootView, ivHead, rlRootView,
          rlTitle, tvBack, tvContent, tvDoctorName, tvTime, viewLine);
    }
    // For example, a missing tv_back leaves id at R.id.tv_back, and the message ends in
    // id/tv_back. For the two foreign IDs, the name is whatever entry that value maps to in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
