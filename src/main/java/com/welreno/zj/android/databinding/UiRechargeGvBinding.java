/*
 * Gives typed access to the ui_recharge_gv layout: a LinearLayout root with six RoundCornerButton
 * views below it. Both inflate overloads end in bind, which finds every button by id and builds
 * the holder only when all six are present, and throws otherwise. The references are final and set
 * once in the private constructor, so a holder stays tied to the one view tree it was bound to.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.RoundCornerButton;

public final class UiRechargeGvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerButton rcb01;

  @NonNull
  public final RoundCornerButton rcb02;

  @NonNull
  public final RoundCornerButton rcb03;

  @NonNull
  public final RoundCornerButton rcb04;

  @NonNull
  public final RoundCornerButton rcb05;

  @NonNull
  public final RoundCornerButton rcb06;

  private UiRechargeGvBinding(@NonNull LinearLayout rootView, @NonNull RoundCornerButton rcb01,
      @NonNull RoundCornerButton rcb02, @NonNull RoundCornerButton rcb03,
      @NonNull RoundCornerButton rcb04, @NonNull RoundCornerButton rcb05,
      @NonNull RoundCornerButton rcb06) {
    this.rootView = rootView;
    this.rcb01 = rcb01;
    this.rcb02 = rcb02;
    this.rcb03 = rcb03;
    this.rcb04 = rcb04;
    this.rcb05 = rcb05;
    this.rcb06 = rcb06;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRechargeGvBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing can turn the root's layout_ attributes into LayoutParams, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRechargeGvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent supply the root's LayoutParams,
    // while attaching is left to the next step. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.ui_recharge_gv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRechargeGvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the first button not
    // found. For example, if rcb_01 to rcb_03 are present and rcb_04 is absent, the search stops
    // there, the message names rcb_04, and rcb_05 and rcb_06 are never checked.
    missingId: {
      id = R.id.rcb_01;
      RoundCornerButton rcb01 = ViewBindings.findChildViewById(rootView, id);
      if (rcb01 == null) {
        break missingId;
      }

      id = R.id.rcb_02;
      RoundCornerButton rcb02 = ViewBindings.findChildViewById(rootView, id);
      if (rcb02 == null) {
        break missingId;
      }

      id = R.id.rcb_03;
      RoundCornerButton rcb03 = ViewBindings.findChildViewById(rootView, id);
      if (rcb03 == null) {
        break missingId;
      }

      id = R.id.rcb_04;
      RoundCornerButton rcb04 = ViewBindings.findChildViewById(rootView, id);
      if (rcb04 == null) {
        break missingId;
      }

      id = R.id.rcb_05;
      RoundCornerButton rcb05 = ViewBindings.findChildViewById(rootView, id);
      if (rcb05 == null) {
        break missingId;
      }

      id = R.id.rcb_06;
      RoundCornerButton rcb06 = ViewBindings.findChildViewById(rootView, id);
      if (rcb06 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type ends in a
      // ClassCastException rather than the missing-view error.
      return new UiRechargeGvBinding((LinearLayout) rootView, rcb01, rcb02, rcb03, rcb04, rcb05,
          rcb06);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
