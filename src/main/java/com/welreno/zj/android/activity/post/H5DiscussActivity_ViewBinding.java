/*
 * Connects the nine view fields of H5DiscussActivity to its layout: the title bar, the progress
 * web view, the pull-to-refresh frame, the praise, favourite, share and reply controls, and the
 * bottom bar. Each view is looked up by id under a source view and type-checked before it is
 * stored on the target. unbind releases every field and refuses to run twice.
 */
package com.welreno.zj.android.activity.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.ProgressWebView;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class H5DiscussActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; afterwards it is null.
   */
  public H5DiscussActivity target;

  @UiThread
  public H5DiscussActivity_ViewBinding(H5DiscussActivity target) {
    // Looks up views under the activity window's decor view, which only holds them after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5DiscussActivity_ViewBinding(H5DiscussActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field when the id is missing or the
    // view is not of the given class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.h5_tb_title, "field 'mTitleBar'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_expert_enter_wb, "field 'mWebView'", ProgressWebView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.h5_expert_enter_pfl, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    // The field name h5_iv_parise matches its id exactly, and the binding depends on that pairing
    // rather than on the spelling.
    target.h5_iv_parise = Utils.findRequiredViewAsType(source, R.id.h5_iv_parise, "field 'h5_iv_parise'", ImageView.class);
    target.h5_tv_praise = Utils.findRequiredViewAsType(source, R.id.h5_tv_praise, "field 'h5_tv_praise'", TextView.class);
    target.h5_iv_fav = Utils.findRequiredViewAsType(source, R.id.h5_iv_fav, "field 'h5_iv_fav'", ImageView.class);
    target.h5_iv_share = Utils.findRequiredViewAsType(source, R.id.h5_iv_share, "field 'h5_iv_share'", ImageView.class);
    target.h5_tv_reply = Utils.findRequiredViewAsType(source, R.id.h5_tv_reply, "field 'h5_tv_reply'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5DiscussActivity target = this.target;
    // Guards against a double unbind. Reading target into a local first lets the method clear
    // this.target and still reach the activity.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Field order here mirrors the constructor, so a field added there must also be nulled here.
    target.mTitleBar = null;
    target.mWebView = null;
    target.mPtrFrameLayout = null;
    target.h5_iv_parise = null;
    target.h5_tv_praise = null;
    target.h5_iv_fav = null;
    target.h5_iv_share = null;
    target.h5_tv_reply = null;
    target.ll_bottom = null;
  }
}
