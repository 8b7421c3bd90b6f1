/*
 * Binds the user_activity_input_password_new layout, whose ConstraintLayout root holds an
 * EditText, five TextViews, two ImageViews and a plain View. The inflate methods build the tree
 * and hand it to bind, and bind can also wrap a tree inflated elsewhere. bind checks nine ids in a
 * fixed order. It either returns a binding with every field set or throws for the first id absent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

/** Binding for user_activity_input_password_new.xml */
public final class UserActivityInputPasswordNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInputPassword;

  @NonNull
  public final TextView forgetPasswordHint;

  @NonNull
  public final ImageView imgRegBack;

  @NonNull
  public final ImageView ivVisibility;

  @NonNull
  public final TextView loginPassword;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvMsmLogin;

  @NonNull
  public final TextView tvPasswordOrSetTitle;

  /**
   * Typed as plain View, so any widget class carrying that id in the layout is accepted.
   */
  @NonNull
  public final View viewLin;

  /**
   * Private: instances come only from bind, which guarantees every argument is non-null.
   */
  private UserActivityInputPasswordNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInputPassword, @NonNull TextView forgetPasswordHint,
      @NonNull ImageView imgRegBack, @NonNull ImageView ivVisibility,
      @NonNull TextView loginPassword, @NonNull TextView tvForget, @NonNull TextView tvMsmLogin,
      @NonNull TextView tvPasswordOrSetTitle, @NonNull View viewLin) {
    this.rootView = rootView;
    this.etInputPassword = etInputPassword;
    this.forgetPasswordHint = forgetPasswordHint;
    this.imgRegBack = imgRegBack;
    this.ivVisibility = ivVisibility;
    this.loginPassword = loginPassword;
    this.tvForget = tvForget;
    this.tvMsmLogin = tvMsmLogin;
    this.tvPasswordOrSetTitle = tvPasswordOrSetTitle;
    this.viewLin = viewLin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityInputPasswordNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityInputPasswordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the parent only shapes layout params. With attachToParent
    // true the view is added afterwards, and a null parent then throws from addView.
    View root = inflater.inflate(R.layout.user_activity_input_password_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityInputPasswordNewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // Order matters only for the error: with several views absent, the message names the
      // earliest in this sequence, e.g. etInputPassword before imgRegBack.
      id = R.id.etInputPassword;
      EditText etInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (etInputPassword == null) {
        break missingId;
      }

      id = R.id.forgetPasswordHint;
      TextView forgetPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordHint == null) {
        break missingId;
      }

      id = R.id.imgRegBack;
      ImageView imgRegBack = ViewBindings.findChildViewById(rootView, id);
      if (imgRegBack == null) {
        break missingId;
      }

      id = R.id.ivVisibility;
      ImageView ivVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivVisibility == null) {
        break missingId;
      }

      id = R.id.loginPassword;
      TextView loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tvMsmLogin;
      TextView tvMsmLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvMsmLogin == null) {
        break missingId;
      }

      id = R.id.tvPasswordOrSetTitle;
      TextView tvPasswordOrSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordOrSetTitle == null) {
        break missingId;
      }

      id = R.id.viewLin;
      // Any View type matches here, so this lookup fails only when no child carries the id.
      View viewLin = ViewBindings.findChildViewById(rootView, id);
      if (viewLin == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root class throws ClassCastException.
      return new UserActivityInputPasswordNewBinding((ConstraintLayout) rootView, etInputPassword,
          forgetPasswordHint, imgRegBack, ivVisibility, loginPassword, tvForget, tvMsmLogin,
          tvPasswordOrSetTitle, viewLin);
    }
    // The message carries the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
