/*
 * Gives typed access to the ask detail layout, whose root is a FrameLayout, and to its fourteen
 * required children. Among them are a pull-to-refresh frame, a load-more container around a list,
 * and a reply area with an input field and two text actions. The inflate overloads and bind follow
 * one path: inflate the layout, look up each child by ID in a fixed order, and stop with an
 * exception at the first one missing. Only a fully resolved set of views reaches the private
 * constructor. The instance then holds those views as final fields.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Holds references only; it adds no listeners and keeps no state beyond the views it was built
 * with.
 */
public final class ActivityAskDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleBar askDetailTb;

  @NonNull
  public final RelativeLayout askdetailMain;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final LoadMoreListViewContainer detailLoadMore;

  @NonNull
  public final ListView detailLv;

  @NonNull
  public final PtrFrameLayout detailPfl;

  @NonNull
  public final LinearLayout detailReply;

  @NonNull
  public final LinearLayout detailSiliao;

  @NonNull
  public final TextView detailTvWarm;

  @NonNull
  public final LinearLayout detailWarm;

  @NonNull
  public final TextView replyCancel;

  @NonNull
  public final TextView replyCommit;

  @NonNull
  public final EditText replyContent;

  @NonNull
  public final LinearLayout replyMain;

  /**
   * Reached only from bind once every lookup has returned a view, so every field of a built
   * instance is non-null.
   */
  private ActivityAskDetailBinding(@NonNull FrameLayout rootView, @NonNull TitleBar askDetailTb,
      @NonNull RelativeLayout askdetailMain, @NonNull LinearLayout bottomMenu,
      @NonNull LoadMoreListViewContainer detailLoadMore, @NonNull ListView detailLv,
      @NonNull PtrFrameLayout detailPfl, @NonNull LinearLayout detailReply,
      @NonNull LinearLayout detailSiliao, @NonNull TextView detailTvWarm,
      @NonNull LinearLayout detailWarm, @NonNull TextView replyCancel,
      @NonNull TextView replyCommit, @NonNull EditText replyContent,
      @NonNull LinearLayout replyMain) {
    this.rootView = rootView;
    this.askDetailTb = askDetailTb;
    this.askdetailMain = askdetailMain;
    this.bottomMenu = bottomMenu;
    this.detailLoadMore = detailLoadMore;
    this.detailLv = detailLv;
    this.detailPfl = detailPfl;
    this.detailReply = detailReply;
    this.detailSiliao = detailSiliao;
    this.detailTvWarm = detailTvWarm;
    this.detailWarm = detailWarm;
    this.replyCancel = replyCancel;
    this.replyCommit = replyCommit;
    this.replyContent = replyContent;
    this.replyMain = replyMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked; passing
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ask_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the ID of the view that was not
    // found.
    int id;
    // Lookups run in field order and leave the block on the first null. If detail_lv and
    // reply_main are both missing, id is R.id.detail_lv at the break and only that name appears in
    // the exception.
    missingId: {
      id = R.id.ask_detail_tb;
      TitleBar askDetailTb = ViewBindings.findChildViewById(rootView, id);
      if (askDetailTb == null) {
        break missingId;
      }

      id = R.id.askdetail_main;
      RelativeLayout askdetailMain = ViewBindings.findChildViewById(rootView, id);
      if (askdetailMain == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.detail_load_more;
      // The lookup checks only that a view with this ID exists somewhere below the root, not how
      // the load-more container, list and refresh frame are nested in the layout.
      LoadMoreListViewContainer detailLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (detailLoadMore == null) {
        break missingId;
      }

      id = R.id.detail_lv;
      // The generic result is cast on assignment, so a view with this ID that is not a ListView
      // throws ClassCastException instead of taking the missing-view path.
      ListView detailLv = ViewBindings.findChildViewById(rootView, id);
      if (detailLv == null) {
        break missingId;
      }

      id = R.id.detail_pfl;
      PtrFrameLayout detailPfl = ViewBindings.findChildViewById(rootView, id);
      if (detailPfl == null) {
        break missingId;
      }

      id = R.id.detail_reply;
      LinearLayout detailReply = ViewBindings.findChildViewById(rootView, id);
      if (detailReply == null) {
        break missingId;
      }

      id = R.id.detail_siliao;
      LinearLayout detailSiliao = ViewBindings.findChildViewById(rootView, id);
      if (detailSiliao == null) {
        break missingId;
      }

      id = R.id.detail_tv_warm;
      TextView detailTvWarm = ViewBindings.findChildViewById(rootView, id);
      if (detailTvWarm == null) {
        break missingId;
      }

      id = R.id.detail_warm;
      LinearLayout detailWarm = ViewBindings.findChildViewById(rootView, id);
      if (detailWarm == null) {
        break missingId;
      }

      id = R.id.reply_cancel;
      TextView replyCancel = ViewBindings.findChildViewById(rootView, id);
      if (replyCancel == null) {
        break missingId;
      }

      id = R.id.reply_commit;
      TextView replyCommit = ViewBindings.findChildViewById(rootView, id);
      if (replyCommit == null) {
        break missingId;
      }

      id = R.id.reply_content;
      // Declared as EditText, so the view with this ID must be an EditText or a subclass of it for
      // the cast on assignment to succeed.
      EditText replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_main;
      LinearLayout replyMain = ViewBindings.findChildViewById(rootView, id);
      if (replyMain == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new ActivityAskDetailBinding((FrameLayout) rootView, askDetailTb, askdetailMain,
          bottomMenu, detailLoadMore, detailLv, detailPfl, detailReply, detailSiliao, detailTvWarm,
          detailWarm, replyCancel, replyCommit, replyContent, replyMain);
    }
    // Resolves the failed ID to its full resource name for the message; this path runs only after
    // a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that bind trees built at runtime must make sure
    // every listed ID is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
