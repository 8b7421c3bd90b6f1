/*
 * Holds typed references to the nine required child views of item_discuss, under a RelativeLayout
 * root: an image grid, an author avatar and seven TextViews. The inflate overloads create the
 * layout and pass its root to bind. bind finds each child in a fixed order and builds the object
 * through the private constructor, so each public field is set once and is never null. A layout
 * missing any of these views yields no binding, only an exception naming the first missing id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.DiscussImageGridView;

public final class ItemDiscussBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DiscussImageGridView gvImages;

  @NonNull
  public final CircleImageView ivAuthorHeader;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ItemDiscussBinding(@NonNull RelativeLayout rootView,
      @NonNull DiscussImageGridView gvImages, @NonNull CircleImageView ivAuthorHeader,
      @NonNull TextView tvAuthorName, @NonNull TextView tvContent, @NonNull TextView tvPraiseNum,
      @NonNull TextView tvReadNum, @NonNull TextView tvReplyNum, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gvImages = gvImages;
    this.ivAuthorHeader = ivAuthorHeader;
    this.tvAuthorName = tvAuthorName;
    this.tvContent = tvContent;
    this.tvPraiseNum = tvPraiseNum;
    this.tvReadNum = tvReadNum;
    this.tvReplyNum = tvReplyNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no parent to turn its
    // layout_* attributes into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here, and attaching waits for the next
    // step, so bind always gets the layout's own root; a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so on a break id still holds the view that
    // failed. For example, if both tv_author_name and tv_time are absent, the search stops at
    // tv_author_name, the third lookup, and the message names only that one; the later lookups
    // never run.
    missingId: {
      id = R.id.gv_images;
      DiscussImageGridView gvImages = ViewBindings.findChildViewById(rootView, id);
      if (gvImages == null) {
        break missingId;
      }

      id = R.id.iv_author_header;
      CircleImageView ivAuthorHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorHeader == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      // This id, like those for tv_time and tv_title, comes from com.obtenia.trtc.R.id. The
      // lookup compares integers only, so it must equal the id set in item_discuss or it returns
      // null.
      id = com.obtenia.trtc.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_praise_num;
      TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_read_num;
      TextView tvReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout, even
      // when every child was found.
      return new ItemDiscussBinding((RelativeLayout) rootView, gvImages, ivAuthorHeader,
          tvAuthorName, tvContent, tvPraiseNum, tvReadNum, tvReplyNum, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
