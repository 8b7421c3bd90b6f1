/*
 * Holds typed references to the dialog_modify_consultation_method layout: a ConstraintLayout root
 * with a close image, a RecyclerView of consult methods, and confirm, tips and title text views.
 * inflate builds the tree and always hands it to bind. bind checks the five children in a fixed
 * order, takes ids from two different R classes, and throws on the first view it cannot find.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

public final class DialogModifyConsultationMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvConsultMethod;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and only called from bind once every child has been found, so none of the public
   * fields is ever null.
   */
  private DialogModifyConsultationMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvConsultMethod,
      @NonNull TextView tvConfirm, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvConsultMethod = rvConsultMethod;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyConsultationMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyConsultationMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.welreno.zj.android.R, while most ids below come from the
    // imported R. Both must agree with the ids written in this layout.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_modify_consultation_method, parent, false);
    // Inflation itself never attaches. The root is added here only when attachToParent is true, so
    // parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyConsultationMethodBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookup order is iv_close, rv_consult_method, tv_confirm, tv_tips, tv_title. A break leaves
    // id at the failed step, so if both iv_close and tv_title are missing, iv_close is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This is the only id taken from the fully qualified R. The other four come from the
      // imported R.
      id = com.welreno.zj.android.R.id.rv_consult_method;
      RecyclerView rvConsultMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvConsultMethod == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new DialogModifyConsultationMethodBinding((ConstraintLayout) rootView, ivClose,
          rvConsultMethod, tvConfirm, tvTips, tvTitle);
    }
    // getResourceName yields the full package:type/entry name of whichever id failed, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
