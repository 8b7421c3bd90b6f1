/*
 * Wraps the ui_message_red_status layout: a root RelativeLayout with one required ImageView and
 * one required TextView. Instances come only from bind, directly or through either inflate
 * overload, and bind throws unless both views exist.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiMessageRedStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView messageReceiveIv;

  @NonNull
  public final TextView messageReceiveTv;

  private UiMessageRedStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView messageReceiveIv, @NonNull TextView messageReceiveTv) {
    this.rootView = rootView;
    this.messageReceiveIv = messageReceiveIv;
    this.messageReceiveTv = messageReceiveTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMessageRedStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessageRedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; addView then needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_message_red_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UiMessageRedStatusBinding.bind(root);
  }

  @NonNull
  public static UiMessageRedStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // The ImageView is checked first, so if both views are absent the exception names
    // message_receive_iv.
    missingId: {
      id = R.id.message_receive_iv;
      ImageView messageReceiveIv = ViewBindings.findChildViewById(rootView, id);
      if (messageReceiveIv == null) {
        break missingId;
      }

      id = R.id.message_receive_tv;
      TextView messageReceiveTv = ViewBindings.findChildViewById(rootView, id);
      if (messageReceiveTv == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only when both views exist.
      return new UiMessageRedStatusBinding((RelativeLayout) rootView, messageReceiveIv,
          messageReceiveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
