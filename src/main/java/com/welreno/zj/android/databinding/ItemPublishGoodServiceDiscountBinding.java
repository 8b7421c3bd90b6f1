/*
 * Wraps the service discount item layout in a holder that exposes a constraint layout root, one
 * linear layout and two text views. Either inflate overload creates the views and passes the root
 * to bind. bind looks up each child by id in a fixed order and builds the holder only when all
 * three are found. Instances come only from these static methods, because the constructor is
 * private.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.R.ViewIds;

public final class ItemPublishGoodServiceDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llServiceContentLabel;

  @NonNull
  public final TextView tvServiceDiscount;

  @NonNull
  public final TextView tvServiceDiscountLabel;

  private ItemPublishGoodServiceDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llServiceContentLabel, @NonNull TextView tvServiceDiscount,
      @NonNull TextView tvServiceDiscountLabel) {
    this.rootView = rootView;
    this.llServiceContentLabel = llServiceContentLabel;
    this.tvServiceDiscount = tvServiceDiscount;
    this.tvServiceDiscountLabel = tvServiceDiscountLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishGoodServiceDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishGoodServiceDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than parent, and
    // bind needs that root as its argument.
    View root = inflater.inflate(R.layout.item_publish_good_service_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishGoodServiceDiscountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The lookup order is ll_service_content_label, then tv_service_discount, then
    // tv_service_discount_label. If both text views are missing, only tv_service_discount is
    // reported, because the block is left at the first null.
    missingId: {
      id = ViewIds.ll_service_content_label;
      LinearLayout llServiceContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (llServiceContentLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_service_discount;
      TextView tvServiceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDiscount == null) {
        break missingId;
      }

      id = ViewIds.tv_service_discount_label;
      TextView tvServiceDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDiscountLabel == null) {
        break missingId;
      }

      return new ItemPublishGoodServiceDiscountBinding((ConstraintLayout) rootView,
          llServiceContentLabel, tvServiceDiscount, tvServiceDiscountLabel);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
