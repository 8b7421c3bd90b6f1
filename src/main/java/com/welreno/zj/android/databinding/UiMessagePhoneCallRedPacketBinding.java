/*
 * Wraps the ui_message_phone_call_red_packet layout so callers reach its root RelativeLayout and
 * its two required TextViews through fields instead of repeated lookups. The constructor is
 * private, so both inflate overloads end in bind, and every instance has both fields non-null.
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

public final class UiMessagePhoneCallRedPacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvExpertContent;

  @NonNull
  public final TextView tvExpertTitle;

  private UiMessagePhoneCallRedPacketBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvExpertContent, @NonNull TextView tvExpertTitle) {
    this.rootView = rootView;
    this.tvExpertContent = tvExpertContent;
    this.tvExpertTitle = tvExpertTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMessagePhoneCallRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessagePhoneCallRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout params; the view is
    // attached by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_message_phone_call_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UiMessagePhoneCallRedPacketBinding.bind(root);
  }

  @NonNull
  public static UiMessagePhoneCallRedPacketBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Lookups run in field order, so if both TextViews are absent the exception names
    // tv_expert_content, the first one checked.
    missingId: {
      id = R.id.tv_expert_content;
      TextView tvExpertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertContent == null) {
        break missingId;
      }

      id = R.id.tv_expert_title;
      TextView tvExpertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertTitle == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new UiMessagePhoneCallRedPacketBinding((RelativeLayout) rootView, tvExpertContent,
          tvExpertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
