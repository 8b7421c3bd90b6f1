/*
 * Binds the views of the dialog_select_navi_app layout: a LinearLayout root with four TextViews
 * below it. inflate creates the tree and hands it to bind. bind looks up the four TextViews in a
 * fixed order, then either returns a holder with all of them or throws on the first one that is
 * absent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class DialogSelectNaviAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBaiduMap;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGaodeMap;

  @NonNull
  public final TextView tvTencentMap;

  /**
   * Only bind calls this, so every field is non-null for the lifetime of the object.
   */
  private DialogSelectNaviAppBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBaiduMap,
      @NonNull TextView tvCancel, @NonNull TextView tvGaodeMap, @NonNull TextView tvTencentMap) {
    this.rootView = rootView;
    this.tvBaiduMap = tvBaiduMap;
    this.tvCancel = tvCancel;
    this.tvGaodeMap = tvGaodeMap;
    this.tvTencentMap = tvTencentMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectNaviAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectNaviAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_navi_app, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // The returned binding still wraps root, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectNaviAppBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_baidu_map;
      TextView tvBaiduMap = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiduMap == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_gaode_map;
      TextView tvGaodeMap = ViewBindings.findChildViewById(rootView, id);
      if (tvGaodeMap == null) {
        break missingId;
      }

      id = R.id.tv_tencent_map;
      TextView tvTencentMap = ViewBindings.findChildViewById(rootView, id);
      if (tvTencentMap == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type throws ClassCastException.
      return new DialogSelectNaviAppBinding((LinearLayout) rootView, tvBaiduMap, tvCancel,
          tvGaodeMap, tvTencentMap);
    }
    // On failure, id holds the id being looked up when the block was left. For example, it is
    // R.id.tv_gaode_map if the first two views were found, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
