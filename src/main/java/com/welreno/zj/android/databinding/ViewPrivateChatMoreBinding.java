/*
 * Wraps the private chat more layout, a LinearLayout root, in a holder for three action TextViews.
 * Both inflate overloads build the tree and call bind. bind resolves the three children in a fixed
 * order and throws on the first one missing, so a returned holder always has all three fields set.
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

public final class ViewPrivateChatMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClearUnreadMsg;

  @NonNull
  public final TextView tvMoreAutoReply;

  @NonNull
  public final TextView tvNotificationSettings;

  private ViewPrivateChatMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClearUnreadMsg, @NonNull TextView tvMoreAutoReply,
      @NonNull TextView tvNotificationSettings) {
    this.rootView = rootView;
    this.tvClearUnreadMsg = tvClearUnreadMsg;
    this.tvMoreAutoReply = tvMoreAutoReply;
    this.tvNotificationSettings = tvNotificationSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrivateChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrivateChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams. When attachToParent is
    // true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.view_private_chat_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrivateChatMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported. With tv_clear_unread_msg present
      // and the other two absent, only tv_more_auto_reply appears in the message.
      id = R.id.tv_clear_unread_msg;
      TextView tvClearUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvClearUnreadMsg == null) {
        break missingId;
      }

      id = R.id.tv_more_auto_reply;
      TextView tvMoreAutoReply = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAutoReply == null) {
        break missingId;
      }

      id = R.id.tv_notification_settings;
      TextView tvNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSettings == null) {
        break missingId;
      }

      // All three TextViews are non-null here. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ViewPrivateChatMoreBinding((LinearLayout) rootView, tvClearUnreadMsg,
          tvMoreAutoReply, tvNotificationSettings);
    }
    // Reached only through a break, with id left at the first missing child. getResourceName then
    // turns it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
