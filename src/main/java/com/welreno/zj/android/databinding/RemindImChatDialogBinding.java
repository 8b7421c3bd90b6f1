/*
 * Binds the remind_im_chat_dialog layout: a LinearLayout root with one required ImageView and one
 * required TextView. inflate builds the root and delegates to bind. bind looks up each child by
 * ID, fills the final fields through the private constructor, and throws naming the first missing
 * ID.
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

public final class RemindImChatDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeRemindImChat;

  @NonNull
  public final TextView toRemindImChat;

  private RemindImChatDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeRemindImChat, @NonNull TextView toRemindImChat) {
    this.rootView = rootView;
    this.closeRemindImChat = closeRemindImChat;
    this.toRemindImChat = toRemindImChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindImChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindImChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.remind_im_chat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindImChatDialogBinding bind(@NonNull View rootView) {
    int id;
    // close_remind_im_chat is checked first, so if both views are absent, the error names only
    // that one; the root cast happens only after both are found.
    missingId: {
      id = R.id.close_remind_im_chat;
      ImageView closeRemindImChat = ViewBindings.findChildViewById(rootView, id);
      if (closeRemindImChat == null) {
        break missingId;
      }

      id = R.id.to_remind_im_chat;
      TextView toRemindImChat = ViewBindings.findChildViewById(rootView, id);
      if (toRemindImChat == null) {
        break missingId;
      }

      return new RemindImChatDialogBinding((LinearLayout) rootView, closeRemindImChat,
          toRemindImChat);
    }
    // getResourceName turns the failed ID into its full package:id/name form, for example ending
    // in id/to_remind_im_chat when only the TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
