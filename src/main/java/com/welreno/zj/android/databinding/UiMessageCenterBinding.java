/*
 * Binds the views of the ui_message_center_ layout to typed fields, either by inflating the layout
 * and passing its root to bind, or by a caller handing an already inflated root straight to bind.
 * bind looks up thirteen child views by id in a fixed order and builds the binding only when every
 * one is found. Otherwise it throws, naming the first id that could not be found. The root must be
 * a LinearLayout, because bind casts it when constructing the binding.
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

public final class UiMessageCenterBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInfoReview;

  @NonNull
  public final LinearLayout llReviewReason;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReviewContent;

  @NonNull
  public final TextView tvReviewReason;

  @NonNull
  public final TextView tvReviewResult;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private UiMessageCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llInfoReview,
      @NonNull LinearLayout llReviewReason, @NonNull TextView title, @NonNull TextView tvReason,
      @NonNull TextView tvReviewContent, @NonNull TextView tvReviewReason,
      @NonNull TextView tvReviewResult, @NonNull TextView tvSeeDetail, @NonNull TextView tvTime,
      @NonNull View vLine, @NonNull View vLine1) {
    this.rootView = rootView;
    this.content = content;
    this.llContent = llContent;
    this.llInfoReview = llInfoReview;
    this.llReviewReason = llReviewReason;
    this.title = title;
    this.tvReason = tvReason;
    this.tvReviewContent = tvReviewContent;
    this.tvReviewReason = tvReviewReason;
    this.tvReviewResult = tvReviewResult;
    this.tvSeeDetail = tvSeeDetail;
    this.tvTime = tvTime;
    this.vLine = vLine;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout's own root layout_* attributes have no parent to be resolved
   * against.
   */
  @NonNull
  public static UiMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and adding the view by hand still lets the parent supply layout
   * params, and it makes the inflater return the layout root rather than the parent, which is what
   * bind needs; attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static UiMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_message_center_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMessageCenterBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it identifies the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the throw below it.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_info_review;
      LinearLayout llInfoReview = ViewBindings.findChildViewById(rootView, id);
      if (llInfoReview == null) {
        break missingId;
      }

      id = R.id.ll_review_reason;
      LinearLayout llReviewReason = ViewBindings.findChildViewById(rootView, id);
      if (llReviewReason == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_review_content;
      TextView tvReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewContent == null) {
        break missingId;
      }

      id = R.id.tv_review_reason;
      TextView tvReviewReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewReason == null) {
        break missingId;
      }

      id = R.id.tv_review_result;
      TextView tvReviewResult = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewResult == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      // This id and v_line below are referenced through fully qualified R classes instead of the
      // imported one; the lookup only needs the int to match the id used in the inflated layout.
      id = com.obtenia.trtc.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      return new UiMessageCenterBinding((LinearLayout) rootView, content, llContent, llInfoReview,
          llReviewReason, title, tvReason, tvReviewContent, tvReviewReason, tvReviewResult,
          tvSeeDetail, tvTime, vLine, vLine1);
    }
    // getResourceName yields a "package:id/name" string, so a missing tv_see_detail, for example,
    // produces a message ending in ":id/tv_see_detail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
