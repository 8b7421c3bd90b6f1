/*
 * Binds the consultation route item layout, whose root is a LinearLayout, to an icon, an inner
 * linear layout and two text views. inflate creates the tree and passes its root to bind. bind
 * checks the four ids in order and returns the holder only if all four are found; otherwise it
 * throws rather than return a partly filled holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.R.ViewIds;

public final class ItemSelectConsultationRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRouteIc;

  /**
   * llRoute is a separate child found through ll_route, not the root. The root stays private and
   * is reached through getRoot.
   */
  @NonNull
  public final LinearLayout llRoute;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRouteName;

  private ItemSelectConsultationRouteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRouteIc, @NonNull LinearLayout llRoute, @NonNull TextView tvRemark,
      @NonNull TextView tvRouteName) {
    this.rootView = rootView;
    this.ivRouteIc = ivRouteIc;
    this.llRoute = llRoute;
    this.tvRemark = tvRemark;
    this.tvRouteName = tvRouteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectConsultationRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectConsultationRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_consultation_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectConsultationRouteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Example: in a layout that has every id except tv_remark, the lookups get through ivRouteIc
      // and llRoute, then leave the block with id equal to tv_remark.
      id = ViewIds.iv_route_ic;
      ImageView ivRouteIc = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteIc == null) {
        break missingId;
      }

      id = ViewIds.ll_route;
      LinearLayout llRoute = ViewBindings.findChildViewById(rootView, id);
      if (llRoute == null) {
        break missingId;
      }

      id = ViewIds.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = ViewIds.tv_route_name;
      TextView tvRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteName == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout. A root of another type raises ClassCastException even
      // after all four children were found.
      return new ItemSelectConsultationRouteBinding((LinearLayout) rootView, ivRouteIc, llRoute,
          tvRemark, tvRouteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
