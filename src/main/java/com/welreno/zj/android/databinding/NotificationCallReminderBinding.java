/*
 * Gives typed access to three views of the notification_call_reminder layout: two image views and
 * a text view under a LinearLayout root. Both inflate overloads create the view tree and pass it
 * to bind. bind resolves each id and builds the binding only when all three are found; otherwise
 * it throws.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class NotificationCallReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivRefuse;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so bind is the only way to get an instance, and every public field is non-null once
   * one exists.
   */
  private NotificationCallReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnswer, @NonNull ImageView ivRefuse, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.ivRefuse = ivRefuse;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCallReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCallReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, while passing parent still lets the inflater
    // build the root's layout params from it. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.notification_call_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCallReminderBinding bind(@NonNull View rootView) {
    // id keeps the id being looked up when the block breaks, so the message names the first
    // missing view. If iv_answer is found but iv_refuse is absent, the message reports iv_refuse
    // and tv_content is never searched.
    int id;
    missingId: {
      id = R.id.iv_answer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_refuse;
      ImageView ivRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ivRefuse == null) {
        break missingId;
      }

      // This id comes from the com.obtenia.trtc R class, not this module's R.
      id = com.obtenia.trtc.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new NotificationCallReminderBinding((LinearLayout) rootView, ivAnswer, ivRefuse,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
