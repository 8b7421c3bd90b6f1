/*
 * Holds typed references into the activity_special_agreement layout: a ConstraintLayout root
 * containing a nested ConstraintLayout, a RecyclerView, a TitleBar and a TextView. inflate builds
 * the tree and hands it to bind. bind resolves the four IDs in order and builds the holder only if
 * every one is found; otherwise it throws before any instance exists.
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
import com.welreno.zj.android.view.TitleBar;

public final class ActivitySpecialAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddSpecialAgreement;

  @NonNull
  public final RecyclerView rvSpecialAgreement;

  @NonNull
  public final TitleBar tbSpecialAgreement;

  @NonNull
  public final TextView tvAddSpecialAgreement;

  /**
   * Private, so bind is the only caller; the four final fields are set once here and never change.
   */
  private ActivitySpecialAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddSpecialAgreement, @NonNull RecyclerView rvSpecialAgreement,
      @NonNull TitleBar tbSpecialAgreement, @NonNull TextView tvAddSpecialAgreement) {
    this.rootView = rootView;
    this.clAddSpecialAgreement = clAddSpecialAgreement;
    this.rvSpecialAgreement = rvSpecialAgreement;
    this.tbSpecialAgreement = tbSpecialAgreement;
    this.tvAddSpecialAgreement = tvAddSpecialAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params and is never asked to attach, so the
    // view is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.activity_special_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_add_special_agreement;
      ConstraintLayout clAddSpecialAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clAddSpecialAgreement == null) {
        break missingId;
      }

      id = R.id.rv_special_agreement;
      RecyclerView rvSpecialAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialAgreement == null) {
        break missingId;
      }

      id = R.id.tb_special_agreement;
      // The generic lookup result is cast to TitleBar on assignment; a view of another class under
      // this ID throws ClassCastException rather than yielding null.
      TitleBar tbSpecialAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tbSpecialAgreement == null) {
        break missingId;
      }

      id = R.id.tv_add_special_agreement;
      TextView tvAddSpecialAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSpecialAgreement == null) {
        break missingId;
      }

      return new ActivitySpecialAgreementBinding((ConstraintLayout) rootView,
          clAddSpecialAgreement, rvSpecialAgreement, tbSpecialAgreement, tvAddSpecialAgreement);
    }
    // id here is the ID of the first lookup that returned null, for example tb_special_agreement
    // when the first two views exist and the title bar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
