/*
 * Binds the environment_setting layout, whose root must be a LinearLayout, to five text views. The
 * inflate overloads inflate it without attaching, optionally add it to a parent, and pass the root
 * to bind. bind resolves each id in order and builds the binding only when all five are present.
 * Otherwise it throws NullPointerException naming the first id it could not find.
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

public final class EnvironmentSettingBinding implements ViewBinding {
  /**
   * The layout root, kept private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoTestEnvironment;

  @NonNull
  public final TextView currentEnvironment;

  @NonNull
  public final TextView prodEnvironment;

  @NonNull
  public final TextView testEnvironment;

  @NonNull
  public final TextView ydlTestEnvironment;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after all five
   * views are confirmed non-null.
   */
  private EnvironmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoTestEnvironment, @NonNull TextView currentEnvironment,
      @NonNull TextView prodEnvironment, @NonNull TextView testEnvironment,
      @NonNull TextView ydlTestEnvironment) {
    this.rootView = rootView;
    this.autoTestEnvironment = autoTestEnvironment;
    this.currentEnvironment = currentEnvironment;
    this.prodEnvironment = prodEnvironment;
    this.testEnvironment = testEnvironment;
    this.ydlTestEnvironment = ydlTestEnvironment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnvironmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are dropped, so the caller must supply
    // layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnvironmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the layout's own root rather than parent, which bind
    // then casts.
    View root = inflater.inflate(R.layout.environment_setting, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnvironmentSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every failed lookup breaks out here, leaving id set to the one that returned null.
    missingId: {
      id = R.id.auto_test_environment;
      TextView autoTestEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (autoTestEnvironment == null) {
        break missingId;
      }

      id = R.id.current_environment;
      TextView currentEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (currentEnvironment == null) {
        break missingId;
      }

      id = R.id.prod_environment;
      TextView prodEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (prodEnvironment == null) {
        break missingId;
      }

      id = R.id.test_environment;
      TextView testEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (testEnvironment == null) {
        break missingId;
      }

      id = R.id.ydl_test_environment;
      TextView ydlTestEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (ydlTestEnvironment == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is any other type.
      return new EnvironmentSettingBinding((LinearLayout) rootView, autoTestEnvironment,
          currentEnvironment, prodEnvironment, testEnvironment, ydlTestEnvironment);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
