/*
 * Gives typed access to the five required children of the activity_recharge layout, a
 * RoundCornerButton, an EditText, a RecharGridView and two TextViews, under a LinearLayout root.
 * Inflating, optional attaching and binding run in that order through the inflate overloads into
 * bind, which refuses to build the holder unless every child is present.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.RecharGridView;
import com.welreno.zj.android.view.RoundCornerButton;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerButton rcbNext;

  @NonNull
  public final TextView rechargeDesign;

  @NonNull
  public final EditText rechargeEt;

  @NonNull
  public final RecharGridView rechargeRgv;

  @NonNull
  public final TextView rechargeTv;

  private ActivityRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerButton rcbNext, @NonNull TextView rechargeDesign,
      @NonNull EditText rechargeEt, @NonNull RecharGridView rechargeRgv,
      @NonNull TextView rechargeTv) {
    this.rootView = rootView;
    this.rcbNext = rcbNext;
    this.rechargeDesign = rechargeDesign;
    this.rechargeEt = rechargeEt;
    this.rechargeRgv = rechargeRgv;
    this.rechargeTv = rechargeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first one that returns null breaks out with id still holding
    // its resource id, so later views are not searched.
    missingId: {
      id = R.id.rcb_next;
      RoundCornerButton rcbNext = ViewBindings.findChildViewById(rootView, id);
      if (rcbNext == null) {
        break missingId;
      }

      id = R.id.recharge_design;
      TextView rechargeDesign = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDesign == null) {
        break missingId;
      }

      id = R.id.recharge_et;
      EditText rechargeEt = ViewBindings.findChildViewById(rootView, id);
      if (rechargeEt == null) {
        break missingId;
      }

      id = R.id.recharge_rgv;
      RecharGridView rechargeRgv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRgv == null) {
        break missingId;
      }

      id = R.id.recharge_tv;
      TextView rechargeTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTv == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout, matching getRoot's return type, and throws
      // ClassCastException otherwise.
      return new ActivityRechargeBinding((LinearLayout) rootView, rcbNext, rechargeDesign,
          rechargeEt, rechargeRgv, rechargeTv);
    }
    // The message names the missing id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
