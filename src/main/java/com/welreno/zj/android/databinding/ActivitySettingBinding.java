/*
 * Builds a typed holder for the activity_setting layout: a LinearLayout root and thirteen child
 * views, eight of them JumpTextView, plus a CenterTextView, two RoundCornerButton, a ToggleButton
 * and a nested LinearLayout. inflate creates the view tree and passes it to bind. bind does the ID
 * lookups in the order the fields are declared and only then calls the private constructor, so a
 * holder exists only when all thirteen views were found.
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
import com.welreno.zj.android.homepage.CenterTextView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.RoundCornerButton;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same View object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is cast to CenterTextView on assignment in bind, so the view with this ID
   * must be that class or a subclass, or bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final CenterTextView ctvSetting;

  @NonNull
  public final JumpTextView jtvWechat;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final JumpTextView personChangePassword;

  @NonNull
  public final JumpTextView personLanguageSetting;

  @NonNull
  public final JumpTextView personNotifySetting;

  @NonNull
  public final JumpTextView personPhone;

  @NonNull
  public final JumpTextView personTalkSetting;

  @NonNull
  public final JumpTextView personalizeSetting;

  @NonNull
  public final RoundCornerButton settingForbid;

  @NonNull
  public final RoundCornerButton settingQuit;

  @NonNull
  public final ToggleButton tbEare;

  @NonNull
  public final JumpTextView tvPermissionSet;

  /**
   * Private so that instances come only from bind, which passes only views it has found and
   * checked for null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull CenterTextView ctvSetting, @NonNull JumpTextView jtvWechat,
      @NonNull LinearLayout llChangePassword, @NonNull JumpTextView personChangePassword,
      @NonNull JumpTextView personLanguageSetting, @NonNull JumpTextView personNotifySetting,
      @NonNull JumpTextView personPhone, @NonNull JumpTextView personTalkSetting,
      @NonNull JumpTextView personalizeSetting, @NonNull RoundCornerButton settingForbid,
      @NonNull RoundCornerButton settingQuit, @NonNull ToggleButton tbEare,
      @NonNull JumpTextView tvPermissionSet) {
    this.rootView = rootView;
    this.ctvSetting = ctvSetting;
    this.jtvWechat = jtvWechat;
    this.llChangePassword = llChangePassword;
    this.personChangePassword = personChangePassword;
    this.personLanguageSetting = personLanguageSetting;
    this.personNotifySetting = personNotifySetting;
    this.personPhone = personPhone;
    this.personTalkSetting = personTalkSetting;
    this.personalizeSetting = personalizeSetting;
    this.settingForbid = settingForbid;
    this.settingQuit = settingQuit;
    this.tbEare = tbEare;
    this.tvPermissionSet = tvPermissionSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets parent supply layout params, while the add happens
   * only in the branch below; parent must be non-null when attachToParent is true, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before it searches, so whichever lookup fails leaves its own ID in id
    // when break leaves the block.
    missingId: {
      id = R.id.ctv_setting;
      CenterTextView ctvSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctvSetting == null) {
        break missingId;
      }

      id = R.id.jtv_wechat;
      JumpTextView jtvWechat = ViewBindings.findChildViewById(rootView, id);
      if (jtvWechat == null) {
        break missingId;
      }

      id = R.id.ll_change_password;
      LinearLayout llChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.person_change_password;
      JumpTextView personChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (personChangePassword == null) {
        break missingId;
      }

      id = R.id.person_language_setting;
      JumpTextView personLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (personLanguageSetting == null) {
        break missingId;
      }

      id = R.id.person_notify_setting;
      JumpTextView personNotifySetting = ViewBindings.findChildViewById(rootView, id);
      if (personNotifySetting == null) {
        break missingId;
      }

      id = R.id.person_phone;
      JumpTextView personPhone = ViewBindings.findChildViewById(rootView, id);
      if (personPhone == null) {
        break missingId;
      }

      id = R.id.person_talk_setting;
      JumpTextView personTalkSetting = ViewBindings.findChildViewById(rootView, id);
      if (personTalkSetting == null) {
        break missingId;
      }

      id = R.id.personalize_setting;
      JumpTextView personalizeSetting = ViewBindings.findChildViewById(rootView, id);
      if (personalizeSetting == null) {
        break missingId;
      }

      id = R.id.setting_forbid;
      RoundCornerButton settingForbid = ViewBindings.findChildViewById(rootView, id);
      if (settingForbid == null) {
        break missingId;
      }

      id = R.id.setting_quit;
      RoundCornerButton settingQuit = ViewBindings.findChildViewById(rootView, id);
      if (settingQuit == null) {
        break missingId;
      }

      id = R.id.tb_eare;
      ToggleButton tbEare = ViewBindings.findChildViewById(rootView, id);
      if (tbEare == null) {
        break missingId;
      }

      id = R.id.tv_permissionSet;
      JumpTextView tvPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSet == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the cast requires the root of the tree
      // to be a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, ctvSetting, jtvWechat,
          llChangePassword, personChangePassword, personLanguageSetting, personNotifySetting,
          personPhone, personTalkSetting, personalizeSetting, settingForbid, settingQuit, tbEare,
          tvPermissionSet);
    }
    // Example: if every view up to setting_quit is found but tb_eare is not, the twelfth lookup
    // breaks, id holds R.id.tb_eare, and the message names that entry; the views already found are
    // thrown away.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
