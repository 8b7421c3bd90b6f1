/*
 * Binds the dialog_custom_share layout to twenty typed view fields. inflate builds the tree from
 * the app's layout resource and passes the root to bind. bind searches nineteen child ids one at a
 * time, eight from com.obtenia.trtc.R and eleven from the app's R, and fills rlRoot with the root
 * itself rather than a searched view. The first failed search throws, so any instance holds only
 * non-null views, and getRoot and rlRoot return the same RelativeLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

public final class DialogCustomShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvPic;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivQqZone;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llQqFriend;

  @NonNull
  public final LinearLayout llQqZone;

  @NonNull
  public final LinearLayout llWechatCircleOfFriends;

  @NonNull
  public final LinearLayout llWechatFriend;

  @NonNull
  public final ConstraintLayout newShareLayout;

  /**
   * Not searched for: bind fills it with the root view, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvCancelShare;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQqZone;

  @NonNull
  public final TextView tvSavePic;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvWechat;

  /**
   * Declared as plain View, so the v_line lookup accepts a view of any class.
   */
  @NonNull
  public final View vLine;

  /**
   * Twenty-one parameters in field order; bind passes the root twice, as rootView and as rlRoot.
   */
  private DialogCustomShareBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvPic,
      @NonNull ImageView imgPic, @NonNull ImageView ivCircle, @NonNull ImageView ivQq,
      @NonNull ImageView ivQqZone, @NonNull ImageView ivWechat, @NonNull LinearLayout llQqFriend,
      @NonNull LinearLayout llQqZone, @NonNull LinearLayout llWechatCircleOfFriends,
      @NonNull LinearLayout llWechatFriend, @NonNull ConstraintLayout newShareLayout,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvCancelShare, @NonNull TextView tvCircle,
      @NonNull TextView tvQq, @NonNull TextView tvQqZone, @NonNull TextView tvSavePic,
      @NonNull TextView tvShareTitle, @NonNull TextView tvWechat, @NonNull View vLine) {
    this.rootView = rootView;
    this.cvPic = cvPic;
    this.imgPic = imgPic;
    this.ivCircle = ivCircle;
    this.ivQq = ivQq;
    this.ivQqZone = ivQqZone;
    this.ivWechat = ivWechat;
    this.llQqFriend = llQqFriend;
    this.llQqZone = llQqZone;
    this.llWechatCircleOfFriends = llWechatCircleOfFriends;
    this.llWechatFriend = llWechatFriend;
    this.newShareLayout = newShareLayout;
    this.rlRoot = rlRoot;
    this.tvCancelShare = tvCancelShare;
    this.tvCircle = tvCircle;
    this.tvQq = tvQq;
    this.tvQqZone = tvQqZone;
    this.tvSavePic = tvSavePic;
    this.tvShareTitle = tvShareTitle;
    this.tvWechat = tvWechat;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that is stored in rlRoot.
    return rootView;
  }

  @NonNull
  public static DialogCustomShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null, so this overload never reaches addView and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's R while several ids below come from the imported
    // com.obtenia.trtc.R. The parent is given for layout params only, and attaching happens through
    // addView so the returned view is the layout root. A null parent with attachToParent true
    // throws.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_custom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unqualified R is the imported com.obtenia.trtc.R, so cv_pic and img_pic are that class's
      // ids.
      id = R.id.cv_pic;
      // A null result means no view with this id was found under the root; the block is then left
      // at once and no later id is searched.
      CardView cvPic = ViewBindings.findChildViewById(rootView, id);
      if (cvPic == null) {
        break missingId;
      }

      id = R.id.img_pic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      // Ids alternate between com.obtenia.trtc.R and the app's R. Changing which R a line uses changes
      // the id searched for and can make bind throw.
      id = com.welreno.zj.android.R.id.iv_circle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.iv_qq_zone;
      ImageView ivQqZone = ViewBindings.findChildViewById(rootView, id);
      if (ivQqZone == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      // The four ll_ ids also come from com.obtenia.trtc.R. They are searched in declaration
      // order, so if ll_qq_zone and ll_wechat_friend were both missing, the message would name
      // ll_qq_zone.
      id = R.id.ll_qq_friend;
      LinearLayout llQqFriend = ViewBindings.findChildViewById(rootView, id);
      if (llQqFriend == null) {
        break missingId;
      }

      id = R.id.ll_qq_zone;
      LinearLayout llQqZone = ViewBindings.findChildViewById(rootView, id);
      if (llQqZone == null) {
        break missingId;
      }

      id = R.id.ll_wechat_circle_of_friends;
      LinearLayout llWechatCircleOfFriends = ViewBindings.findChildViewById(rootView, id);
      if (llWechatCircleOfFriends == null) {
        break missingId;
      }

      id = R.id.ll_wechat_friend;
      LinearLayout llWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (llWechatFriend == null) {
        break missingId;
      }

      // new_share_layout is expected to be a ConstraintLayout found under the RelativeLayout root,
      // with its id taken from the app's R.
      id = com.welreno.zj.android.R.id.new_share_layout;
      ConstraintLayout newShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (newShareLayout == null) {
        break missingId;
      }

      // rlRoot needs no lookup and can never trigger the missing-id path. The cast runs before the
      // remaining searches, so a root that is not a RelativeLayout throws ClassCastException here
      // even when tv_cancel_share or later views are missing.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // tv_cancel_share and tv_save_pic come from com.obtenia.trtc.R; the other tv_ ids come from
      // the app's R.
      id = R.id.tv_cancel_share;
      TextView tvCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelShare == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_circle;
      TextView tvCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_qq_zone;
      TextView tvQqZone = ViewBindings.findChildViewById(rootView, id);
      if (tvQqZone == null) {
        break missingId;
      }

      id = R.id.tv_save_pic;
      TextView tvSavePic = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePic == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all nineteen searches returned non-null.
      return new DialogCustomShareBinding((RelativeLayout) rootView, cvPic, imgPic, ivCircle, ivQq,
          ivQqZone, ivWechat, llQqFriend, llQqZone, llWechatCircleOfFriends, llWechatFriend,
          newShareLayout, rlRoot, tvCancelShare, tvCircle, tvQq, tvQqZone, tvSavePic, tvShareTitle,
          tvWechat, vLine);
    }
    // id holds the last id assigned, which is the one whose search failed, so getResourceName
    // reports that view's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
