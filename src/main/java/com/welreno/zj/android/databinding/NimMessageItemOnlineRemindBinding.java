/*
 * Binds the nim_message_item_online_remind layout, rooted at a ConstraintLayout, to a title, a
 * content text and a go-online text view. bind takes the root as the content container and finds
 * the three text views by id. It throws for the first one absent.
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

import com.welreno.zj.android.R;
import com.obtenia.trtc.R.TrtcResIds;

public final class NimMessageItemOnlineRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it without a lookup.
   */
  @NonNull
  public final ConstraintLayout messageItemAvchatContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoOnline;

  @NonNull
  public final TextView tvTitle;

  private NimMessageItemOnlineRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageItemAvchatContent, @NonNull TextView tvContent,
      @NonNull TextView tvGoOnline, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.messageItemAvchatContent = messageItemAvchatContent;
    this.tvContent = tvContent;
    this.tvGoOnline = tvGoOnline;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemOnlineRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemOnlineRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout; with attachToParent true the root is added to parent
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.nim_message_item_online_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemOnlineRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as the content container; this cast throws ClassCastException
      // for a root of another type, before any id is checked.
      ConstraintLayout messageItemAvchatContent = (ConstraintLayout) rootView;

      // tv_content and tv_title use TrtcResIds, while tv_go_online uses the app's R class.
      id = TrtcResIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go_online;
      TextView tvGoOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOnline == null) {
        break missingId;
      }

      id = TrtcResIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NimMessageItemOnlineRemindBinding((ConstraintLayout) rootView,
          messageItemAvchatContent, tvContent, tvGoOnline, tvTitle);
    }
    // If only tv_go_online is missing, tv_content has already been found, id holds
    // R.id.tv_go_online, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
