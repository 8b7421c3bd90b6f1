/*
 * Binds the h5 layout, whose LinearLayout root holds a PtrFrameLayout, a ProgressWebView, a
 * TitleBar and a ViewStub, each found by id. inflate turns the layout resource into a view tree
 * and passes its root to bind. bind checks the four ids one after another and returns a binding
 * only when every one resolves. A missing view ends the lookup at once and raises a
 * NullPointerException carrying that view's resource name.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.ProgressWebView;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class H5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrFrameLayout h5ExpertEnterPfl;

  @NonNull
  public final ProgressWebView h5ExpertEnterWb;

  @NonNull
  public final TitleBar h5TbTitle;

  @NonNull
  public final ViewStub vsSearch;

  private H5Binding(@NonNull LinearLayout rootView, @NonNull PtrFrameLayout h5ExpertEnterPfl,
      @NonNull ProgressWebView h5ExpertEnterWb, @NonNull TitleBar h5TbTitle,
      @NonNull ViewStub vsSearch) {
    this.rootView = rootView;
    this.h5ExpertEnterPfl = h5ExpertEnterPfl;
    this.h5ExpertEnterWb = h5ExpertEnterWb;
    this.h5TbTitle = h5TbTitle;
    this.vsSearch = vsSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater but not attached here, so layout parameters come from it
    // while the returned view is the layout root that bind works on.
    View root = inflater.inflate(R.layout.h5, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5Binding bind(@NonNull View rootView) {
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

      id = R.id.h5_tb_title;
      TitleBar h5TbTitle = ViewBindings.findChildViewById(rootView, id);
      if (h5TbTitle == null) {
        break missingId;
      }

      id = R.id.vs_search;
      // The ViewStub is bound as the stub itself, not as any layout it inflates later.
      ViewStub vsSearch = ViewBindings.findChildViewById(rootView, id);
      if (vsSearch == null) {
        break missingId;
      }

      return new H5Binding((LinearLayout) rootView, h5ExpertEnterPfl, h5ExpertEnterWb, h5TbTitle,
          vsSearch);
    }
    // Example: if h5_expert_enter_pfl is found but h5_expert_enter_wb is not, the break leaves id
    // at h5_expert_enter_wb, so the message names that view and the TitleBar and ViewStub lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
