/*
 * Binds the notification-settings activity layout, whose root is a LinearLayout, to eight required
 * views. These are a custom centered text view, a permission-guide container and its text, a
 * status text and four toggle buttons. inflate builds the view tree and calls bind. bind resolves
 * every id in order and throws on the first one missing, so a returned binding always has all
 * eight views. Callers read or change toggle state through the public fields and show the tree via
 * getRoot.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.homepage.CenterTextView;

public final class ActivityNotificationsSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenterTextView ctvSetting;

  @NonNull
  public final RelativeLayout rlPermissionGuide;

  @NonNull
  public final ToggleButton tbMsgInfo;

  @NonNull
  public final ToggleButton tbShake;

  @NonNull
  public final ToggleButton tbViewNotify;

  @NonNull
  public final ToggleButton tbVoice;

  @NonNull
  public final TextView tvIsopen;

  @NonNull
  public final TextView tvPermissionGuide;

  /**
   * The private constructor ensures bindings are made only by bind, after every lookup has
   * returned a view.
   */
  private ActivityNotificationsSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CenterTextView ctvSetting, @NonNull RelativeLayout rlPermissionGuide,
      @NonNull ToggleButton tbMsgInfo, @NonNull ToggleButton tbShake,
      @NonNull ToggleButton tbViewNotify, @NonNull ToggleButton tbVoice,
      @NonNull TextView tvIsopen, @NonNull TextView tvPermissionGuide) {
    this.rootView = rootView;
    this.ctvSetting = ctvSetting;
    this.rlPermissionGuide = rlPermissionGuide;
    this.tbMsgInfo = tbMsgInfo;
    this.tbShake = tbShake;
    this.tbViewNotify = tbViewNotify;
    this.tbVoice = tbVoice;
    this.tvIsopen = tvIsopen;
    this.tvPermissionGuide = tvPermissionGuide;
  }

  /**
   * Returns the root as a LinearLayout rather than a plain View, so callers can use it without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must place getRoot itself, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notifications_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The search stops at the first failure. If ctvSetting and tb_msgInfo exist but tb_shake does
    // not, the last four ids are never searched and tb_shake is the one reported.
    missingId: {
      id = R.id.ctvSetting;
      CenterTextView ctvSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctvSetting == null) {
        break missingId;
      }

      id = R.id.rl_permission_guide;
      RelativeLayout rlPermissionGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlPermissionGuide == null) {
        break missingId;
      }

      // The four toggle buttons are looked up one after another. Any one missing aborts the whole
      // bind, even if the others are present.
      id = R.id.tb_msgInfo;
      ToggleButton tbMsgInfo = ViewBindings.findChildViewById(rootView, id);
      if (tbMsgInfo == null) {
        break missingId;
      }

      id = R.id.tb_shake;
      ToggleButton tbShake = ViewBindings.findChildViewById(rootView, id);
      if (tbShake == null) {
        break missingId;
      }

      id = R.id.tb_view_notify;
      ToggleButton tbViewNotify = ViewBindings.findChildViewById(rootView, id);
      if (tbViewNotify == null) {
        break missingId;
      }

      id = R.id.tb_voice;
      ToggleButton tbVoice = ViewBindings.findChildViewById(rootView, id);
      if (tbVoice == null) {
        break missingId;
      }

      id = R.id.tv_isopen;
      TextView tvIsopen = ViewBindings.findChildViewById(rootView, id);
      if (tvIsopen == null) {
        break missingId;
      }

      id = R.id.tv_permission_guide;
      TextView tvPermissionGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionGuide == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, matching getRoot's type, or the cast throws.
      return new ActivityNotificationsSettingBinding((LinearLayout) rootView, ctvSetting,
          rlPermissionGuide, tbMsgInfo, tbShake, tbViewNotify, tbVoice, tvIsopen, tvPermissionGuide);
    }
    // The id still holds the failed lookup, since each step assigns it before searching. That id
    // is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
