/*
 * Assigns the activity's title bar, record list, empty-state layout and pull-to-refresh frame to
 * its fields, looking each one up by id from a root view. unbind nulls those fields and the stored
 * target.
 */
package com.welreno.zj.android.activity.account_history;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtenia.trtc.R;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AccountHistoryActivity_ViewBinding implements Unbinder {
    public AccountHistoryActivity target;

    @UiThread
    public AccountHistoryActivity_ViewBinding(AccountHistoryActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after the activity's
        // content view is set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountHistoryActivity_ViewBinding(AccountHistoryActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type. title_bar takes its
        // id from com.obtenia.trtc.R, while the rest use com.welreno.zj.android.R.
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        target.lv_content = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.lv_content, "field 'lv_content'", RecyclerView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.store_house_ptr_frame = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a second unbind hits the check above and
        // throws IllegalStateException instead of silently doing nothing.
        this.target = null;

        target.title_bar = null;
        target.lv_content = null;
        target.ll_empty = null;
        target.store_house_ptr_frame = null;
    }
}
