/*
 * Wraps the ui_message_red_packet layout: a root RelativeLayout, also exposed as messageRedPacket,
 * and five required descendant views. The constructor is private, so instances come only from
 * bind, which a caller reaches directly or through either inflate overload. bind finds each
 * descendant by ID in a fixed order. It either returns a binding with every field non-null or
 * throws, naming the first absent ID.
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

public final class UiMessageRedPacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout messageRedPacket;

  @NonNull
  public final RelativeLayout modifyTimeMain;

  @NonNull
  public final TextView packetTitle;

  @NonNull
  public final ImageView packteIm;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView trangleOrange;

  private UiMessageRedPacketBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout messageRedPacket, @NonNull RelativeLayout modifyTimeMain,
      @NonNull TextView packetTitle, @NonNull ImageView packteIm, @NonNull TextView textView2,
      @NonNull ImageView trangleOrange) {
    this.rootView = rootView;
    this.messageRedPacket = messageRedPacket;
    this.modifyTimeMain = modifyTimeMain;
    this.packetTitle = packetTitle;
    this.packteIm = packteIm;
    this.textView2 = textView2;
    this.trangleOrange = trangleOrange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMessageRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessageRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params; the explicit addView means
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_message_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UiMessageRedPacketBinding.bind(root);
  }

  @NonNull
  public static UiMessageRedPacketBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // messageRedPacket is the root itself, so it is cast rather than searched for, since
      // findChildViewById looks only below the root. The cast runs first, so a wrong root type
      // throws ClassCastException before any missing-view check.
      RelativeLayout messageRedPacket = (RelativeLayout) rootView;

      // The order of lookups fixes the reported ID. If textView2 and trangle_orange are both
      // absent, the message names textView2.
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

      // The rootView and messageRedPacket fields end up as the same RelativeLayout.
      return new UiMessageRedPacketBinding((RelativeLayout) rootView, messageRedPacket,
          modifyTimeMain, packetTitle, packteIm, textView2, trangleOrange);
    }
    // id still holds the ID that failed, and getResourceName turns it into the resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
