/*
 * Binds a LinearLayout root with two JumpTextView children to the fields jumpFanti and jumpJianti.
 * inflate builds the layout without attaching it, adds it to the parent by hand if asked, and then
 * calls bind. bind requires both children to be present and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.JumpTextView;

public final class ActivityLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JumpTextView jumpFanti;

  @NonNull
  public final JumpTextView jumpJianti;

  private ActivityLanguageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull JumpTextView jumpFanti, @NonNull JumpTextView jumpJianti) {
    this.rootView = rootView;
    this.jumpFanti = jumpFanti;
    this.jumpJianti = jumpJianti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // without adding the view; when attachToParent is true, addView below adds it once.
    View root = inflater.inflate(R.layout.activity_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters only for the error: if both views are missing, jump_fanti is
      // reported, because its lookup runs first and breaks out.
      id = R.id.jump_fanti;
      JumpTextView jumpFanti = ViewBindings.findChildViewById(rootView, R.id.jump_fanti);
      if (jumpFanti == null) {
        break missingId;
      }

      id = R.id.jump_jianti;
      JumpTextView jumpJianti = ViewBindings.findChildViewById(rootView, R.id.jump_jianti);
      if (jumpJianti == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, so neither field can be null.
      return new ActivityLanguageSettingBinding((LinearLayout) rootView, jumpFanti, jumpJianti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
