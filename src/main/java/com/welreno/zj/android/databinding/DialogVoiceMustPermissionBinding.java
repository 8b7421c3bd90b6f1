/*
 * Binds the dialog_voice_must_permission layout to typed fields so callers reach its containers,
 * images and text views directly. Both inflate overloads inflate the layout without attaching it
 * and hand the root to bind. bind looks up every required child by id in a fixed order and
 * constructs the binding only once all of them are found. If any lookup returns null, bind throws
 * with that id's resource name rather than return a partly filled binding. The layout root must be
 * a ConstraintLayout, because bind casts it to one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class DialogVoiceMustPermissionBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is exposed only through getRoot, so callers
   * cannot swap it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field from here down is assigned once in the constructor. None can be null,
   * because bind throws before construction when any lookup fails.
   */
  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final ConstraintLayout clTimes;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivPush;

  @NonNull
  public final ImageView ivTimes;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCameraStatus;

  @NonNull
  public final TextView tvCancelOpen;

  @NonNull
  public final TextView tvFloat;

  @NonNull
  public final TextView tvFloatStatus;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvGoodsStatus;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvMicStatus;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvPushStatus;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTimesStatus;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every argument
   * has already passed its null check there.
   */
  private DialogVoiceMustPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCamera, @NonNull ConstraintLayout clGoods,
      @NonNull ConstraintLayout clTimes, @NonNull ImageView ivCamera, @NonNull ImageView ivClose,
      @NonNull ImageView ivFloat, @NonNull ImageView ivGoods, @NonNull ImageView ivMic,
      @NonNull ImageView ivPush, @NonNull ImageView ivTimes, @NonNull LinearLayout llTop,
      @NonNull TextView tvCamera, @NonNull TextView tvCameraStatus, @NonNull TextView tvCancelOpen,
      @NonNull TextView tvFloat, @NonNull TextView tvFloatStatus, @NonNull TextView tvGoods,
      @NonNull TextView tvGoodsStatus, @NonNull TextView tvMic, @NonNull TextView tvMicStatus,
      @NonNull TextView tvPush, @NonNull TextView tvPushStatus, @NonNull TextView tvTimes,
      @NonNull TextView tvTimesStatus) {
    this.rootView = rootView;
    this.clCamera = clCamera;
    this.clGoods = clGoods;
    this.clTimes = clTimes;
    this.ivCamera = ivCamera;
    this.ivClose = ivClose;
    this.ivFloat = ivFloat;
    this.ivGoods = ivGoods;
    this.ivMic = ivMic;
    this.ivPush = ivPush;
    this.ivTimes = ivTimes;
    this.llTop = llTop;
    this.tvCamera = tvCamera;
    this.tvCameraStatus = tvCameraStatus;
    this.tvCancelOpen = tvCancelOpen;
    this.tvFloat = tvFloat;
    this.tvFloatStatus = tvFloatStatus;
    this.tvGoods = tvGoods;
    this.tvGoodsStatus = tvGoodsStatus;
    this.tvMic = tvMic;
    this.tvMicStatus = tvMicStatus;
    this.tvPush = tvPush;
    this.tvPushStatus = tvPushStatus;
    this.tvTimes = tvTimes;
    this.tvTimesStatus = tvTimesStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceMustPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. With no parent, LayoutInflater ignores the root's layout_
    // attributes, so the caller must supply layout params when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceMustPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. With attach
    // set to true, LayoutInflater would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_voice_must_permission, parent, false);
    // If attachToParent is true, parent must be non-null; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also does the null checks, so a layout missing any id fails here, before the caller
    // gets a binding.
    return bind(root);
  }

  @NonNull
  public static DialogVoiceMustPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labelled block lets every failed lookup share one exit. After a break, id still holds
    // the id that just failed.
    missingId: {
      id = R.id.cl_camera;
      // findChildViewById searches the descendants of rootView. The order of lookups decides which
      // missing id gets reported when several are absent.
      ConstraintLayout clCamera = ViewBindings.findChildViewById(rootView, id);
      if (clCamera == null) {
        break missingId;
      }

      id = R.id.cl_goods;
      ConstraintLayout clGoods = ViewBindings.findChildViewById(rootView, id);
      if (clGoods == null) {
        break missingId;
      }

      id = R.id.cl_times;
      ConstraintLayout clTimes = ViewBindings.findChildViewById(rootView, id);
      if (clTimes == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      // This id, and tv_camera's below, come from com.obtenia.trtc.R rather than the app's R. The
      // layout must use those exact ids, or the lookup fails.
      id = com.obtenia.trtc.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_float;
      ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivFloat == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_push;
      ImageView ivPush = ViewBindings.findChildViewById(rootView, id);
      if (ivPush == null) {
        break missingId;
      }

      id = R.id.iv_times;
      ImageView ivTimes = ViewBindings.findChildViewById(rootView, id);
      if (ivTimes == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_camera_status;
      TextView tvCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraStatus == null) {
        break missingId;
      }

      id = R.id.tv_cancel_open;
      TextView tvCancelOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOpen == null) {
        break missingId;
      }

      id = R.id.tv_float;
      TextView tvFloat = ViewBindings.findChildViewById(rootView, id);
      if (tvFloat == null) {
        break missingId;
      }

      id = R.id.tv_float_status;
      TextView tvFloatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatStatus == null) {
        break missingId;
      }

      id = R.id.tv_goods;
      TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_status;
      TextView tvGoodsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsStatus == null) {
        break missingId;
      }

      id = R.id.tv_mic;
      TextView tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tv_mic_status;
      TextView tvMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMicStatus == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tv_push_status;
      TextView tvPushStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPushStatus == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_times_status;
      TextView tvTimesStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTimesStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. The
      // argument order must match the constructor's parameter order exactly.
      return new DialogVoiceMustPermissionBinding((ConstraintLayout) rootView, clCamera, clGoods,
          clTimes, ivCamera, ivClose, ivFloat, ivGoods, ivMic, ivPush, ivTimes, llTop, tvCamera,
          tvCameraStatus, tvCancelOpen, tvFloat, tvFloatStatus, tvGoods, tvGoodsStatus, tvMic,
          tvMicStatus, tvPush, tvPushStatus, tvTimes, tvTimesStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
