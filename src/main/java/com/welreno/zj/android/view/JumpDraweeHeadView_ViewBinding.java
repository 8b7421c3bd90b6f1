/*
 * Connects ButterKnife to JumpDraweeHeadView. The constructor finds each child by id in source and
 * stores it in the target's field, and unbind clears those fields. The one-argument form uses the
 * view itself as the source.
 */
package com.welreno.zj.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;

public class JumpDraweeHeadView_ViewBinding implements Unbinder {
  private JumpDraweeHeadView target;

  @UiThread
  public JumpDraweeHeadView_ViewBinding(JumpDraweeHeadView target) {
    this(target, target);
  }

  @UiThread
  public JumpDraweeHeadView_ViewBinding(JumpDraweeHeadView target, View source) {
    this.target = target;

    // The quoted field name labels the exception thrown when the id is absent or the view has
    // another type.
    target.sdv_img = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdv_img'", CircleImageView.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    // This id comes from com.obtenia.trtc.R, matching the field's @BindView.
    target.tv_title = Utils.findRequiredViewAsType(source, com.obtenia.trtc.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_sub_title = Utils.findRequiredViewAsType(source, R.id.iv_sub_title, "field 'iv_sub_title'", ImageView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.iv_arrow_right = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'iv_arrow_right'", ImageView.class);
    target.mine_profile_red_point = Utils.findRequiredViewAsType(source, R.id.mine_profile_red_point, "field 'mine_profile_red_point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JumpDraweeHeadView target = this.target;
    // Allowed only once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_img = null;
    target.tv_right_text = null;
    target.tv_title = null;
    target.iv_sub_title = null;
    target.tv_hint = null;
    target.iv_arrow_right = null;
    target.mine_profile_red_point = null;
  }
}
