/*
 * Wraps the activity_receive_redpacket layout, a LinearLayout root with eight required children
 * such as a CircleImageView, several TextViews, a nested LinearLayout and a TitleBar. Inflation
 * goes through the inflate overloads into bind, which resolves the children one by one and stops
 * at the first one that is absent. The constructor is private, so bind is the only way the fields
 * get filled.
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
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityReceiveRedpacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView receiveHead;

  @NonNull
  public final TextView receiveMind;

  @NonNull
  public final LinearLayout receiveMoney;

  @NonNull
  public final TextView receiveMoneyCount;

  @NonNull
  public final TextView receiveName;

  @NonNull
  public final TextView receiveStatus;

  @NonNull
  public final TextView receiveView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityReceiveRedpacketBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView receiveHead, @NonNull TextView receiveMind,
      @NonNull LinearLayout receiveMoney, @NonNull TextView receiveMoneyCount,
      @NonNull TextView receiveName, @NonNull TextView receiveStatus, @NonNull TextView receiveView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.receiveHead = receiveHead;
    this.receiveMind = receiveMind;
    this.receiveMoney = receiveMoney;
    this.receiveMoneyCount = receiveMoneyCount;
    this.receiveName = receiveName;
    this.receiveStatus = receiveStatus;
    this.receiveView = receiveView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller places getRoot()
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the LinearLayout root that
    // bind casts, even when a parent is given.
    View root = inflater.inflate(R.layout.activity_receive_redpacket, parent, false);
    // parent is required here when attachToParent is true; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveRedpacketBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup; on a null result the break leaves the block with id
    // still naming that view, which the error path after the block reports.
    missingId: {
      id = R.id.receive_head;
      CircleImageView receiveHead = ViewBindings.findChildViewById(rootView, id);
      if (receiveHead == null) {
        break missingId;
      }

      id = R.id.receive_mind;
      TextView receiveMind = ViewBindings.findChildViewById(rootView, id);
      if (receiveMind == null) {
        break missingId;
      }

      id = R.id.receive_money;
      LinearLayout receiveMoney = ViewBindings.findChildViewById(rootView, id);
      if (receiveMoney == null) {
        break missingId;
      }

      id = R.id.receive_money_count;
      TextView receiveMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (receiveMoneyCount == null) {
        break missingId;
      }

      id = R.id.receive_name;
      TextView receiveName = ViewBindings.findChildViewById(rootView, id);
      if (receiveName == null) {
        break missingId;
      }

      id = R.id.receive_status;
      TextView receiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (receiveStatus == null) {
        break missingId;
      }

      id = R.id.receive_view;
      TextView receiveView = ViewBindings.findChildViewById(rootView, id);
      if (receiveView == null) {
        break missingId;
      }

      // titleBar's id comes from com.obtenia.trtc.R.TrtcResIds rather than this module's R, so the
      // layout must use that same id resource or this lookup fails.
      id = com.obtenia.trtc.R.id.title_bar;
      // Like the other lookups this searches the views below rootView and yields null when the id
      // is absent or belongs to a different layout.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Every field is non-null at this point; a root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new ActivityReceiveRedpacketBinding((LinearLayout) rootView, receiveHead, receiveMind,
          receiveMoney, receiveMoneyCount, receiveName, receiveStatus, receiveView, titleBar);
    }
    // getResourceName turns id into a readable name; the NullPointerException then carries it, so
    // the failing view can be found without a debugger.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
