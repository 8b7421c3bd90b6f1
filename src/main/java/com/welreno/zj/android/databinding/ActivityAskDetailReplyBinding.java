/*
 * Binds the activity_ask_detail_reply layout to typed final fields, so callers reach its fifteen
 * required child views and its LinearLayout root without their own lookups. Either inflate
 * overload inflates the layout and passes its root to bind. bind searches for each view in a fixed
 * order and hands them all, in that same order, to the private constructor. The first search that
 * comes back empty stops bind, which throws a NullPointerException naming that id, so no
 * half-filled binding is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;

public final class ActivityAskDetailReplyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so the top of the layout
   * must be a LinearLayout or bind throws ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCommentReply;

  @NonNull
  public final ImageView imgCommentZan;

  @NonNull
  public final RelativeLayout itemRecommendTrendZanRel;

  /**
   * Bound as a TextView, while textSex is bound as an ImageView; each lookup casts the found view
   * to its field's type, so a layout view of another class throws ClassCastException rather than
   * the missing-view exception.
   */
  @NonNull
  public final TextView ivShang;

  @NonNull
  public final LinearLayout linReply;

  @NonNull
  public final RelativeLayout llHeadClick;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final CircleImageView replyHead;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final TextView replyTime;

  @NonNull
  public final TextView textAll;

  @NonNull
  public final TextView textReply;

  @NonNull
  public final ImageView textSex;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvOfficial;

  /**
   * Takes the views by position, with several neighbouring parameters of the same type, so
   * swapping two arguments in bind still compiles but wires a view to the wrong field.
   */
  private ActivityAskDetailReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCommentReply, @NonNull ImageView imgCommentZan,
      @NonNull RelativeLayout itemRecommendTrendZanRel, @NonNull TextView ivShang,
      @NonNull LinearLayout linReply, @NonNull RelativeLayout llHeadClick,
      @NonNull TextView replyContent, @NonNull CircleImageView replyHead,
      @NonNull TextView replyName, @NonNull TextView replyTime, @NonNull TextView textAll,
      @NonNull TextView textReply, @NonNull ImageView textSex, @NonNull TextView tvIp,
      @NonNull TextView tvOfficial) {
    this.rootView = rootView;
    this.imgCommentReply = imgCommentReply;
    this.imgCommentZan = imgCommentZan;
    this.itemRecommendTrendZanRel = itemRecommendTrendZanRel;
    this.ivShang = ivShang;
    this.linReply = linReply;
    this.llHeadClick = llHeadClick;
    this.replyContent = replyContent;
    this.replyHead = replyHead;
    this.replyName = replyName;
    this.replyTime = replyTime;
    this.textAll = textAll;
    this.textReply = textReply;
    this.textSex = textSex;
    this.tvIp = tvIp;
    this.tvOfficial = tvOfficial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns parent instead of the
    // layout root when told to attach, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.activity_ask_detail_reply, parent, false);
    // attachToParent true with a null parent makes this addView throw NullPointerException, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskDetailReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_comment_reply;
      // findChildViewById returns null when no view under rootView carries this id, which is the
      // case that ends the block.
      ImageView imgCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentReply == null) {
        break missingId;
      }

      id = R.id.img_comment_zan;
      ImageView imgCommentZan = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentZan == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_zan_rel;
      RelativeLayout itemRecommendTrendZanRel = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendZanRel == null) {
        break missingId;
      }

      id = R.id.iv_shang;
      TextView ivShang = ViewBindings.findChildViewById(rootView, id);
      if (ivShang == null) {
        break missingId;
      }

      id = R.id.lin_reply;
      LinearLayout linReply = ViewBindings.findChildViewById(rootView, id);
      if (linReply == null) {
        break missingId;
      }

      id = R.id.ll_head_click;
      RelativeLayout llHeadClick = ViewBindings.findChildViewById(rootView, id);
      if (llHeadClick == null) {
        break missingId;
      }

      id = R.id.reply_content;
      TextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_head;
      CircleImageView replyHead = ViewBindings.findChildViewById(rootView, id);
      if (replyHead == null) {
        break missingId;
      }

      id = R.id.reply_name;
      TextView replyName = ViewBindings.findChildViewById(rootView, id);
      if (replyName == null) {
        break missingId;
      }

      id = R.id.reply_time;
      TextView replyTime = ViewBindings.findChildViewById(rootView, id);
      if (replyTime == null) {
        break missingId;
      }

      id = R.id.text_all;
      TextView textAll = ViewBindings.findChildViewById(rootView, id);
      if (textAll == null) {
        break missingId;
      }

      id = R.id.text_reply;
      TextView textReply = ViewBindings.findChildViewById(rootView, id);
      if (textReply == null) {
        break missingId;
      }

      id = R.id.text_sex;
      ImageView textSex = ViewBindings.findChildViewById(rootView, id);
      if (textSex == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_official;
      TextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, so every public field of the
      // result is set.
      return new ActivityAskDetailReplyBinding((LinearLayout) rootView, imgCommentReply,
          imgCommentZan, itemRecommendTrendZanRel, ivShang, linReply, llHeadClick, replyContent,
          replyHead, replyName, replyTime, textAll, textReply, textSex, tvIp, tvOfficial);
    }
    // Example: if reply_name is absent, id still holds R.id.reply_name, the checks for reply_time
    // onward never run, and the message ends with a name of the form package:id/reply_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
