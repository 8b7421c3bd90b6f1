/*
 * Binds a layout with a ConstraintLayout root holding five text views and one plain View named
 * line, each exposed as a public final field. Callers either inflate the layout through one of the
 * two inflate methods or pass an existing root to bind. bind looks the six children up in a fixed
 * order and throws on the first one it cannot find, so a binding is never built with a null field.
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

public final class UserKefuTipdialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelDialog;

  @NonNull
  public final TextView dialRightNow;

  @NonNull
  public final View line;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final TextView title;

  private UserKefuTipdialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelDialog, @NonNull TextView dialRightNow, @NonNull View line,
      @NonNull TextView secondTitle, @NonNull TextView thirdTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelDialog = cancelDialog;
    this.dialRightNow = dialRightNow;
    this.line = line;
    this.secondTitle = secondTitle;
    this.thirdTitle = thirdTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserKefuTipdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form fixes the parent to null and attachToParent to false, so the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserKefuTipdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of by the inflater; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.user_kefu_tipdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserKefuTipdialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent; for
      // example, if both dial_right_now and title are missing, only dial_right_now is named.
      id = R.id.cancel_dialog;
      TextView cancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelDialog == null) {
        break missingId;
      }

      id = R.id.dial_right_now;
      TextView dialRightNow = ViewBindings.findChildViewById(rootView, id);
      if (dialRightNow == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as View, so any view kind with this id satisfies the lookup, unlike the
      // TextView fields.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.third_title;
      TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all six children were found; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new UserKefuTipdialogBinding((ConstraintLayout) rootView, cancelDialog, dialRightNow,
          line, secondTitle, thirdTitle, title);
    }
    // id still holds the failed lookup's value, and getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
