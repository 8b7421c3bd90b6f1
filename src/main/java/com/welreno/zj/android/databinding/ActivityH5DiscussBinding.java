/*
 * Binds a layout with a LinearLayout root to nine typed fields: a PtrFrameLayout, a
 * ProgressWebView, a TitleBar, three ImageViews, two TextViews and an inner LinearLayout.
 * Instances come only from bind, reached either directly or through inflate. bind checks all nine
 * ids in declaration order before it calls the private constructor. The first absent id stops the
 * search and is reported by resource name in a NullPointerException, so a layout edit that drops
 * or renames any of these views fails at bind time rather than on first use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.ProgressWebView;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class ActivityH5DiscussBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrFrameLayout h5ExpertEnterPfl;

  @NonNull
  public final ProgressWebView h5ExpertEnterWb;

  @NonNull
  public final ImageView h5IvFav;

  @NonNull
  public final ImageView h5IvParise;

  @NonNull
  public final ImageView h5IvShare;

  @NonNull
  public final TitleBar h5TbTitle;

  @NonNull
  public final TextView h5TvPraise;

  @NonNull
  public final TextView h5TvReply;

  /**
   * This is a child found by id, separate from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llBottom;

  /**
   * Stores the views as given without checking them; only bind calls this, after every lookup has
   * returned non-null.
   */
  private ActivityH5DiscussBinding(@NonNull LinearLayout rootView,
      @NonNull PtrFrameLayout h5ExpertEnterPfl, @NonNull ProgressWebView h5ExpertEnterWb,
      @NonNull ImageView h5IvFav, @NonNull ImageView h5IvParise, @NonNull ImageView h5IvShare,
      @NonNull TitleBar h5TbTitle, @NonNull TextView h5TvPraise, @NonNull TextView h5TvReply,
      @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.h5ExpertEnterPfl = h5ExpertEnterPfl;
    this.h5ExpertEnterWb = h5ExpertEnterWb;
    this.h5IvFav = h5IvFav;
    this.h5IvParise = h5IvParise;
    this.h5IvShare = h5IvShare;
    this.h5TbTitle = h5TbTitle;
    this.h5TvPraise = h5TvPraise;
    this.h5TvReply = h5TvReply;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5DiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view (its third argument is false), so with attachToParent
   * true the root is added with addView and then bound; the method returns the binding, not the
   * parent.
   */
  @NonNull
  public static ActivityH5DiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_h5_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5DiscussBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every step sets id before searching. If h5_iv_share is the first view not found, the block
      // exits with id equal to R.id.h5_iv_share, and the three ids after it are never looked up.
      id = R.id.h5_expert_enter_pfl;
      PtrFrameLayout h5ExpertEnterPfl = ViewBindings.findChildViewById(rootView,
          R.id.h5_expert_enter_pfl);
      if (h5ExpertEnterPfl == null) {
        break missingId;
      }

      id = R.id.h5_expert_enter_wb;
      ProgressWebView h5ExpertEnterWb = ViewBindings.findChildViewById(rootView,
          R.id.h5_expert_enter_wb);
      if (h5ExpertEnterWb == null) {
        break missingId;
      }

      id = R.id.h5_iv_fav;
      ImageView h5IvFav = ViewBindings.findChildViewById(rootView, R.id.h5_iv_fav);
      if (h5IvFav == null) {
        break missingId;
      }

      id = R.id.h5_iv_parise;
      ImageView h5IvParise = ViewBindings.findChildViewById(rootView, R.id.h5_iv_parise);
      if (h5IvParise == null) {
        break missingId;
      }

      id = R.id.h5_iv_share;
      ImageView h5IvShare = ViewBindings.findChildViewById(rootView, R.id.h5_iv_share);
      if (h5IvShare == null) {
        break missingId;
      }

      id = R.id.h5_tb_title;
      TitleBar h5TbTitle = ViewBindings.findChildViewById(rootView, R.id.h5_tb_title);
      if (h5TbTitle == null) {
        break missingId;
      }

      id = R.id.h5_tv_praise;
      TextView h5TvPraise = ViewBindings.findChildViewById(rootView, R.id.h5_tv_praise);
      if (h5TvPraise == null) {
        break missingId;
      }

      id = R.id.h5_tv_reply;
      TextView h5TvReply = ViewBindings.findChildViewById(rootView, R.id.h5_tv_reply);
      if (h5TvReply == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Three ImageViews and two
      // TextViews share types, so swapping two of them would still compile but bind the wrong
      // views.
      return new ActivityH5DiscussBinding((LinearLayout) rootView, h5ExpertEnterPfl, h5ExpertEnterWb,
          h5IvFav, h5IvParise, h5IvShare, h5TbTitle, h5TvPraise, h5TvReply, llBottom);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
