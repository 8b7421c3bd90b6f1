/*
 * Binds the axb_privacy_dialog_layout layout, whose root is a RelativeLayout holding two
 * TextViews. Both inflate overloads inflate the layout and then call bind. bind looks up each
 * child by ID and returns a binding only when both are found. If a child is absent, it throws
 * instead of returning a partial binding.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class AxbPrivacyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView axbPrivacyDialogBtn;

  @NonNull
  public final TextView axbPrivacyDialogContent;

  private AxbPrivacyDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView axbPrivacyDialogBtn, @NonNull TextView axbPrivacyDialogContent) {
    this.rootView = rootView;
    this.axbPrivacyDialogBtn = axbPrivacyDialogBtn;
    this.axbPrivacyDialogContent = axbPrivacyDialogContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxbPrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxbPrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. The view is added afterwards, and only when attachToParent is true, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.axb_privacy_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxbPrivacyDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when the block is left by break it holds the ID that
    // failed. For example, a missing axb_privacy_dialog_content is reported by that name, not by
    // the button's.
    missingId: {
      id = R.id.axb_privacy_dialog_btn;
      TextView axbPrivacyDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (axbPrivacyDialogBtn == null) {
        break missingId;
      }

      id = R.id.axb_privacy_dialog_content;
      TextView axbPrivacyDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (axbPrivacyDialogContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type fails here
      // with ClassCastException.
      return new AxbPrivacyDialogLayoutBinding((RelativeLayout) rootView, axbPrivacyDialogBtn,
          axbPrivacyDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
