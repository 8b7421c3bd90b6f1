/*
 * Wraps the personalize-setting layout, whose LinearLayout root must contain a ToggleButton with
 * id tb_check. inflate hands the inflated root to bind, which looks that button up and either
 * builds the binding or throws naming the missing id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ActivityPersionalizeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null because bind returns an instance only after the tb_check lookup succeeds.
   */
  @NonNull
  public final ToggleButton tbCheck;

  private ActivityPersionalizeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton tbCheck) {
    this.rootView = rootView;
    this.tbCheck = tbCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersionalizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersionalizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is done below, so the inflater returns the
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_persionalize_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersionalizeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure reports tb_check. A view under that id that is not a
      // ToggleButton throws ClassCastException instead.
      id = R.id.tb_check;
      ToggleButton tbCheck = ViewBindings.findChildViewById(rootView, id);
      if (tbCheck == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPersionalizeSettingBinding((LinearLayout) rootView, tbCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
