/*
 * Binds the nim_message_group_chat_assessment_common layout, a LinearLayout root with six required
 * descendant views. Both inflate overloads end in bind, which checks each view in turn. It either
 * returns a filled binding or throws for the first absent id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.obtenia.trtc.R.TrtcResIds;

/**
 * Each public field is non-null because the private constructor is reached only after every lookup
 * in bind has succeeded.
 */
public final class NimMessageGroupChatAssessmentCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private NimMessageGroupChatAssessmentCommonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btn, @NonNull LinearLayout llContent, @NonNull TextView tvTime,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btn = btn;
    this.llContent = llContent;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageGroupChatAssessmentCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageGroupChatAssessmentCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; when attachToParent is true the root is added
    // to parent afterwards, which fails if parent is null.
    View root = inflater.inflate(R.layout.nim_message_group_chat_assessment_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageGroupChatAssessmentCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // tv_time, tv_tips and tv_title all use ids from TrtcResIds, while the other three come from
      // the app's R class.
      id = TrtcResIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = TrtcResIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = TrtcResIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new NimMessageGroupChatAssessmentCommonBinding((LinearLayout) rootView, btn, llContent,
          tvTime, tvTips, tvTitle, vLine);
    }
    // Because id is updated before each lookup, the name here is that of the missing view; if btn
    // is the one missing, nothing after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
