/*
 * Binds the user_activity_secret layout, a RelativeLayout root with a LinearLayout, a nested
 * RelativeLayout and six TextViews. Both inflate overloads end in bind, which resolves the eight
 * ids one after another. It either returns a fully set binding whose fields are final or throws a
 * NullPointerException naming the first id absent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

/** Binding for user_activity_secret.xml */
public final class UserActivitySecretBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout secretBottomText;

  @NonNull
  public final TextView secreyTitle;

  @NonNull
  public final TextView userSecretAgree;

  @NonNull
  public final TextView userSecretDesc;

  @NonNull
  public final TextView userSecretNoAgree;

  @NonNull
  public final TextView userSecretProtectBtn;

  @NonNull
  public final RelativeLayout userTopRl;

  @NonNull
  public final TextView userUseBtn;

  /**
   * Called only by bind, once all eight lookups have succeeded.
   */
  private UserActivitySecretBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout secretBottomText, @NonNull TextView secreyTitle,
      @NonNull TextView userSecretAgree, @NonNull TextView userSecretDesc,
      @NonNull TextView userSecretNoAgree, @NonNull TextView userSecretProtectBtn,
      @NonNull RelativeLayout userTopRl, @NonNull TextView userUseBtn) {
    this.rootView = rootView;
    this.secretBottomText = secretBottomText;
    this.secreyTitle = secreyTitle;
    this.userSecretAgree = userSecretAgree;
    this.userSecretDesc = userSecretDesc;
    this.userSecretNoAgree = userSecretNoAgree;
    this.userSecretProtectBtn = userSecretProtectBtn;
    this.userTopRl = userTopRl;
    this.userUseBtn = userUseBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySecretBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_secret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySecretBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path can report which id was absent.
    int id;
    missingId: {
      // The sequence fixes which id the error names when several are absent: a layout lacking both
      // secret_bottom_text and user_use_btn reports secret_bottom_text.
      id = R.id.secret_bottom_text;
      LinearLayout secretBottomText = ViewBindings.findChildViewById(rootView, id);
      if (secretBottomText == null) {
        break missingId;
      }

      id = R.id.secrey_title;
      TextView secreyTitle = ViewBindings.findChildViewById(rootView, id);
      if (secreyTitle == null) {
        break missingId;
      }

      // Ids here mix R.id and R.id. Each constant must equal the id written in the layout, or
      // the view is reported missing.
      id = R.id.user_secret_agree;
      // Only the assignment checks the TextView type, so a view of another class under this id
      // throws ClassCastException rather than being reported absent.
      TextView userSecretAgree = ViewBindings.findChildViewById(rootView, id);
      if (userSecretAgree == null) {
        break missingId;
      }

      id = R.id.user_secret_desc;
      TextView userSecretDesc = ViewBindings.findChildViewById(rootView, id);
      if (userSecretDesc == null) {
        break missingId;
      }

      id = R.id.user_secret_no_agree;
      TextView userSecretNoAgree = ViewBindings.findChildViewById(rootView, id);
      if (userSecretNoAgree == null) {
        break missingId;
      }

      id = R.id.user_secret_protect_btn;
      TextView userSecretProtectBtn = ViewBindings.findChildViewById(rootView, id);
      if (userSecretProtectBtn == null) {
        break missingId;
      }

      id = R.id.user_top_rl;
      // A RelativeLayout nested in the root, looked up like any leaf view.
      RelativeLayout userTopRl = ViewBindings.findChildViewById(rootView, id);
      if (userTopRl == null) {
        break missingId;
      }

      id = R.id.user_use_btn;
      TextView userUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (userUseBtn == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout for this cast to succeed.
      return new UserActivitySecretBinding((RelativeLayout) rootView, secretBottomText, secreyTitle,
          userSecretAgree, userSecretDesc, userSecretNoAgree, userSecretProtectBtn, userTopRl,
          userUseBtn);
    }
    // getResourceName expands the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
