/*
 * Binds the activity_detail_reply_head layout to typed view references. inflate builds the view
 * tree from that layout and passes its root to bind, which looks up each required child by id and
 * hands the results to the private constructor, where they are kept in final public fields.
 * Callers then reach the views through those fields and reach the whole tree through getRoot. bind
 * can also be called on a tree inflated elsewhere. It either returns a binding with every child
 * field set or throws, naming the first id it could not find.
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
import com.welreno.zj.android.view.RecyclerViewForScrollView;

public final class ActivityDetailReplyHeadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailContent;

  @NonNull
  public final CircleImageView detailHead;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final TextView detailReadCount;

  @NonNull
  public final ImageView detailSex;

  @NonNull
  public final TextView detailTime;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final LinearLayout detailZanBar;

  @NonNull
  public final TextView detailZanNum;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView itemRecommendTrendAdIv;

  @NonNull
  public final RelativeLayout itemRecommendTrendAdRel;

  @NonNull
  public final TextView itemRecommendTrendAdTv;

  @NonNull
  public final LinearLayout linReport;

  @NonNull
  public final RecyclerViewForScrollView listImg;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final RecyclerView recyIcoList;

  @NonNull
  public final TextView textCommentNum;

  @NonNull
  public final TextView textFrom;

  @NonNull
  public final TextView textHuati;

  @NonNull
  public final TextView textReport;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvSunNum;

  /**
   * Private, so bind is the only way to get an instance; it stores the references without checking
   * them, because bind has already rejected any null lookup.
   */
  private ActivityDetailReplyHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailContent, @NonNull CircleImageView detailHead,
      @NonNull TextView detailName, @NonNull TextView detailReadCount, @NonNull ImageView detailSex,
      @NonNull TextView detailTime, @NonNull TextView detailTitle,
      @NonNull LinearLayout detailZanBar, @NonNull TextView detailZanNum,
      @NonNull ImageView imgMore, @NonNull ImageView itemRecommendTrendAdIv,
      @NonNull RelativeLayout itemRecommendTrendAdRel, @NonNull TextView itemRecommendTrendAdTv,
      @NonNull LinearLayout linReport, @NonNull RecyclerViewForScrollView listImg,
      @NonNull LinearLayout llReply, @NonNull RecyclerView recyIcoList,
      @NonNull TextView textCommentNum, @NonNull TextView textFrom, @NonNull TextView textHuati,
      @NonNull TextView textReport, @NonNull TextView tvIp, @NonNull TextView tvSunNum) {
    this.rootView = rootView;
    this.detailContent = detailContent;
    this.detailHead = detailHead;
    this.detailName = detailName;
    this.detailReadCount = detailReadCount;
    this.detailSex = detailSex;
    this.detailTime = detailTime;
    this.detailTitle = detailTitle;
    this.detailZanBar = detailZanBar;
    this.detailZanNum = detailZanNum;
    this.imgMore = imgMore;
    this.itemRecommendTrendAdIv = itemRecommendTrendAdIv;
    this.itemRecommendTrendAdRel = itemRecommendTrendAdRel;
    this.itemRecommendTrendAdTv = itemRecommendTrendAdTv;
    this.linReport = linReport;
    this.listImg = listImg;
    this.llReply = llReply;
    this.recyIcoList = recyIcoList;
    this.textCommentNum = textCommentNum;
    this.textFrom = textFrom;
    this.textHuati = textHuati;
    this.textReport = textReport;
    this.tvIp = tvIp;
    this.tvSunNum = tvSunNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailReplyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout root's
    // own layout_ attributes are not applied until some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailReplyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // done by hand below, so the returned view is always the layout root itself.
    View root = inflater.inflate(R.layout.activity_detail_reply_head, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root attached above stays in the parent, because the addView already
    // happened.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailReplyHeadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // id is declared outside the labelled block so it still holds the failing id after any break,
    // where the code below the block reads it.
    missingId: {
      id = R.id.detail_content;
      // ViewBindings.findChildViewById searches the descendants of rootView's direct children in
      // child order, not rootView itself, and returns null if rootView is not a ViewGroup; with
      // duplicate ids the first child subtree that holds a match wins.
      TextView detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.detail_head;
      // The lookup is generic and unchecked, so a view with this id but of another class fails
      // with a ClassCastException at this assignment instead of giving null.
      CircleImageView detailHead = ViewBindings.findChildViewById(rootView, id);
      if (detailHead == null) {
        break missingId;
      }

      id = R.id.detail_name;
      TextView detailName = ViewBindings.findChildViewById(rootView, id);
      if (detailName == null) {
        break missingId;
      }

      id = R.id.detail_readCount;
      TextView detailReadCount = ViewBindings.findChildViewById(rootView, id);
      if (detailReadCount == null) {
        break missingId;
      }

      id = R.id.detail_sex;
      ImageView detailSex = ViewBindings.findChildViewById(rootView, id);
      if (detailSex == null) {
        break missingId;
      }

      id = R.id.detail_time;
      TextView detailTime = ViewBindings.findChildViewById(rootView, id);
      if (detailTime == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.detail_zan_bar;
      LinearLayout detailZanBar = ViewBindings.findChildViewById(rootView, id);
      if (detailZanBar == null) {
        break missingId;
      }

      id = R.id.detail_zan_num;
      TextView detailZanNum = ViewBindings.findChildViewById(rootView, id);
      if (detailZanNum == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_ad_iv;
      ImageView itemRecommendTrendAdIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendAdIv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_ad_rel;
      RelativeLayout itemRecommendTrendAdRel = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendAdRel == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_ad_tv;
      TextView itemRecommendTrendAdTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendAdTv == null) {
        break missingId;
      }

      id = R.id.lin_report;
      LinearLayout linReport = ViewBindings.findChildViewById(rootView, id);
      if (linReport == null) {
        break missingId;
      }

      id = R.id.list_img;
      // Typed as the project's own RecyclerViewForScrollView, so a plain RecyclerView with this id
      // in the layout fails the cast here.
      RecyclerViewForScrollView listImg = ViewBindings.findChildViewById(rootView, id);
      if (listImg == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      LinearLayout llReply = ViewBindings.findChildViewById(rootView, id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.recy_ico_list;
      RecyclerView recyIcoList = ViewBindings.findChildViewById(rootView, id);
      if (recyIcoList == null) {
        break missingId;
      }

      id = R.id.text_commentNum;
      TextView textCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (textCommentNum == null) {
        break missingId;
      }

      id = R.id.text_from;
      TextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.text_huati;
      TextView textHuati = ViewBindings.findChildViewById(rootView, id);
      if (textHuati == null) {
        break missingId;
      }

      id = R.id.text_report;
      TextView textReport = ViewBindings.findChildViewById(rootView, id);
      if (textReport == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_sun_num;
      TextView tvSunNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSunNum == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast throws a ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityDetailReplyHeadBinding((LinearLayout) rootView, detailContent, detailHead,
          detailName, detailReadCount, detailSex, detailTime, detailTitle, detailZanBar,
          detailZanNum, imgMore, itemRecommendTrendAdIv, itemRecommendTrendAdRel,
          itemRecommendTrendAdTv, linReport, listImg, llReply, recyIcoList, textCommentNum,
          textFrom, textHuati, textReport, tvIp, tvSunNum);
    }
    // Example: if detail_title is absent, id still equals R.id.detail_title, and getResourceName
    // turns it into the package:id/detail_title form that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than by returning null; if the id cannot be
    // resolved, getResourceName throws Resources.NotFoundException first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
