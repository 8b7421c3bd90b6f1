/*
 * Binds PostListActivity's six view fields to views looked up by id in a source view, and sets
 * them back to null on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType,
 * which fails when the id is missing or the view has another type. unbind may be called once; a
 * second call throws.
 */
package com.welreno.zj.android.activity.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PostListActivity_ViewBinding implements Unbinder {
    public PostListActivity activity;

    @UiThread
    public PostListActivity_ViewBinding(PostListActivity activity) {
        // Without an explicit source view, lookups search the activity window's decor view, which
        // holds the whole content hierarchy.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PostListActivity_ViewBinding(PostListActivity activity, View source) {
        this.activity = activity;

        // The quoted field name is used only in the error message when a lookup fails.
        activity.mind_tb_title = Utils.findRequiredViewAsType(source, R.id.mind_tb_title, "field 'mind_tb_title'", TitleBar.class);
        activity.mine_post_rv = Utils.findRequiredViewAsType(source, R.id.mine_post_item_rv, "field 'mine_post_rv'", RecyclerView.class);
        activity.iv_empty = Utils.findRequiredViewAsType(source, R.id.mine_post_iv_empty, "field 'iv_empty'", ImageView.class);
        activity.tv_empty = Utils.findRequiredViewAsType(source, R.id.mine_post_tv_empty, "field 'tv_empty'", TextView.class);
        activity.discuss_content = Utils.findRequiredViewAsType(source, R.id.mine_post_content, "field 'discuss_content'", RelativeLayout.class);
        activity.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mine_post_item_pfl, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostListActivity target = this.activity;
        // A null activity means unbind already ran; calling it again throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a repeated call is caught by
        // the check above.
        this.activity = null;

        target.mind_tb_title = null;
        target.mine_post_rv = null;
        target.iv_empty = null;
        target.tv_empty = null;
        target.discuss_content = null;
        target.mPtrFrameLayout = null;
    }
}
