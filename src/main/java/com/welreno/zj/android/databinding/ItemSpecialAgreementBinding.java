/*
 * Wraps the item_special_agreement layout, whose root is a ConstraintLayout, and exposes fifteen
 * of its child views as final fields so callers reach them without their own lookups. Both inflate
 * overloads end in bind, which does every lookup and calls the private constructor only once all
 * fifteen views are found. A missing view stops bind with a NullPointerException that names the
 * first id it could not find. Eleven ids come from this app's R and four from com.obtenia.trtc.R,
 * so the layout must contain both sets.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.welreno.zj.android.R;

public final class ItemSpecialAgreementBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same view that bind received, cast to
   * ConstraintLayout, and it contains every view held in the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnSwitchAgreement;

  @NonNull
  public final Group gpDur;

  @NonNull
  public final Group gpSwitch;

  @NonNull
  public final ImageView ivTimeRight;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final SwitchMaterial swAgreement;

  @NonNull
  public final TextView tvAgreementTitle;

  @NonNull
  public final TextView tvAppointmentDur;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vPlaceholderView;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked for null; each field is assigned once here and never changes.
   */
  private ItemSpecialAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnSwitchAgreement, @NonNull Group gpDur, @NonNull Group gpSwitch,
      @NonNull ImageView ivTimeRight, @NonNull ImageView ivTitleRight,
      @NonNull LinearLayout llTime, @NonNull SwitchMaterial swAgreement,
      @NonNull TextView tvAgreementTitle, @NonNull TextView tvAppointmentDur,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull View vLine, @NonNull View vPlaceholderView) {
    this.rootView = rootView;
    this.btnSwitchAgreement = btnSwitchAgreement;
    this.gpDur = gpDur;
    this.gpSwitch = gpSwitch;
    this.ivTimeRight = ivTimeRight;
    this.ivTitleRight = ivTitleRight;
    this.llTime = llTime;
    this.swAgreement = swAgreement;
    this.tvAgreementTitle = tvAgreementTitle;
    this.tvAppointmentDur = tvAppointmentDur;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vPlaceholderView = vPlaceholderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, and the new
   * view is left unattached.
   */
  @NonNull
  public static ItemSpecialAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it; any add is done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_special_agreement, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; the view is added before bind runs, so it is already in parent if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every successful path returns from inside this block; break missingId jumps past it to the
    // throw below, so the code after the block runs only when a lookup came back null.
    missingId: {
      // Lookups run in field order and stop at the first null, so the error names only the first
      // missing view; e.g. if gp_dur is absent, id still holds R.id.gp_dur when the break fires,
      // and the later ids are never checked.
      id = R.id.btn_switch_agreement;
      View btnSwitchAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAgreement == null) {
        break missingId;
      }

      id = R.id.gp_dur;
      Group gpDur = ViewBindings.findChildViewById(rootView, id);
      if (gpDur == null) {
        break missingId;
      }

      id = R.id.gp_switch;
      Group gpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gpSwitch == null) {
        break missingId;
      }

      id = R.id.iv_time_right;
      ImageView ivTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeRight == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.sw_agreement;
      SwitchMaterial swAgreement = ViewBindings.findChildViewById(rootView, id);
      if (swAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement_title;
      TextView tvAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      id = R.id.tv_appointment_dur;
      TextView tvAppointmentDur = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentDur == null) {
        break missingId;
      }

      // These four ids are read from com.obtenia.trtc.R, not from this package's R. The layout must
      // use exactly those ids, or the lookup fails.
      id = com.obtenia.trtc.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_placeholder_view;
      View vPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholderView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException even when all fifteen children were found.
      return new ItemSpecialAgreementBinding((ConstraintLayout) rootView, btnSwitchAgreement, gpDur,
          gpSwitch, ivTimeRight, ivTitleRight, llTime, swAgreement, tvAgreementTitle,
          tvAppointmentDur, tvContent, tvTime, tvTips, tvTitle, vLine, vPlaceholderView);
    }
    // getResourceName turns the int id back into its package:type/entry name, e.g. one ending in
    // id/gp_dur, which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
