/*
 * Binds the dialog_select_order layout to typed final fields. inflate loads the layout without
 * attaching it, adds it to a parent only on request, and hands the root to bind. bind looks up
 * eight required children by id, in a fixed order, and builds the binding only when every one is
 * found. The first absent id stops the lookup and is reported by resource name in a
 * NullPointerException. Ids are drawn from two R classes, this module's and com.obtenia.trtc.R.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and every field is
 * assigned exactly once.
 */
public final class DialogSelectOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of any other
   * class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etOrderSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llOrderSearch;

  @NonNull
  public final SwipeRefreshLayout refreshOrder;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etOrderSearch, @NonNull ImageView ivClose, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llOrderSearch, @NonNull SwipeRefreshLayout refreshOrder,
      @NonNull RecyclerView rvOrder, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etOrderSearch = etOrderSearch;
    this.ivClose = ivClose;
    this.llNoData = llNoData;
    this.llOrderSearch = llOrderSearch;
    this.refreshOrder = refreshOrder;
    this.rvOrder = rvOrder;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller must
    // place getRoot() into a window or view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from adding the view, so adding happens at most
    // once, below.
    View root = inflater.inflate(R.layout.dialog_select_order, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectOrderBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id that was being tried, so the message names the first
    // missing view; reordering the lookups changes which id is reported.
    int id;
    missingId: {
      id = R.id.et_order_search;
      // findChildViewById gives null when no descendant has the id; a view with this id but
      // another class fails with ClassCastException here instead of taking the break.
      EditText etOrderSearch = ViewBindings.findChildViewById(rootView, id);
      if (etOrderSearch == null) {
        break missingId;
      }

      // This id is read from com.obtenia.trtc.R, not this module's R. The lookup only succeeds if that
      // constant matches the id in the inflated layout.
      id = com.obtenia.trtc.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_order_search;
      LinearLayout llOrderSearch = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSearch == null) {
        break missingId;
      }

      id = R.id.refresh_order;
      SwipeRefreshLayout refreshOrder = ViewBindings.findChildViewById(rootView, id);
      if (refreshOrder == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new DialogSelectOrderBinding((ConstraintLayout) rootView, etOrderSearch, ivClose,
          llNoData, llOrderSearch, refreshOrder, rvOrder, tvConfirm, tvTitle);
    }
    // Turns the numeric id into its package:type/name string; an id unknown to these resources
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
