/*
 * Gives typed access to the fragment_dialog_call_center layout, a LinearLayout root and two
 * TextViews found by id. Both inflate overloads create the tree and pass its root to bind, which
 * checks cacel first and then ok and throws NullPointerException naming the first id absent.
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

public final class FragmentDialogCallCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacel;

  @NonNull
  public final TextView ok;

  private FragmentDialogCallCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView cacel,
      @NonNull TextView ok) {
    this.rootView = rootView;
    this.cacel = cacel;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCallCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCallCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.fragment_dialog_call_center, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCallCenterBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // The order of lookups decides what is reported: with both TextViews missing, the message
    // names cacel only.
    missingId: {
      id = R.id.cacel;
      TextView cacel = ViewBindings.findChildViewById(rootView, id);
      if (cacel == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentDialogCallCenterBinding((LinearLayout) rootView, cacel, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
