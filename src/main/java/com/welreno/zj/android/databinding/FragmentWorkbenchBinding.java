/*
 * Holds typed references to the views of the fragment_workbench layout: a LinearLayout root with a
 * PtrFrameLayout from the in.srain.cube library, a RelativeLayout, a TextView, a TitleBar and a
 * ProgressWebView. inflate creates the tree from the layout resource, optionally attaches it to a
 * parent, and then passes it to bind. bind resolves all five children before construction, so an
 * instance always carries every reference. On the first failed lookup it throws instead.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.ProgressWebView;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class FragmentWorkbenchBinding implements ViewBinding {
  /**
   * Private root, returned as a LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrFrameLayout h5ExpertEnterPfl;

  @NonNull
  public final RelativeLayout rlWb;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TitleBar workbenchTb;

  @NonNull
  public final ProgressWebView workbenchWv;

  private FragmentWorkbenchBinding(@NonNull LinearLayout rootView,
      @NonNull PtrFrameLayout h5ExpertEnterPfl, @NonNull RelativeLayout rlWb,
      @NonNull TextView tvError, @NonNull TitleBar workbenchTb, @NonNull ProgressWebView workbenchWv) {
    this.rootView = rootView;
    this.h5ExpertEnterPfl = h5ExpertEnterPfl;
    this.rlWb = rlWb;
    this.tvError = tvError;
    this.workbenchTb = workbenchTb;
    this.workbenchWv = workbenchWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached afterwards by addView. This
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_workbench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Children are searched in the order h5_expert_enter_pfl, rl_wb, tv_error, workbench_tb,
    // workbench_wv, and the first null lookup stops the search. For example, if only workbench_wv
    // is missing, four lookups succeed and id ends as R.id.workbench_wv.
    missingId: {
      id = R.id.h5_expert_enter_pfl;
      PtrFrameLayout h5ExpertEnterPfl = ViewBindings.findChildViewById(rootView, id);
      if (h5ExpertEnterPfl == null) {
        break missingId;
      }

      id = R.id.rl_wb;
      RelativeLayout rlWb = ViewBindings.findChildViewById(rootView, id);
      if (rlWb == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.workbench_tb;
      TitleBar workbenchTb = ViewBindings.findChildViewById(rootView, id);
      if (workbenchTb == null) {
        break missingId;
      }

      id = R.id.workbench_wv;
      ProgressWebView workbenchWv = ViewBindings.findChildViewById(rootView, id);
      if (workbenchWv == null) {
        break missingId;
      }

      // All five views were found. The root must be a LinearLayout for this cast to succeed.
      return new FragmentWorkbenchBinding((LinearLayout) rootView, h5ExpertEnterPfl, rlWb, tvError,
          workbenchTb, workbenchWv);
    }
    // Turns the failing id into its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
