/*
 * Binds the h5_fragment layout, a LinearLayout root with a PtrFrameLayout and a ProgressWebView
 * below it, through the same inflate-then-bind path as the other bindings. Its two ids match those
 * in the h5 layout binding, so the field names and lookups here are the same as there, minus the
 * title bar and search stub. bind fails fast with a NullPointerException naming the first id it
 * cannot find.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.ProgressWebView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class H5FragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrFrameLayout h5ExpertEnterPfl;

  @NonNull
  public final ProgressWebView h5ExpertEnterWb;

  private H5FragmentBinding(@NonNull LinearLayout rootView, @NonNull PtrFrameLayout h5ExpertEnterPfl,
      @NonNull ProgressWebView h5ExpertEnterWb) {
    this.rootView = rootView;
    this.h5ExpertEnterPfl = h5ExpertEnterPfl;
    this.h5ExpertEnterWb = h5ExpertEnterWb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout parameters from, and the
    // root is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h5_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5FragmentBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.h5_expert_enter_pfl;
      PtrFrameLayout h5ExpertEnterPfl = ViewBindings.findChildViewById(rootView, id);
      if (h5ExpertEnterPfl == null) {
        break missingId;
      }

      id = R.id.h5_expert_enter_wb;
      ProgressWebView h5ExpertEnterWb = ViewBindings.findChildViewById(rootView, id);
      if (h5ExpertEnterWb == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null; the cast requires the layout root to be a
      // LinearLayout.
      return new H5FragmentBinding((LinearLayout) rootView, h5ExpertEnterPfl, h5ExpertEnterWb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
