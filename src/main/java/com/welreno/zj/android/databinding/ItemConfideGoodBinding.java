/*
 * Binds the item_confide_good layout, a ConstraintLayout root holding four TextViews: a name, a
 * discount price, an original price and a period of validity. inflate builds the tree and passes
 * it to bind. bind looks each view up in that order and calls the constructor only when all four
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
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

import com.welreno.zj.android.R;

public final class ItemConfideGoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four text fields are plain TextViews. This binding does no formatting of names or prices;
   * callers set the text.
   */
  @NonNull
  public final TextView tvConfideGoodName;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPeriodOfValidity;

  private ItemConfideGoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvConfideGoodName, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPeriodOfValidity) {
    this.rootView = rootView;
    this.tvConfideGoodName = tvConfideGoodName;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPeriodOfValidity = tvPeriodOfValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfideGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfideGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params here, while attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_confide_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfideGoodBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the error path can name the view that broke the chain.
    int id;
    missingId: {
      id = R.id.tv_confide_good_name;
      TextView tvConfideGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvConfideGoodName == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // Example: if the three earlier views are found and this one is not, id stays
      // R.id.tv_period_of_validity when the block exits, and the message names
      // tv_period_of_validity.
      id = R.id.tv_period_of_validity;
      TextView tvPeriodOfValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodOfValidity == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null, so every field of the new instance is
      // set.
      return new ItemConfideGoodBinding((ConstraintLayout) rootView, tvConfideGoodName,
          tvDiscountPrice, tvOriginalPrice, tvPeriodOfValidity);
    }
    // The resource name is built only on the failure path, so a successful bind never reads the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
