/*
 * Binds a layout with a LinearLayout root to three text views: tvPrivacyTitle,
 * userSecretDialogAgree and userSecretDialogNoAgree. The inflate methods create the views from the
 * layout resource, and bind turns a root view into a binding. bind fails with an exception naming
 * the first absent child rather than returning a partly filled binding.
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

public final class UserSecretDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivacyTitle;

  @NonNull
  public final TextView userSecretDialogAgree;

  @NonNull
  public final TextView userSecretDialogNoAgree;

  private UserSecretDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPrivacyTitle, @NonNull TextView userSecretDialogAgree,
      @NonNull TextView userSecretDialogNoAgree) {
    this.rootView = rootView;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.userSecretDialogAgree = userSecretDialogAgree;
    this.userSecretDialogNoAgree = userSecretDialogNoAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSecretDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the returned root
    // has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSecretDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, the following
    // addView attaches the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_secret_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSecretDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so whichever step breaks out leaves its own id
      // for the message.
      id = R.id.tv_privacy_title;
      TextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      // This id comes from R.id while the first lookup uses R.id. Both feed the same id
      // variable used by the error message.
      id = R.id.user_secret_dialog_agree;
      TextView userSecretDialogAgree = ViewBindings.findChildViewById(rootView, id);
      if (userSecretDialogAgree == null) {
        break missingId;
      }

      id = R.id.user_secret_dialog_no_agree;
      TextView userSecretDialogNoAgree = ViewBindings.findChildViewById(rootView, id);
      if (userSecretDialogNoAgree == null) {
        break missingId;
      }

      // Built only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new UserSecretDialogLayoutBinding((LinearLayout) rootView, tvPrivacyTitle,
          userSecretDialogAgree, userSecretDialogNoAgree);
    }
    // For example, if tv_privacy_title is found but user_secret_dialog_agree is not, id holds the
    // latter and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
