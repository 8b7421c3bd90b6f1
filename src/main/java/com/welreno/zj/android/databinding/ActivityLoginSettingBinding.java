/*
 * Binds a ConstraintLayout root to five children: a nested ConstraintLayout, a TitleBar, two
 * TextViews and a plain View. Control runs from inflate to bind to the private constructor. bind
 * checks the ids in the order clRecommendSettings, titlebar, tvRecommendSettings,
 * tvRecommendSettingsDesc, viewDivider and throws on the first one that is absent. The nested
 * ConstraintLayout has the same type as the root, but the two are separate fields, and getRoot
 * returns only the outer one.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

/**
 * 登录设置
 */
public final class ActivityLoginSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRecommendSettings;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvRecommendSettings;

  @NonNull
  public final TextView tvRecommendSettingsDesc;

  /**
   * Typed as plain View, so a view of any class with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this, and only after all five lookups have returned non-null.
   */
  private ActivityLoginSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecommendSettings, @NonNull TitleBar titlebar,
      @NonNull TextView tvRecommendSettings, @NonNull TextView tvRecommendSettingsDesc,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clRecommendSettings = clRecommendSettings;
    this.titlebar = titlebar;
    this.tvRecommendSettings = tvRecommendSettings;
    this.tvRecommendSettingsDesc = tvRecommendSettingsDesc;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, parent.addView throws before bind runs.
   */
  @NonNull
  public static ActivityLoginSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSettingBinding bind(@NonNull View rootView) {
    int id;
    // cl_recommend_settings is read from R.id while the other ids come from R.id. Each one
    // must resolve to an id present in this layout.
    missingId: {
      // Recording id before each findChildViewById call lets the shared exit after the block name
      // the failing view. If tv_recommend_settings is missing, id holds R.id.tv_recommend_settings
      // when the break happens.
      id = R.id.cl_recommend_settings;
      ConstraintLayout clRecommendSettings = ViewBindings.findChildViewById(rootView,
          R.id.cl_recommend_settings);
      if (clRecommendSettings == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, R.id.titlebar);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_recommend_settings;
      TextView tvRecommendSettings = ViewBindings.findChildViewById(rootView,
          R.id.tv_recommend_settings);
      if (tvRecommendSettings == null) {
        break missingId;
      }

      id = R.id.tv_recommend_settings_desc;
      TextView tvRecommendSettingsDesc = ViewBindings.findChildViewById(rootView,
          R.id.tv_recommend_settings_desc);
      if (tvRecommendSettingsDesc == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, R.id.view_divider);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top-level element must be a
      // ConstraintLayout or this throws ClassCastException.
      return new ActivityLoginSettingBinding((ConstraintLayout) rootView, clRecommendSettings,
          titlebar, tvRecommendSettings, tvRecommendSettingsDesc, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
