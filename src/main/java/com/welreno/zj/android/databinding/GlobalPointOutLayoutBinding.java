/*
 * Binds the views of the global_point_out_layout layout: a LinearLayout root holding two
 * TextViews, one under the cancel-button id and one under the message id. The inflate overloads
 * inflate that layout and hand its root to bind. bind looks up each child by id in a fixed order
 * and either builds the binding or throws, naming the first id it failed to find. Every field is
 * final and set once in the private constructor, so a binding keeps the views found when bind ran.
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

public final class GlobalPointOutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView globalPointOutCancelBtn;

  @NonNull
  public final TextView globalPointOutMessage;

  private GlobalPointOutLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView globalPointOutCancelBtn, @NonNull TextView globalPointOutMessage) {
    this.rootView = rootView;
    this.globalPointOutCancelBtn = globalPointOutCancelBtn;
    this.globalPointOutMessage = globalPointOutMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalPointOutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalPointOutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent while still returning the inflated root, not the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.global_point_out_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalPointOutLayoutBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.global_point_out_cancel_btn;
      TextView globalPointOutCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (globalPointOutCancelBtn == null) {
        break missingId;
      }

      id = R.id.global_point_out_message;
      TextView globalPointOutMessage = ViewBindings.findChildViewById(rootView, id);
      if (globalPointOutMessage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new GlobalPointOutLayoutBinding((LinearLayout) rootView, globalPointOutCancelBtn,
          globalPointOutMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
