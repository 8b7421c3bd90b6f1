/*
 * Binds the activity_splash_permission layout: a LinearLayout root with ten child views, eight
 * TextViews and two nested LinearLayouts. inflate produces the tree and passes it to bind. bind
 * resolves each ID in the order the fields are declared and only then calls the private
 * constructor. A single missing view stops the whole bind with an exception, so callers never get
 * a partly filled holder.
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

public final class ActivitySplashPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView camera;

  /**
   * Still required despite its name: bind throws if the tree has no view with R.id.empty.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final LinearLayout llTwoPermission;

  @NonNull
  public final TextView mic;

  @NonNull
  public final TextView permissionNext;

  @NonNull
  public final TextView phoneState;

  @NonNull
  public final TextView phoneStorage;

  @NonNull
  public final TextView secondTitlePermission;

  @NonNull
  public final TextView titlePermission;

  /**
   * Private; only bind creates instances, and only after all ten lookups have succeeded.
   */
  private ActivitySplashPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView camera,
      @NonNull TextView empty, @NonNull LinearLayout llPermission,
      @NonNull LinearLayout llTwoPermission, @NonNull TextView mic,
      @NonNull TextView permissionNext, @NonNull TextView phoneState,
      @NonNull TextView phoneStorage, @NonNull TextView secondTitlePermission,
      @NonNull TextView titlePermission) {
    this.rootView = rootView;
    this.camera = camera;
    this.empty = empty;
    this.llPermission = llPermission;
    this.llTwoPermission = llTwoPermission;
    this.mic = mic;
    this.permissionNext = permissionNext;
    this.phoneState = phoneState;
    this.phoneStorage = phoneStorage;
    this.secondTitlePermission = secondTitlePermission;
    this.titlePermission = titlePermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, whatever attachToParent is; attaching is done once below
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so when a lookup returns null and breaks out, id identifies exactly
    // that view.
    missingId: {
      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.llPermission;
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.llTwoPermission;
      LinearLayout llTwoPermission = ViewBindings.findChildViewById(rootView, id);
      if (llTwoPermission == null) {
        break missingId;
      }

      id = R.id.mic;
      TextView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.permission_next;
      TextView permissionNext = ViewBindings.findChildViewById(rootView, id);
      if (permissionNext == null) {
        break missingId;
      }

      id = R.id.phone_State;
      TextView phoneState = ViewBindings.findChildViewById(rootView, id);
      if (phoneState == null) {
        break missingId;
      }

      id = R.id.phone_storage;
      TextView phoneStorage = ViewBindings.findChildViewById(rootView, id);
      if (phoneStorage == null) {
        break missingId;
      }

      id = R.id.second_title_permission;
      TextView secondTitlePermission = ViewBindings.findChildViewById(rootView, id);
      if (secondTitlePermission == null) {
        break missingId;
      }

      id = R.id.title_permission;
      TextView titlePermission = ViewBindings.findChildViewById(rootView, id);
      if (titlePermission == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySplashPermissionBinding((LinearLayout) rootView, camera, empty,
          llPermission, llTwoPermission, mic, permissionNext, phoneState, phoneStorage,
          secondTitlePermission, titlePermission);
    }
    // Example: with camera, empty and llPermission found but llTwoPermission absent, the fourth
    // lookup breaks, id holds R.id.llTwoPermission, and the thrown NullPointerException names it;
    // getResourceName throws its own NotFoundException if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
