/*
 * Looks up the H5 fragment's title bar, fake back view, search stub, web view and pull-to-refresh
 * layout in the source view and stores them in the fragment's fields. Each lookup throws if the id
 * is missing or the view has the wrong class. unbind clears those fields and must be called only
 * once.
 */
package com.welreno.zj.android.h5;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.ProgressWebView;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NewH5Fragment_ViewBinding implements Unbinder {
    public NewH5Fragment target;

    @UiThread
    public NewH5Fragment_ViewBinding(NewH5Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.h5_tb_title, "field 'mTitleBar'");
        target.mTitleBar = Utils.castView(view, R.id.h5_tb_title, "field 'mTitleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.view_fake_back, "field 'viewFakeBack'");
        // This view is stored as a plain View, so no cast check is made.
        target.viewFakeBack = view;
        view = Utils.findRequiredView(source, R.id.vs_search, "field 'vsSearch'");
        target.vsSearch = Utils.castView(view, R.id.vs_search, "field 'vsSearch'", ViewStub.class);
        view = Utils.findRequiredView(source, R.id.h5_expert_enter_wb, "field 'mWebView'");
        target.mWebView = Utils.castView(view, R.id.h5_expert_enter_wb, "field 'mWebView'", ProgressWebView.class);
        view = Utils.findRequiredView(source, R.id.h5_expert_enter_pfl, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = Utils.castView(view, R.id.h5_expert_enter_pfl, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewH5Fragment target = this.target;
        // The target is nulled first, so a second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.viewFakeBack = null;
        target.vsSearch = null;
        target.mWebView = null;
        target.mPtrFrameLayout = null;
    }
}
