/*
 * Binds the fragment_dialog_jifen layout, a LinearLayout root with three TextViews found by id in
 * the order cacel, msg, ok. Either inflate overload creates the tree and passes its root to bind.
 * bind returns a binding only when all three are found and otherwise throws NullPointerException
 * with the resource name of the first id missing.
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

public final class FragmentDialogJifenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacel;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView ok;

  private FragmentDialogJifenBinding(@NonNull LinearLayout rootView, @NonNull TextView cacel,
      @NonNull TextView msg, @NonNull TextView ok) {
    this.rootView = rootView;
    this.cacel = cacel;
    this.msg = msg;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogJifenBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout_ attributes without layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogJifenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_dialog_jifen, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogJifenBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // With cacel present but msg and ok both missing, the block is left at msg and only msg is
    // reported.
    missingId: {
      id = R.id.cacel;
      TextView cacel = ViewBindings.findChildViewById(rootView, id);
      if (cacel == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentDialogJifenBinding((LinearLayout) rootView, cacel, msg, ok);
    }
    // The name has the package:type/entry form, for example ending in id/msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
