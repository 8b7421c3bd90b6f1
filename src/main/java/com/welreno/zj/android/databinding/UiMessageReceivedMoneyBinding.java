/*
 * Wraps the ui_message_received_money layout: its root LinearLayout, exposed both privately as
 * rootView and publicly as layout, plus fifteen required descendant views. These are nested
 * RelativeLayouts, a ConstraintLayout, a plain View, ImageViews and TextViews. The constructor is
 * private, so instances come only from bind, which a caller reaches directly for an existing view
 * tree or through either inflate overload. bind looks each descendant up in a fixed order. It
 * either returns a binding with every public field non-null or throws an exception naming the
 * first ID it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiMessageReceivedMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills both from the one root cast.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout messageReceived;

  @NonNull
  public final RelativeLayout modifyTimeMain;

  @NonNull
  public final TextView packetTitle;

  @NonNull
  public final ImageView packteIm;

  @NonNull
  public final ConstraintLayout payHint;

  @NonNull
  public final TextView payHintBottom;

  /**
   * Declared as a plain View, so only View methods are usable without a further cast.
   */
  @NonNull
  public final View payHintLine;

  @NonNull
  public final TextView payHintServiceName;

  @NonNull
  public final TextView payHintServicePrice;

  @NonNull
  public final TextView payHintServiceTime;

  @NonNull
  public final TextView payHintServiceType;

  @NonNull
  public final TextView payHintTitle;

  @NonNull
  public final TextView textContent1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView trangleOrange;

  private UiMessageReceivedMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull RelativeLayout messageReceived,
      @NonNull RelativeLayout modifyTimeMain, @NonNull TextView packetTitle,
      @NonNull ImageView packteIm, @NonNull ConstraintLayout payHint,
      @NonNull TextView payHintBottom, @NonNull View payHintLine,
      @NonNull TextView payHintServiceName, @NonNull TextView payHintServicePrice,
      @NonNull TextView payHintServiceTime, @NonNull TextView payHintServiceType,
      @NonNull TextView payHintTitle, @NonNull TextView textContent1, @NonNull TextView textView2,
      @NonNull ImageView trangleOrange) {
    this.rootView = rootView;
    this.layout = layout;
    this.messageReceived = messageReceived;
    this.modifyTimeMain = modifyTimeMain;
    this.packetTitle = packetTitle;
    this.packteIm = packteIm;
    this.payHint = payHint;
    this.payHintBottom = payHintBottom;
    this.payHintLine = payHintLine;
    this.payHintServiceName = payHintServiceName;
    this.payHintServicePrice = payHintServicePrice;
    this.payHintServiceTime = payHintServiceTime;
    this.payHintServiceType = payHintServiceType;
    this.payHintTitle = payHintTitle;
    this.textContent1 = textContent1;
    this.textView2 = textView2;
    this.trangleOrange = trangleOrange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMessageReceivedMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessageReceivedMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; attaching happens through
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_message_received_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UiMessageReceivedMoneyBinding.bind(root);
  }

  @NonNull
  public static UiMessageReceivedMoneyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception. findChildViewById searches only
      // below the root, which is why the root's own field comes from a cast.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.message_received;
      // findChildViewById is generic and returns whatever type it is assigned to. A view with this
      // ID but a different class would fail with ClassCastException at the assignment, not take
      // the missing-view path.
      RelativeLayout messageReceived = ViewBindings.findChildViewById(rootView, id);
      if (messageReceived == null) {
        break missingId;
      }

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

      // Fourteen more lookups follow in the same pattern. Their order decides which ID is reported
      // when several are absent.
      id = R.id.pay_hint;
      ConstraintLayout payHint = ViewBindings.findChildViewById(rootView, id);
      if (payHint == null) {
        break missingId;
      }

      id = R.id.pay_hint_bottom;
      TextView payHintBottom = ViewBindings.findChildViewById(rootView, id);
      if (payHintBottom == null) {
        break missingId;
      }

      id = R.id.pay_hint_line;
      View payHintLine = ViewBindings.findChildViewById(rootView, id);
      if (payHintLine == null) {
        break missingId;
      }

      id = R.id.pay_hint_service_name;
      TextView payHintServiceName = ViewBindings.findChildViewById(rootView, id);
      if (payHintServiceName == null) {
        break missingId;
      }

      id = R.id.pay_hint_service_price;
      TextView payHintServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (payHintServicePrice == null) {
        break missingId;
      }

      id = R.id.pay_hint_service_time;
      TextView payHintServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (payHintServiceTime == null) {
        break missingId;
      }

      id = R.id.pay_hint_service_type;
      TextView payHintServiceType = ViewBindings.findChildViewById(rootView, id);
      if (payHintServiceType == null) {
        break missingId;
      }

      id = R.id.pay_hint_title;
      TextView payHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (payHintTitle == null) {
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

      // rootView is cast a second time here, so the rootView and layout fields end up as the same
      // LinearLayout.
      return new UiMessageReceivedMoneyBinding((LinearLayout) rootView, layout, messageReceived,
          modifyTimeMain, packetTitle, packteIm, payHint, payHintBottom, payHintLine,
          payHintServiceName, payHintServicePrice, payHintServiceTime, payHintServiceType,
          payHintTitle, textContent1, textView2, trangleOrange);
    }
    // id still holds the ID that failed. For example, if every lookup succeeds up to pay_hint and
    // that one returns null, id is R.id.pay_hint. getResourceName then turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
