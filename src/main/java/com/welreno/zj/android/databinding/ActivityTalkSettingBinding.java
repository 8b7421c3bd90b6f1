/*
 * Binds the activity_talk_setting layout, a LinearLayout root holding two JumpTextView rows, one
 * for automatic return and one for first-chat return. inflate creates the view tree and passes it
 * to bind, which finds both rows by id and throws at once if either is absent.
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

public final class ActivityTalkSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JumpTextView jtvAutoReturn;

  @NonNull
  public final JumpTextView jtvFirstChatReturn;

  private ActivityTalkSettingBinding(@NonNull LinearLayout rootView,
      @NonNull JumpTextView jtvAutoReturn, @NonNull JumpTextView jtvFirstChatReturn) {
    this.rootView = rootView;
    this.jtvAutoReturn = jtvAutoReturn;
    this.jtvFirstChatReturn = jtvFirstChatReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes do not become layout params until a caller
    // adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_talk_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalkSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.jtv_auto_return;
      JumpTextView jtvAutoReturn = ViewBindings.findChildViewById(rootView, id);
      if (jtvAutoReturn == null) {
        break missingId;
      }

      id = R.id.jtv_first_chat_return;
      // Lookups run in field order, so when both rows are missing only jtv_auto_return is
      // reported.
      JumpTextView jtvFirstChatReturn = ViewBindings.findChildViewById(rootView, id);
      if (jtvFirstChatReturn == null) {
        break missingId;
      }

      return new ActivityTalkSettingBinding((LinearLayout) rootView, jtvAutoReturn,
          jtvFirstChatReturn);
    }
    // getResourceName returns the package:type/entry form, so a missing second row gives a message
    // ending in id/jtv_first_chat_return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
