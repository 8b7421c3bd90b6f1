/*
 * Binds dialog_select_store, a ConstraintLayout root holding a RecyclerView, two TextViews and two
 * plain Views. inflate builds the tree without attaching it, adds it to a parent only on request,
 * and calls bind. bind finds the five children by id in order and either constructs the binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class DialogSelectStoreBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so any other root class fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSend;

  /**
   * Typed only as View, so a view of any class carrying view_divider satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewIndicator;

  private DialogSelectStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvCancel, @NonNull TextView tvSend,
      @NonNull View viewDivider, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvSend = tvSend;
    this.viewDivider = viewDivider;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from adding the view, leaving attaching to the check below;
    // a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_select_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectStoreBinding bind(@NonNull View rootView) {
    // Keeps the id last tried so the error can name it; lookups run in field order.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Only this id comes from com.obtenia.trtc.R. The others use this module's R.
      id = com.obtenia.trtc.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // Reached only after all five views were found.
      return new DialogSelectStoreBinding((ConstraintLayout) rootView, rvList, tvCancel, tvSend,
          viewDivider, viewIndicator);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
