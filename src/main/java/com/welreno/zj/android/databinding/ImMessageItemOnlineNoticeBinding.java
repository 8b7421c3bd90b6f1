/*
 * Binds the im_message_item_online_notice layout, a ConstraintLayout root with two TextViews for a
 * title and content. The root itself doubles as the messageItemAvchatContent field, so that field
 * and getRoot return the same view. bind checks the content id before the title id and throws,
 * naming the first missing one, if either is absent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

/**
 * The unqualified R in this file is com.obtenia.trtc.R. It supplies the view ids, while the layout id
 * comes from the app's R.
 */
public final class ImMessageItemOnlineNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout messageItemAvchatContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ImMessageItemOnlineNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageItemAvchatContent, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.messageItemAvchatContent = messageItemAvchatContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageItemOnlineNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageItemOnlineNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.welreno.zj.android.R.layout.im_message_item_online_notice,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageItemOnlineNoticeBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error can name the missing view.
    int id;
    missingId: {
      // No lookup is needed for this field because it is the root view cast to ConstraintLayout,
      // so a root of another type fails here before any id is checked.
      ConstraintLayout messageItemAvchatContent = (ConstraintLayout) rootView;
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as
      // messageItemAvchatContent, so both fields refer to one view.
      return new ImMessageItemOnlineNoticeBinding((ConstraintLayout) rootView,
          messageItemAvchatContent, tvContent, tvTitle);
    }
    // Example: if tv_content resolves but tv_title does not, id still holds tv_title's value, and
    // getResourceName returns its full package:type/entry name, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
