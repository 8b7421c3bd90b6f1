/*
 * Binds the ui_message_subscript_time_self layout to typed fields, with the same shape as the
 * subscript-time binding: a RelativeLayout root that also serves as messageReceived, plus six
 * looked-up children. inflate creates the tree and delegates to bind. bind fills the fields in a
 * fixed order and aborts at the first child it cannot find by throwing a NullPointerException that
 * names that child's resource. Both the root and messageReceived hold the same view.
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

public final class UiMessageSubscriptTimeSelfBinding implements ViewBinding {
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

  private UiMessageSubscriptTimeSelfBinding(@NonNull RelativeLayout rootView,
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
  public static UiMessageSubscriptTimeSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any parent
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessageSubscriptTimeSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root and not the parent, which is
    // what bind must receive. attachToParent then decides whether the root is added to parent, and
    // parent has to be non-null in that case.
    View root = inflater.inflate(R.layout.ui_message_subscript_time_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMessageSubscriptTimeSelfBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    missingId: {
      // The root is reused as messageReceived without any lookup, so this view cannot trigger the
      // missing-id error. A root that is not a RelativeLayout throws ClassCastException at this
      // cast.
      RelativeLayout messageReceived = (RelativeLayout) rootView;

      id = R.id.modify_time_main;
      // Each lookup searches the root's descendants only. A match of the wrong class throws
      // ClassCastException when it is assigned, instead of being treated as missing.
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

      return new UiMessageSubscriptTimeSelfBinding((RelativeLayout) rootView, messageReceived,
          modifyTimeMain, packetTitle, packteIm, textContent1, textView2, trangleOrange);
    }
    // id keeps the value of the lookup that failed. If the first four children are present and
    // textView2 is absent, this resolves the name of textView2, and trangle_orange is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
