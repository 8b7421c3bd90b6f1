/*
 * Binds the duration selection item, a constraint layout root that holds a Group, two image views
 * and a text view. inflate builds the views and passes the root to bind, which finds the children
 * in a fixed order and throws a NullPointerException naming the first one that is absent. A Group
 * is a constraint layout helper that applies its visibility to the views it references.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.R.ViewIds;

public final class ItemSelectDurBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group is a View in the tree, which is why findChildViewById can return it by id like the
   * other children.
   */
  @NonNull
  public final Group gpSelect;

  @NonNull
  public final ImageView ivSelectBg;

  @NonNull
  public final ImageView ivSelectIcon;

  @NonNull
  public final TextView tvDur;

  private ItemSelectDurBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpSelect,
      @NonNull ImageView ivSelectBg, @NonNull ImageView ivSelectIcon, @NonNull TextView tvDur) {
    this.rootView = rootView;
    this.gpSelect = gpSelect;
    this.ivSelectBg = ivSelectBg;
    this.ivSelectIcon = ivSelectIcon;
    this.tvDur = tvDur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the item root that bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_select_dur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDurBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // gp_select is checked first, so a layout missing it fails here before any image or text
      // view is searched.
      id = ViewIds.gp_select;
      Group gpSelect = ViewBindings.findChildViewById(rootView, id);
      if (gpSelect == null) {
        break missingId;
      }

      id = ViewIds.iv_select_bg;
      ImageView ivSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBg == null) {
        break missingId;
      }

      id = ViewIds.iv_select_icon;
      ImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_dur;
      TextView tvDur = ViewBindings.findChildViewById(rootView, id);
      if (tvDur == null) {
        break missingId;
      }

      // Every reference passed here is non-null, matching the non-null fields, and none of them is
      // looked up again later.
      return new ItemSelectDurBinding((ConstraintLayout) rootView, gpSelect, ivSelectBg,
          ivSelectIcon, tvDur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
