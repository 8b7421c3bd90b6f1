/*
 * Binds the views of the activity_autotalk_return layout, whose root is a LinearLayout, to eleven
 * typed fields. inflate creates the layout and passes its root to bind. bind resolves each child
 * id in turn and either builds the binding from all eleven views or throws a NullPointerException
 * naming the first id that was absent. The binding keeps the found references and exposes the root
 * through getRoot.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ActivityAutotalkReturnBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the inflated root to LinearLayout only when it constructs
   * the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CardView cardStatus;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvNumIndicator;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusAction;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvStatusQa;

  @NonNull
  public final TextView tvStatusTip;

  private ActivityAutotalkReturnBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull CardView cardStatus, @NonNull EditText editContent, @NonNull FrameLayout flStatus,
      @NonNull ImageView ivStatus, @NonNull TextView tvNumIndicator, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusAction, @NonNull TextView tvStatusDesc, @NonNull TextView tvStatusQa,
      @NonNull TextView tvStatusTip) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cardStatus = cardStatus;
    this.editContent = editContent;
    this.flStatus = flStatus;
    this.ivStatus = ivStatus;
    this.tvNumIndicator = tvNumIndicator;
    this.tvStatus = tvStatus;
    this.tvStatusAction = tvStatusAction;
    this.tvStatusDesc = tvStatusDesc;
    this.tvStatusQa = tvStatusQa;
    this.tvStatusTip = tvStatusTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutotalkReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutotalkReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then attached by hand. When attachToParent is true,
    // parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_autotalk_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutotalkReturnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order and stop at the first miss, so only one missing id is ever
    // reported, even when several are absent.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_status;
      CardView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.fl_status;
      FrameLayout flStatus = ViewBindings.findChildViewById(rootView, id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_num_indicator;
      TextView tvNumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvNumIndicator == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_action;
      TextView tvStatusAction = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusAction == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_status_qa;
      TextView tvStatusQa = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusQa == null) {
        break missingId;
      }

      id = R.id.tv_status_tip;
      TextView tvStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. A root that is not a LinearLayout fails
      // here with ClassCastException instead of the missing-view message.
      return new ActivityAutotalkReturnBinding((LinearLayout) rootView, btnSave, cardStatus,
          editContent, flStatus, ivStatus, tvNumIndicator, tvStatus, tvStatusAction, tvStatusDesc,
          tvStatusQa, tvStatusTip);
    }
    // Example: if btn_save exists but card_status is missing, id holds R.id.card_status here and
    // the message names that resource. edit_content and every later id are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
