/*
 * Binds the views of the activity_audio_play layout to typed fields, so callers reach them without
 * their own lookups. A binding is made in one of two ways: inflate builds the layout and hands the
 * new root to bind, or a caller passes an already inflated view to bind directly. bind looks up
 * fifteen child ids in a fixed order. It either returns a binding holding every one of them or
 * throws a NullPointerException naming the first id it could not find. Once built, the binding
 * only hands out the references it was given and keeps no other state.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.smtt.sdk.WebView;
import com.welreno.zj.android.R;
import com.welreno.zj.android.course.widget.AudioPlayView;

public final class ActivityAudioPlayBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to CoordinatorLayout only in
   * its final return, so a layout with a different top view fails with ClassCastException, and
   * only after all fifteen lookups have succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AudioPlayView audioPlay;

  @NonNull
  public final TextView barTvTitle;

  @NonNull
  public final Button btnHomework;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView goTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * This WebView is the one imported from com.tencent.smtt.sdk, not the platform
   * android.webkit.WebView, so callers use that library's API on it.
   */
  @NonNull
  public final WebView webDetail;

  private ActivityAudioPlayBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AudioPlayView audioPlay, @NonNull TextView barTvTitle, @NonNull Button btnHomework,
      @NonNull ConstraintLayout clBg, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ImageView goTop, @NonNull ImageView ivBack, @NonNull ImageView ivHeaderBg,
      @NonNull ImageView ivPic, @NonNull ImageView ivShare, @NonNull NestedScrollView scroll,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull WebView webDetail) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.audioPlay = audioPlay;
    this.barTvTitle = barTvTitle;
    this.btnHomework = btnHomework;
    this.clBg = clBg;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.goTop = goTop;
    this.ivBack = ivBack;
    this.ivHeaderBg = ivHeaderBg;
    this.ivPic = ivPic;
    this.ivShare = ivShare;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webDetail = webDetail;
  }

  /**
   * Returns the same root that was passed to bind, typed as CoordinatorLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets LayoutInflater build layout params from parent,
    // and it returns the layout's own root rather than parent. Attaching is done by hand on the
    // next line. When attachToParent is true, parent must be non-null, or addView is called on
    // null.
    View root = inflater.inflate(R.layout.activity_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump to the shared error path below, with id still
    // holding the failing resource. Only a complete set of views reaches the return inside the
    // block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.audio_play;
      AudioPlayView audioPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioPlay == null) {
        break missingId;
      }

      id = R.id.bar_tv_title;
      TextView barTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTvTitle == null) {
        break missingId;
      }

      id = R.id.btn_homework;
      Button btnHomework = ViewBindings.findChildViewById(rootView, id);
      if (btnHomework == null) {
        break missingId;
      }

      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.go_top;
      ImageView goTop = ViewBindings.findChildViewById(rootView, id);
      if (goTop == null) {
        break missingId;
      }

      // This id, like scroll and tv_title below, comes from com.obtenia.trtc.R rather than this
      // package's R. The layout must carry the id from that class for the lookup to succeed.
      id = com.obtenia.trtc.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_detail;
      WebView webDetail = ViewBindings.findChildViewById(rootView, id);
      if (webDetail == null) {
        break missingId;
      }

      // Runs only after all fifteen views were found, so a wrongly typed root surfaces here as
      // ClassCastException rather than as the missing-view message.
      return new ActivityAudioPlayBinding((CoordinatorLayout) rootView, appbar, audioPlay,
          barTvTitle, btnHomework, clBg, collapsingToolbarLayout, goTop, ivBack, ivHeaderBg, ivPic,
          ivShare, scroll, toolbar, tvTitle, webDetail);
    }
    // Worked case: suppose go_top is absent. Then id still holds R.id.go_top when the block is
    // left, the lookups from iv_back onward never run, and the message ends with go_top's resource
    // name in the package:id/go_top form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
