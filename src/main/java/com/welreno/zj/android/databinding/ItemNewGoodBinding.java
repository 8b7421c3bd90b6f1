/*
 * Binds the item_new_good layout: a LinearLayout root with a ConstraintLayout, two ImageViews and
 * a TextView beneath it. Both inflate overloads end in bind, which finds the four children in
 * order and throws on the first that is absent, so a returned binding never holds a null field.
 * Callers reach the children through the public final fields and the root through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ItemNewGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGoodSelect;

  @NonNull
  public final ImageView ivGooSelect;

  @NonNull
  public final ImageView ivGoodIcon;

  @NonNull
  public final TextView tvGoodName;

  private ItemNewGoodBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGoodSelect, @NonNull ImageView ivGooSelect,
      @NonNull ImageView ivGoodIcon, @NonNull TextView tvGoodName) {
    this.rootView = rootView;
    this.clGoodSelect = clGoodSelect;
    this.ivGooSelect = ivGooSelect;
    this.ivGoodIcon = ivGoodIcon;
    this.tvGoodName = tvGoodName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGoodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup writes id before searching so that, after a break, id still names the child
      // that was not found; e.g. if iv_good_icon is missing, the message names iv_good_icon even
      // though two earlier lookups succeeded.
      id = R.id.cl_good_select;
      ConstraintLayout clGoodSelect = ViewBindings.findChildViewById(rootView, id);
      if (clGoodSelect == null) {
        break missingId;
      }

      id = R.id.iv_goo_select;
      ImageView ivGooSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivGooSelect == null) {
        break missingId;
      }

      id = R.id.iv_good_icon;
      ImageView ivGoodIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodIcon == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root is cast to LinearLayout
      // here, not checked earlier.
      return new ItemNewGoodBinding((LinearLayout) rootView, clGoodSelect, ivGooSelect, ivGoodIcon,
          tvGoodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
