/*
 * Binds the global_message_num_layout layout: a LinearLayout root with one required TextView.
 * inflate creates the tree and passes it to bind. bind returns a binding only if
 * global_message_num is found, and otherwise throws a NullPointerException naming that ID.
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

public final class GlobalMessageNumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView globalMessageNum;

  private GlobalMessageNumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView globalMessageNum) {
    this.rootView = rootView;
    this.globalMessageNum = globalMessageNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalMessageNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalMessageNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.global_message_num_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalMessageNumLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so a failure always reports global_message_num. The cast below requires a
    // LinearLayout root.
    missingId: {
      id = R.id.global_message_num;
      TextView globalMessageNum = ViewBindings.findChildViewById(rootView, id);
      if (globalMessageNum == null) {
        break missingId;
      }

      return new GlobalMessageNumLayoutBinding((LinearLayout) rootView, globalMessageNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
