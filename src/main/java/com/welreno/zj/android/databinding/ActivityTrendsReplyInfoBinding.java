/*
 * Binds the activity_trends_reply_info layout, a RelativeLayout root with thirty-two required
 * descendants: image views, two circular image views, relative and linear containers, a
 * RecyclerView, a pull-to-refresh frame and many text views. bind finds each descendant by id in a
 * fixed order, stops at the first one that is absent and reports its resource name. The
 * constructor stores every reference in a final field, so once bind returns, each field is
 * non-null and stays tied to the same view for the holder's lifetime. Both inflate overloads end
 * in bind, so they share its failure behavior.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class ActivityTrendsReplyInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns, typed as RelativeLayout, unlike the
   * LinearLayout roots of the other bindings in this package.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imgCommentShare;

  @NonNull
  public final ImageView imgCommentZan;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final ImageView imgTip;

  /**
   * itemRecommendTrendUserHead and itemRecommendTrendUserHeadIv are both CircleImageView, while
   * itemTrendUserHead below is a RelativeLayout despite its similar name, so code that treats it
   * as an image view will not compile.
   */
  @NonNull
  public final CircleImageView itemRecommendTrendUserHead;

  @NonNull
  public final CircleImageView itemRecommendTrendUserHeadIv;

  @NonNull
  public final RelativeLayout itemRecommendTrendUserRel;

  @NonNull
  public final RelativeLayout itemRecommendTrendZanRel;

  @NonNull
  public final TextView itemRecommendTrendZannumTv;

  @NonNull
  public final RelativeLayout itemTrendUserHead;

  @NonNull
  public final RelativeLayout itemTrendUserHeadRel;

  /**
   * Despite its iv prefix, this field is a TextView, matching the view type bound to iv_shang.
   */
  @NonNull
  public final TextView ivShang;

  @NonNull
  public final LinearLayout linComment;

  @NonNull
  public final LinearLayout linContent;

  /**
   * A RecyclerView shows nothing until it has a layout manager and an adapter, and this binding
   * sets neither.
   */
  @NonNull
  public final RecyclerView recyIcoList;

  @NonNull
  public final RelativeLayout relaNullTip;

  @NonNull
  public final RelativeLayout relaToolBar;

  @NonNull
  public final PtrFrameLayout storeHousePtrFrame;

  @NonNull
  public final TextView textChat;

  @NonNull
  public final TextView textCommentContent;

  @NonNull
  public final TextView textCommentSex;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textRecver;

  @NonNull
  public final TextView textReplyTime;

  @NonNull
  public final TextView textReplyUserName;

  @NonNull
  public final TextView textTalkNum;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textZixunshi;

  @NonNull
  public final TextView tvCenterTitle;

  /**
   * Private so that instances come only from bind, which makes sure every argument is non-null.
   * Arguments must follow field order, because many share a type and a swapped pair would still
   * compile.
   */
  private ActivityTrendsReplyInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBack, @NonNull ImageView imageRight,
      @NonNull ImageView imgCommentShare, @NonNull ImageView imgCommentZan,
      @NonNull ImageView imgSex, @NonNull ImageView imgTip,
      @NonNull CircleImageView itemRecommendTrendUserHead,
      @NonNull CircleImageView itemRecommendTrendUserHeadIv,
      @NonNull RelativeLayout itemRecommendTrendUserRel,
      @NonNull RelativeLayout itemRecommendTrendZanRel,
      @NonNull TextView itemRecommendTrendZannumTv, @NonNull RelativeLayout itemTrendUserHead,
      @NonNull RelativeLayout itemTrendUserHeadRel, @NonNull TextView ivShang,
      @NonNull LinearLayout linComment, @NonNull LinearLayout linContent,
      @NonNull RecyclerView recyIcoList, @NonNull RelativeLayout relaNullTip,
      @NonNull RelativeLayout relaToolBar, @NonNull PtrFrameLayout storeHousePtrFrame,
      @NonNull TextView textChat, @NonNull TextView textCommentContent,
      @NonNull TextView textCommentSex, @NonNull TextView textContent,
      @NonNull TextView textRecver, @NonNull TextView textReplyTime,
      @NonNull TextView textReplyUserName, @NonNull TextView textTalkNum,
      @NonNull TextView textTime, @NonNull TextView textUserName, @NonNull TextView textZixunshi,
      @NonNull TextView tvCenterTitle) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.imageRight = imageRight;
    this.imgCommentShare = imgCommentShare;
    this.imgCommentZan = imgCommentZan;
    this.imgSex = imgSex;
    this.imgTip = imgTip;
    this.itemRecommendTrendUserHead = itemRecommendTrendUserHead;
    this.itemRecommendTrendUserHeadIv = itemRecommendTrendUserHeadIv;
    this.itemRecommendTrendUserRel = itemRecommendTrendUserRel;
    this.itemRecommendTrendZanRel = itemRecommendTrendZanRel;
    this.itemRecommendTrendZannumTv = itemRecommendTrendZannumTv;
    this.itemTrendUserHead = itemTrendUserHead;
    this.itemTrendUserHeadRel = itemTrendUserHeadRel;
    this.ivShang = ivShang;
    this.linComment = linComment;
    this.linContent = linContent;
    this.recyIcoList = recyIcoList;
    this.relaNullTip = relaNullTip;
    this.relaToolBar = relaToolBar;
    this.storeHousePtrFrame = storeHousePtrFrame;
    this.textChat = textChat;
    this.textCommentContent = textCommentContent;
    this.textCommentSex = textCommentSex;
    this.textContent = textContent;
    this.textRecver = textRecver;
    this.textReplyTime = textReplyTime;
    this.textReplyUserName = textReplyUserName;
    this.textTalkNum = textTalkNum;
    this.textTime = textTime;
    this.textUserName = textUserName;
    this.textZixunshi = textZixunshi;
    this.tvCenterTitle = tvCenterTitle;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers need no
   * cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrendsReplyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from XML give no layout params until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrendsReplyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps the inflated root
    // as the return value instead of the parent, which bind needs. Because of this, parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trends_reply_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrendsReplyInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.image_back;
      // Lookups run in declaration order. If image_back and tv_center_title are both absent, the
      // error names only image_back, and no id after it is checked.
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.img_comment_share;
      ImageView imgCommentShare = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentShare == null) {
        break missingId;
      }

      id = R.id.img_comment_zan;
      ImageView imgCommentZan = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentZan == null) {
        break missingId;
      }

      id = R.id.img_sex;
      ImageView imgSex = ViewBindings.findChildViewById(rootView, id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_user_head;
      CircleImageView itemRecommendTrendUserHead = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendUserHead == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_user_head_iv;
      CircleImageView itemRecommendTrendUserHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendUserHeadIv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_user_rel;
      RelativeLayout itemRecommendTrendUserRel = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendUserRel == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_zan_rel;
      RelativeLayout itemRecommendTrendZanRel = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendZanRel == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_zannum_tv;
      TextView itemRecommendTrendZannumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendZannumTv == null) {
        break missingId;
      }

      // item_trend_user_head and item_trend_user_head_rel are separate ids, each looked up on its
      // own from the root, so both must be present whatever their nesting.
      id = R.id.item_trend_user_head;
      RelativeLayout itemTrendUserHead = ViewBindings.findChildViewById(rootView, id);
      if (itemTrendUserHead == null) {
        break missingId;
      }

      id = R.id.item_trend_user_head_rel;
      RelativeLayout itemTrendUserHeadRel = ViewBindings.findChildViewById(rootView, id);
      if (itemTrendUserHeadRel == null) {
        break missingId;
      }

      // iv_shang is fetched as a TextView. The generic lookup returns whatever view has that id,
      // so a different view class in the layout would throw ClassCastException at this assignment
      // rather than a missing-view error.
      id = R.id.iv_shang;
      TextView ivShang = ViewBindings.findChildViewById(rootView, id);
      if (ivShang == null) {
        break missingId;
      }

      id = R.id.lin_comment;
      LinearLayout linComment = ViewBindings.findChildViewById(rootView, id);
      if (linComment == null) {
        break missingId;
      }

      // This id is read from com.obtenia.trtc.R.TrtcResIds, not from this module's R. It must equal
      // the id on the lin_content view in the inflated layout, or the lookup returns null and bind
      // throws.
      id = com.obtenia.trtc.R.id.lin_content;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.recy_ico_list;
      RecyclerView recyIcoList = ViewBindings.findChildViewById(rootView, id);
      if (recyIcoList == null) {
        break missingId;
      }

      // rela_nullTip keeps its mixed case, and resource names are case-sensitive, so the R field
      // and the layout id must match exactly.
      id = R.id.rela_nullTip;
      RelativeLayout relaNullTip = ViewBindings.findChildViewById(rootView, id);
      if (relaNullTip == null) {
        break missingId;
      }

      id = R.id.rela_toolBar;
      RelativeLayout relaToolBar = ViewBindings.findChildViewById(rootView, id);
      if (relaToolBar == null) {
        break missingId;
      }

      // Written with the fully qualified name of this module's R, which is the same class as the
      // imported R, so this resolves like the other lookups here.
      id = com.welreno.zj.android.R.id.store_house_ptr_frame;
      PtrFrameLayout storeHousePtrFrame = ViewBindings.findChildViewById(rootView, id);
      if (storeHousePtrFrame == null) {
        break missingId;
      }

      id = R.id.text_chat;
      TextView textChat = ViewBindings.findChildViewById(rootView, id);
      if (textChat == null) {
        break missingId;
      }

      id = R.id.text_comment_content;
      TextView textCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (textCommentContent == null) {
        break missingId;
      }

      id = R.id.text_comment_sex;
      TextView textCommentSex = ViewBindings.findChildViewById(rootView, id);
      if (textCommentSex == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_recver;
      TextView textRecver = ViewBindings.findChildViewById(rootView, id);
      if (textRecver == null) {
        break missingId;
      }

      id = R.id.text_reply_time;
      TextView textReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (textReplyTime == null) {
        break missingId;
      }

      id = R.id.text_reply_userName;
      TextView textReplyUserName = ViewBindings.findChildViewById(rootView, id);
      if (textReplyUserName == null) {
        break missingId;
      }

      id = R.id.text_talk_num;
      TextView textTalkNum = ViewBindings.findChildViewById(rootView, id);
      if (textTalkNum == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_userName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.text_zixunshi;
      TextView textZixunshi = ViewBindings.findChildViewById(rootView, id);
      if (textZixunshi == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups succeed, and the RelativeLayout cast throws
      // ClassCastException if bind was given a root of another type.
      return new ActivityTrendsReplyInfoBinding((RelativeLayout) rootView, imageBack, imageRight,
          imgCommentShare, imgCommentZan, imgSex, imgTip, itemRecommendTrendUserHead,
          itemRecommendTrendUserHeadIv, itemRecommendTrendUserRel, itemRecommendTrendZanRel,
          itemRecommendTrendZannumTv, itemTrendUserHead, itemTrendUserHeadRel, ivShang, linComment,
          linContent, recyIcoList, relaNullTip, relaToolBar, storeHousePtrFrame, textChat,
          textCommentContent, textCommentSex, textContent, textRecver, textReplyTime,
          textReplyUserName, textTalkNum, textTime, textUserName, textZixunshi, tvCenterTitle);
    }
    // id still holds the lookup that failed, so a missing text_time gives a message ending in
    // id/text_time. getResourceName itself throws Resources.NotFoundException if that id has no
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
