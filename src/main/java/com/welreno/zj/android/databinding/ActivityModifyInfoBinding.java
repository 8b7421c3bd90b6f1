/*
 * Wraps the activity_modify_info layout in an object holding its LinearLayout root and five
 * required children: a DeleteEditTextView, an ImageView, a TitleBar and two TextViews. inflate
 * builds the layout and passes its root to bind. bind checks the children in a fixed order and
 * throws on the first one absent, so a returned instance never has a null field.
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
import com.welreno.zj.android.view.DeleteEditTextView;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityModifyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeleteEditTextView detSetInfo;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final TitleBar tbTitleBar;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private ActivityModifyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull DeleteEditTextView detSetInfo, @NonNull ImageView ivWarn,
      @NonNull TitleBar tbTitleBar, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.detSetInfo = detSetInfo;
    this.ivWarn = ivWarn;
    this.tbTitleBar = tbTitleBar;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_modify_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order det_set_info, iv_warn, tb_title_bar, tv_tip1, tv_tip2. The first
    // null breaks out with id still set to it; if det_set_info is missing, none of the other four
    // is searched for.
    missingId: {
      id = R.id.det_set_info;
      DeleteEditTextView detSetInfo = ViewBindings.findChildViewById(rootView, id);
      if (detSetInfo == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.tb_title_bar;
      TitleBar tbTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tbTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, and the cast requires the root to be a LinearLayout.
      return new ActivityModifyInfoBinding((LinearLayout) rootView, detSetInfo, ivWarn, tbTitleBar,
          tvTip1, tvTip2);
    }
    // id is whichever lookup failed, and getResourceName renders it by name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
