/*
 * Binds the user_activity_verification_code_new layout, a ConstraintLayout root with an ImageView,
 * five TextViews and the project's SquarePinField. The inflate overloads create the tree and pass
 * it to bind. bind finds seven views by id in field order and throws a NullPointerException naming
 * the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.PinField.SquarePinField;

/** Binding for user_activity_verification_code_new.xml */
public final class UserActivityVerificationCodeNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRegBack;

  @NonNull
  public final TextView loginPassword;

  @NonNull
  public final TextView notGetCode;

  @NonNull
  public final TextView tvCountdownTime;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvPhone;

  /**
   * Project widget from the PinField package; bind requires the view under R.id.verifyCode to be
   * this class.
   */
  @NonNull
  public final SquarePinField verifyCode;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private UserActivityVerificationCodeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRegBack, @NonNull TextView loginPassword, @NonNull TextView notGetCode,
      @NonNull TextView tvCountdownTime, @NonNull TextView tvLoginTitle, @NonNull TextView tvPhone,
      @NonNull SquarePinField verifyCode) {
    this.rootView = rootView;
    this.imgRegBack = imgRegBack;
    this.loginPassword = loginPassword;
    this.notGetCode = notGetCode;
    this.tvCountdownTime = tvCountdownTime;
    this.tvLoginTitle = tvLoginTitle;
    this.tvPhone = tvPhone;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityVerificationCodeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityVerificationCodeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attaching is a separate addView call that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_verification_code_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityVerificationCodeNewBinding bind(@NonNull View rootView) {
    // Carries the id being searched; a break leaves it at the absent view's id for the message.
    int id;
    missingId: {
      // R.id.imgRegBack and R.id.loginPassword are the same constants the password-input binding
      // uses. Each lookup searches only below this rootView, so the two layouts do not interfere.
      id = R.id.imgRegBack;
      ImageView imgRegBack = ViewBindings.findChildViewById(rootView, id);
      if (imgRegBack == null) {
        break missingId;
      }

      id = R.id.loginPassword;
      TextView loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.notGetCode;
      TextView notGetCode = ViewBindings.findChildViewById(rootView, id);
      if (notGetCode == null) {
        break missingId;
      }

      id = R.id.tvCountdownTime;
      TextView tvCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTime == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.verifyCode;
      SquarePinField verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new UserActivityVerificationCodeNewBinding((ConstraintLayout) rootView, imgRegBack,
          loginPassword, notGetCode, tvCountdownTime, tvLoginTitle, tvPhone, verifyCode);
    }
    // The id left by the failed check becomes its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
