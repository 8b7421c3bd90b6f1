/*
 * Binds the fragment_dialog_noexpert layout, a LinearLayout root with a Button and a TextView
 * found by id. Both inflate overloads build the tree and pass its root to bind. bind checks btn
 * and then deiver, throwing NullPointerException with the first missing id's name.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class FragmentDialogNoexpertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView deiver;

  private FragmentDialogNoexpertBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull TextView deiver) {
    this.rootView = rootView;
    this.btn = btn;
    this.deiver = deiver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogNoexpertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogNoexpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root even when a parent is supplied.
    View root = inflater.inflate(R.layout.fragment_dialog_noexpert, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogNoexpertBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Looked up first, so if both views are missing the message names btn.
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.deiver;
      TextView deiver = ViewBindings.findChildViewById(rootView, id);
      if (deiver == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentDialogNoexpertBinding((LinearLayout) rootView, btn, deiver);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
