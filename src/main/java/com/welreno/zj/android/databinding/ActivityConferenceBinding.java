/*
 * Binds the views of activity_conference, including three ConstraintLayout Group helpers and a
 * FrameLayout container, to typed, non-null fields. Both inflate overloads end in bind, which
 * checks fifteen child ids in field order. It then either returns a complete binding that never
 * changes afterwards or throws naming the first id it could not find. getRoot returns the
 * ConstraintLayout root under which every other field was found.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;
import com.welreno.zj.android.av_manager.utils.widget.CircleProgressView;
import com.welreno.zj.android.view.CircleImageView;

/**
 * Holds typed references to the views of activity_conference. Ids come from two resource classes.
 * circle_progress, tv_cancel and tv_tips come from com.obtenia.trtc.R, and the other views and the
 * layout itself come from com.welreno.zj.android.R. Each id must be the one the layout assigns,
 * or its lookup returns null and binding fails.
 */
public final class ActivityConferenceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it without a cast because of its declared
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project view class; because the lookup result is assigned to this type, the view under
   * circle_progress must be a CircleProgressView or a subclass.
   */
  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final FrameLayout conferenceContainer;

  /**
   * ConstraintLayout Group helpers apply visibility and elevation to the views they reference, and
   * they are looked up by id like any other child.
   */
  @NonNull
  public final Group groupCallingInfoView;

  @NonNull
  public final Group groupCallingView;

  @NonNull
  public final Group groupIncomingCallView;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivCallBg;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivRefuse;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so every instance comes from bind with all fifteen views already found.
   */
  private ActivityConferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView circleProgress, @NonNull CircleImageView civAvatar,
      @NonNull FrameLayout conferenceContainer, @NonNull Group groupCallingInfoView,
      @NonNull Group groupCallingView, @NonNull Group groupIncomingCallView,
      @NonNull ImageView ivAccept, @NonNull ImageView ivCallBg, @NonNull ImageView ivCancel,
      @NonNull ImageView ivRefuse, @NonNull TextView tvAccept, @NonNull TextView tvCancel,
      @NonNull TextView tvRefuse, @NonNull TextView tvTips, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.civAvatar = civAvatar;
    this.conferenceContainer = conferenceContainer;
    this.groupCallingInfoView = groupCallingInfoView;
    this.groupCallingView = groupCallingView;
    this.groupIncomingCallView = groupIncomingCallView;
    this.ivAccept = ivAccept;
    this.ivCallBg = ivCallBg;
    this.ivCancel = ivCancel;
    this.ivRefuse = ivRefuse;
    this.tvAccept = tvAccept;
    this.tvCancel = tvCancel;
    this.tvRefuse = tvRefuse;
    this.tvTips = tvTips;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: layout_ attributes on the root get no container to build layout
   * parameters from, and nothing is attached.
   */
  @NonNull
  public static ActivityConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the full app package because the simple name R in this file
    // refers to the imported module class.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.activity_conference, parent, false);
    // Attaching by hand keeps the returned root equal to the inflated layout, and a null parent
    // works only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConferenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out here to the throw below; the return is reached only when all
    // fifteen checks pass.
    missingId: {
      // circle_progress is checked first, so when several views are absent, its name is the one
      // reported.
      id = R.id.circle_progress;
      // The generic result is cast at assignment, so a view of another class under this id throws
      // ClassCastException rather than returning null.
      CircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.conference_container;
      FrameLayout conferenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (conferenceContainer == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.group_calling_info_view;
      Group groupCallingInfoView = ViewBindings.findChildViewById(rootView, id);
      if (groupCallingInfoView == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.group_calling_view;
      Group groupCallingView = ViewBindings.findChildViewById(rootView, id);
      if (groupCallingView == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.group_incoming_call_view;
      Group groupIncomingCallView = ViewBindings.findChildViewById(rootView, id);
      if (groupIncomingCallView == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.iv_accept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.iv_call_bg;
      ImageView ivCallBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCallBg == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.iv_refuse;
      ImageView ivRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ivRefuse == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      // Each line must keep the R class it names: this lookup and tv_tips use the imported R,
      // while tv_accept and tv_refuse around them use the app R.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException even after every lookup passed.
      return new ActivityConferenceBinding((ConstraintLayout) rootView, circleProgress, civAvatar,
          conferenceContainer, groupCallingInfoView, groupCallingView, groupIncomingCallView,
          ivAccept, ivCallBg, ivCancel, ivRefuse, tvAccept, tvCancel, tvRefuse, tvTips, tvUserName);
    }
    // id holds the failing lookup; for example, if only iv_cancel is absent, the eight checks
    // before it pass and the message reads Missing required view with ID: followed by a name of
    // the form package:id/iv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
