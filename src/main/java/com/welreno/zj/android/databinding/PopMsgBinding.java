/*
 * Binds the pop_msg layout: a ConstraintLayout root holding three text views. Either inflate
 * overload creates the tree and passes it to bind, which finds the views by id. bind returns a
 * binding only when all three ids resolve and throws otherwise.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.media.R;

/**
 * The imported R is com.obtenia.media.R, but no reference here uses it; the layout
 * and all the ids name this module's R in full.
 */
public final class PopMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRefer;

  @NonNull
  public final TextView tvReport;

  /**
   * Private, so instances come only from bind with all three views found.
   */
  private PopMsgBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvRefer, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvRefer = tvRefer;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.pop_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMsgBinding bind(@NonNull View rootView) {
    // Holds the current id so the exception can name it. If tv_delete is found and tv_refer is
    // missing, the message names tv_refer and tv_report is not looked up.
    int id;
    missingId: {
      // Looked up through this module's R, like the other ids.
      id = com.welreno.zj.android.R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_refer;
      TextView tvRefer = ViewBindings.findChildViewById(rootView, id);
      if (tvRefer == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new PopMsgBinding((ConstraintLayout) rootView, tvDelete, tvRefer, tvReport);
    }
    // Reached only by a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
