/*
 * Fills the fragment's annotated view fields from the inflated layout and clears them again on
 * unbind. The constructor finds each of the five views by id and type. If one is missing or of the
 * wrong type, the error message names the field. unbind sets all five to null and can succeed only
 * once.
 */
package com.welreno.zj.android.fragment.workbench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.ProgressWebView;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class Fragment_workbench_ViewBinding<T extends Fragment_workbench> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_workbench_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the view that was passed to bind, which here is the inflated
    // fragment_workbench layout.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.workbench_tb, "field 'mTitleBar'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.workbench_wv, "field 'mWebView'", ProgressWebView.class);
    target.rl_wb = Utils.findRequiredViewAsType(source, R.id.rl_wb, "field 'rl_wb'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.h5_expert_enter_pfl, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mWebView = null;
    target.rl_wb = null;
    target.tv_error = null;
    target.mPtrFrameLayout = null;

    this.target = null;
  }
}
