/*
 * Binds the custom_toast layout, a LinearLayout root whose one required child is a TextView. Both
 * inflate overloads inflate the layout and pass it to bind, which throws NullPointerException
 * naming the ID if the TextView is missing.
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

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customToastMessage;

  private CustomToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customToastMessage) {
    this.rootView = rootView;
    this.customToastMessage = customToastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The view is added to it afterwards, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_toast_message;
      TextView customToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (customToastMessage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new CustomToastBinding((LinearLayout) rootView, customToastMessage);
    }
    // Reached only through break, with id still holding custom_toast_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
