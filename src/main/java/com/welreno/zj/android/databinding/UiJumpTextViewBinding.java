/*
 * Binds an ImageView and two TextViews from ui_jump_text_view, which is inflated directly into a
 * required parent that then becomes the binding's root. bind throws naming the first of the three
 * ids it cannot find.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiJumpTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvRightText;

  private UiJumpTextViewBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvLeftText, @NonNull TextView tvRightText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLeftText = tvLeftText;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiJumpTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at run time, hence this check.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches while inflating, so the three views become descendants of parent and bind must
    // search parent itself.
    inflater.inflate(R.layout.ui_jump_text_view, parent);
    // If parent already contains views with these ids, the lookups may return those instead of the
    // freshly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static UiJumpTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      TextView tvLeftText = ViewBindings.findChildViewById(rootView, R.id.tv_left_text);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, R.id.tv_right_text);
      if (tvRightText == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast.
      return new UiJumpTextViewBinding(rootView, ivIcon, tvLeftText, tvRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
