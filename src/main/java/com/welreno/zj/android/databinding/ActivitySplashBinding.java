/*
 * Wraps the activity_splash layout, exposing a ConstraintLayout root and four children: an inner
 * ConstraintLayout, an ImageView, a LinearLayout and a TextView. Both inflate overloads end in
 * bind. bind looks the children up in a fixed order and builds the holder, whose fields are final,
 * only if all are present; any absent ID ends in an exception that names it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clScreenAdvertisement;

  @NonNull
  public final ImageView ivScreenAdvertisement;

  @NonNull
  public final LinearLayout llJumpAdvertisement;

  @NonNull
  public final TextView tvCountdownTime;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScreenAdvertisement, @NonNull ImageView ivScreenAdvertisement,
      @NonNull LinearLayout llJumpAdvertisement, @NonNull TextView tvCountdownTime) {
    this.rootView = rootView;
    this.clScreenAdvertisement = clScreenAdvertisement;
    this.ivScreenAdvertisement = ivScreenAdvertisement;
    this.llJumpAdvertisement = llJumpAdvertisement;
    this.tvCountdownTime = tvCountdownTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the inflater has no parent to build layout params from, so
    // the layout_ attributes on the layout's root element are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup share one error path: break skips the return and leaves
    // id set to the missing view's ID.
    missingId: {
      id = R.id.cl_screen_advertisement;
      ConstraintLayout clScreenAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (clScreenAdvertisement == null) {
        break missingId;
      }

      id = R.id.iv_screen_advertisement;
      ImageView ivScreenAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenAdvertisement == null) {
        break missingId;
      }

      id = R.id.ll_jump_advertisement;
      LinearLayout llJumpAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (llJumpAdvertisement == null) {
        break missingId;
      }

      id = R.id.tv_countdown_time;
      TextView tvCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTime == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views; rootView itself must be a
      // ConstraintLayout for the cast to succeed.
      return new ActivitySplashBinding((ConstraintLayout) rootView, clScreenAdvertisement,
          ivScreenAdvertisement, llJumpAdvertisement, tvCountdownTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the name from getResourceName, for example the
    // tv_countdown_time entry if only that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
