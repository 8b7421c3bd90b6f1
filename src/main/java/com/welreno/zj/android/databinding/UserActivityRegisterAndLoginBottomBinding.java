/*
 * Binds a layout that is inflated straight into a required parent, so the parent itself serves as
 * the root. inflate adds the layout's views to the parent and then runs bind on that parent. bind
 * finds four children by id and throws a NullPointerException naming the first id absent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

import java.util.Objects;

/** Binding for user_activity_register_and_login_bottom.xml */
public final class UserActivityRegisterAndLoginBottomBinding implements ViewBinding {
  /**
   * Kept as a plain View and never cast, since bind may receive any parent view as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView loginQq;

  @NonNull
  public final ImageView loginWechat;

  @NonNull
  public final LinearLayout otherLoginLl;

  @NonNull
  public final LinearLayout otherLoginStyle;

  private UserActivityRegisterAndLoginBottomBinding(@NonNull View rootView,
      @NonNull ImageView loginQq, @NonNull ImageView loginWechat,
      @NonNull LinearLayout otherLoginLl, @NonNull LinearLayout otherLoginStyle) {
    this.rootView = rootView;
    this.loginQq = loginQq;
    this.loginWechat = loginWechat;
    this.otherLoginLl = otherLoginLl;
    this.otherLoginStyle = otherLoginStyle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists: there is no detached inflate, and the caller cannot opt
   * out of attaching.
   */
  @NonNull
  public static UserActivityRegisterAndLoginBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" rather than letting inflation proceed without a
    // container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.user_activity_register_and_login_bottom, parent);
    // Binding the parent means getRoot returns the caller's container, and lookups search
    // everything below it, including views that were there before.
    return bind(parent);
  }

  @NonNull
  public static UserActivityRegisterAndLoginBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loginQq;
      ImageView loginQq = ViewBindings.findChildViewById(rootView, id);
      if (loginQq == null) {
        break missingId;
      }

      id = R.id.loginWechat;
      ImageView loginWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginWechat == null) {
        break missingId;
      }

      id = R.id.other_login_ll;
      LinearLayout otherLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginLl == null) {
        break missingId;
      }

      id = R.id.otherLoginStyle;
      LinearLayout otherLoginStyle = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginStyle == null) {
        break missingId;
      }

      return new UserActivityRegisterAndLoginBottomBinding(rootView, loginQq, loginWechat,
          otherLoginLl, otherLoginStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
