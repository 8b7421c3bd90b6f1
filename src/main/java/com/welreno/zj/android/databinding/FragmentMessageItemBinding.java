/*
 * Binds one message row layout, exposing its image views, text views and containers as fields.
 * inflate creates the row and passes its root to bind. bind looks up nine children by id and
 * throws, naming the first one missing. One field, msgBg, is not looked up at all but is the root
 * view itself, so the binding has ten public view fields for nine lookups. The class only holds
 * references; filling the views with data is left to its callers.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;

public final class FragmentMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hasNew;

  @NonNull
  public final ImageView ivNoChat;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final CircleImageView messageHead;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTitle;

  /**
   * Same object as the root returned by getRoot, not a separate child. Changing it changes the
   * whole row.
   */
  @NonNull
  public final LinearLayout msgBg;

  @NonNull
  public final LinearLayout msgMain;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tvNewNum;

  /**
   * rootView and msgBg both receive the same view from bind.
   */
  private FragmentMessageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView hasNew,
      @NonNull ImageView ivNoChat, @NonNull TextView messageContent,
      @NonNull CircleImageView messageHead, @NonNull TextView messageTime,
      @NonNull TextView messageTitle, @NonNull LinearLayout msgBg, @NonNull LinearLayout msgMain,
      @NonNull RelativeLayout rl1, @NonNull TextView tvNewNum) {
    this.rootView = rootView;
    this.hasNew = hasNew;
    this.ivNoChat = ivNoChat;
    this.messageContent = messageContent;
    this.messageHead = messageHead;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
    this.msgBg = msgBg;
    this.msgMain = msgMain;
    this.rl1 = rl1;
    this.tvNewNum = tvNewNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind always sees the row root. A non-null parent here only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_message_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.has_new;
      ImageView hasNew = ViewBindings.findChildViewById(rootView, id);
      if (hasNew == null) {
        break missingId;
      }

      id = R.id.iv_no_chat;
      ImageView ivNoChat = ViewBindings.findChildViewById(rootView, id);
      if (ivNoChat == null) {
        break missingId;
      }

      id = R.id.message_content;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_head;
      CircleImageView messageHead = ViewBindings.findChildViewById(rootView, id);
      if (messageHead == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so it can never be reported as missing.
      // findChildViewById searches only the root's descendants, not the root itself.
      LinearLayout msgBg = (LinearLayout) rootView;

      id = R.id.msg_main;
      LinearLayout msgMain = ViewBindings.findChildViewById(rootView, id);
      if (msgMain == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tv_new_num;
      TextView tvNewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNum == null) {
        break missingId;
      }

      // The first and eighth arguments are the same root cast to LinearLayout. A root of another
      // type has already failed with ClassCastException at the earlier cast.
      return new FragmentMessageItemBinding((LinearLayout) rootView, hasNew, ivNoChat,
          messageContent, messageHead, messageTime, messageTitle, msgBg, msgMain, rl1, tvNewNum);
    }
    // Reached only through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
