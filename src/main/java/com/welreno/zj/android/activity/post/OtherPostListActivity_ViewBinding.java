/*
 * Connects OtherPostListActivity's six view fields to its layout: the title bar, the post
 * RecyclerView, the empty-state image and text, the content container and the pull-to-refresh
 * frame. Each one is found by id under a source view and type-checked before it is assigned.
 * unbind clears them all and may be called only once.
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

public class OtherPostListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a repeated unbind is detected.
   */
  public OtherPostListActivity target;

  @UiThread
  public OtherPostListActivity_ViewBinding(OtherPostListActivity target) {
    // The decor view is the lookup root here, so this constructor has to run after setContentView,
    // as ButterKnife.bind in onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherPostListActivity_ViewBinding(OtherPostListActivity target, View source) {
    this.target = target;

    target.mind_tb_title = Utils.findRequiredViewAsType(source, R.id.mind_tb_title, "field 'mind_tb_title'", TitleBar.class);
    // The id mine_post_item_rv feeds the field mine_post_rv. Renaming either side requires
    // changing this line and the field's @BindView together.
    target.mine_post_rv = Utils.findRequiredViewAsType(source, R.id.mine_post_item_rv, "field 'mine_post_rv'", RecyclerView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.mine_post_iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.mine_post_tv_empty, "field 'tv_empty'", TextView.class);
    target.discuss_content = Utils.findRequiredViewAsType(source, R.id.mine_post_content, "field 'discuss_content'", RelativeLayout.class);
    // Any of these lookups fails with an error that names the quoted field when the layout lacks
    // the id or holds a different view class.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mine_post_item_pfl, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherPostListActivity target = this.target;
    // Throws on a second call instead of silently doing nothing, because target was already
    // cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Releases the view references so the binding no longer ties the activity to its views.
    target.mind_tb_title = null;
    target.mine_post_rv = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.discuss_content = null;
    target.mPtrFrameLayout = null;
  }
}
