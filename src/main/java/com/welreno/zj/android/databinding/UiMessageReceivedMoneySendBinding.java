/*
 * Wraps the ui_message_received_money_send layout: a root RelativeLayout, also exposed as
 * messageReceived, and six required descendant views. The constructor is private, so instances
 * come only from bind, which a caller reaches directly or through either inflate overload. bind
 * finds each descendant by ID in a fixed order. It either returns a binding with all fields
 * non-null or throws, naming the first absent ID.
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

public final class UiMessageReceivedMoneySendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout messageReceived;

  @NonNull
  public final RelativeLayout modifyTimeMain;

  @NonNull
  public final TextView packetTitle;

  @NonNull
  public final ImageView packteIm;

  @NonNull
  public final TextView textContent1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView trangleOrange;

  private UiMessageReceivedMoneySendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout messageReceived, @NonNull RelativeLayout modifyTimeMain,
      @NonNull TextView packetTitle, @NonNull ImageView packteIm, @NonNull TextView textContent1,
      @NonNull TextView textView2, @NonNull ImageView trangleOrange) {
    this.rootView = rootView;
    this.messageReceived = messageReceived;
    this.modifyTimeMain = modifyTimeMain;
    this.packetTitle = packetTitle;
    this.packteIm = packteIm;
    this.textContent1 = textContent1;
    this.textView2 = textView2;
    this.trangleOrange = trangleOrange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMessageReceivedMoneySendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessageReceivedMoneySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only lends layout params; addView then attaches the view, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_message_received_money_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UiMessageReceivedMoneySendBinding.bind(root);
  }

  @NonNull
  public static UiMessageReceivedMoneySendBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Here message_received is the root itself, so it is cast rather than looked up. This
      // differs from UiMessageReceivedMoneyBinding, where message_received is a child of a
      // LinearLayout root. A non-RelativeLayout root throws ClassCastException before any
      // missing-view check.
      RelativeLayout messageReceived = (RelativeLayout) rootView;

      // The order of lookups decides the reported ID. If packet_title and trangle_orange are both
      // absent, the message names packet_title.
      id = R.id.modify_time_main;
      RelativeLayout modifyTimeMain = ViewBindings.findChildViewById(rootView, id);
      if (modifyTimeMain == null) {
        break missingId;
      }

      id = R.id.packet_title;
      TextView packetTitle = ViewBindings.findChildViewById(rootView, id);
      if (packetTitle == null) {
        break missingId;
      }

      id = R.id.packte_im;
      ImageView packteIm = ViewBindings.findChildViewById(rootView, id);
      if (packteIm == null) {
        break missingId;
      }

      id = R.id.text_content1;
      TextView textContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textContent1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.trangle_orange;
      ImageView trangleOrange = ViewBindings.findChildViewById(rootView, id);
      if (trangleOrange == null) {
        break missingId;
      }

      // The rootView and messageReceived fields end up holding the same RelativeLayout.
      return new UiMessageReceivedMoneySendBinding((RelativeLayout) rootView, messageReceived,
          modifyTimeMain, packetTitle, packteIm, textContent1, textView2, trangleOrange);
    }
    // id holds the last ID assigned before the break, and getResourceName expands it into the
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
