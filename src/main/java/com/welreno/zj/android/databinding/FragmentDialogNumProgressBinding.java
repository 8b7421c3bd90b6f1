/*
 * Binds the fragment_dialog_num_progress layout, a LinearLayout root holding a NumberProgressBar
 * and a TextView, to typed fields. Both inflate overloads build the view tree and pass its root to
 * bind, which finds each child by id and either returns a binding or throws with the name of the
 * first id it could not find.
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

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.welreno.zj.android.R;

public final class FragmentDialogNumProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberProgressBar npbProgress;

  @NonNull
  public final TextView tvMsg;

  private FragmentDialogNumProgressBinding(@NonNull LinearLayout rootView,
      @NonNull NumberProgressBar npbProgress, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.npbProgress = npbProgress;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogNumProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogNumProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, so bind gets
    // the view it expects. The root is added to parent by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_dialog_num_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogNumProgressBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.npb_progress;
      NumberProgressBar npbProgress = ViewBindings.findChildViewById(rootView, id);
      if (npbProgress == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDialogNumProgressBinding((LinearLayout) rootView, npbProgress, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap. For example, if npb_progress is found but tv_msg is not, the
    // message ends with the resource name of tv_msg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
