/*
 * Binds the inflated view_custom_toast layout, whose root is a LinearLayout, to one ImageView and
 * one TextView. inflate and bind follow the same pattern as the other bindings. The lookups run in
 * order inside a labeled block, the binding is built only when both are found, and otherwise a
 * NullPointerException names the first missing id.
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

public final class ViewCustomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  private ViewCustomToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_toast, parent, false);
    // A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing, the error names iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      // This id comes from com.obtenia.trtc.R, so the layout must use that id and not one declared in
      // the app's own resources.
      id = com.obtenia.trtc.R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, com.obtenia.trtc.R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after both lookups, so a root of another class
      // throws ClassCastException only when both children exist.
      return new ViewCustomToastBinding((LinearLayout) rootView, ivIcon, tvContent);
    }
    // The message uses the id left by the failed step, resolved through the Resources of rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
