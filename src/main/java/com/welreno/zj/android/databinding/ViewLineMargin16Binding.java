/*
 * Wraps the margin16 line layout, which has no bound children, in a holder that keeps only the
 * root View. Both inflate overloads end in bind, and bind only rejects a null root.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welreno.zj.android.R;

public final class ViewLineMargin16Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewLineMargin16Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLineMargin16Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the line root detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLineMargin16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A true attachToParent therefore needs a non-null parent,
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.view_line_margin16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLineMargin16Binding bind(@NonNull View rootView) {
    // Since there are no children to look up, this is the one check made. A null root fails here
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is kept as a plain View, so any root view type is accepted.
    return new ViewLineMargin16Binding(rootView);
  }
}
