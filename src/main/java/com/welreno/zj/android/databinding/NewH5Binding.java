/*
 * Inflates or wraps the new_h5 layout, a LinearLayout root with one required FrameLayout child.
 * inflate builds the tree unattached, optionally adds it to a parent, and passes it to bind, which
 * checks for the child before creating the holder.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class NewH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout h5FragmentContainer;

  private NewH5Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout h5FragmentContainer) {
    this.rootView = rootView;
    this.h5FragmentContainer = h5FragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding the root afterwards keeps root as the layout itself, which
    // bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.new_h5, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewH5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; if it is absent, id already names it when the code below builds
      // the error.
      id = R.id.h5_fragment_container;
      FrameLayout h5FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (h5FragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new NewH5Binding((LinearLayout) rootView, h5FragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
