/*
 * Inflates or wraps the new_h5_fragment layout and exposes its LinearLayout root and five required
 * children: a pull-to-refresh container, a web view, a title bar, a plain view and a ViewStub.
 * Both inflate overloads call bind, which looks up each child in declaration order and throws at
 * the first one that is missing. The holder keeps these references for the life of the view tree,
 * so callers reach the children through its fields rather than repeated id lookups.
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

public final class NewH5FragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrFrameLayout h5ExpertEnterPfl;

  @NonNull
  public final ProgressWebView h5ExpertEnterWb;

  @NonNull
  public final TitleBar h5TbTitle;

  @NonNull
  public final View viewFakeBack;

  /**
   * Holds the stub itself, not the layout it inflates; after ViewStub.inflate() the stub leaves
   * its parent and this field still refers to it.
   */
  @NonNull
  public final ViewStub vsSearch;

  private NewH5FragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PtrFrameLayout h5ExpertEnterPfl, @NonNull ProgressWebView h5ExpertEnterWb,
      @NonNull TitleBar h5TbTitle, @NonNull View viewFakeBack, @NonNull ViewStub vsSearch) {
    this.rootView = rootView;
    this.h5ExpertEnterPfl = h5ExpertEnterPfl;
    this.h5ExpertEnterWb = h5ExpertEnterWb;
    this.h5TbTitle = h5TbTitle;
    this.viewFakeBack = viewFakeBack;
    this.vsSearch = vsSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewH5FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewH5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.new_h5_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewH5FragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five lookups run in declaration order, and only the first missing id is ever reported.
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

      id = R.id.view_fake_back;
      View viewFakeBack = ViewBindings.findChildViewById(rootView, id);
      if (viewFakeBack == null) {
        break missingId;
      }

      // bind must run while the stub is still in the hierarchy; once ViewStub.inflate() has
      // removed it, this lookup returns null and bind throws.
      id = R.id.vs_search;
      ViewStub vsSearch = ViewBindings.findChildViewById(rootView, id);
      if (vsSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new NewH5FragmentBinding((LinearLayout) rootView, h5ExpertEnterPfl, h5ExpertEnterWb,
          h5TbTitle, viewFakeBack, vsSearch);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
