/*
 * Binds JumpDraweeView's children by id for ButterKnife and clears them again in unbind. The
 * one-argument form uses the view as the source.
 */
package com.welreno.zj.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtenia.trtc.R;

public class JumpDraweeView_ViewBinding implements Unbinder {
  private JumpDraweeView target;

  @UiThread
  public JumpDraweeView_ViewBinding(JumpDraweeView target) {
    this(target, target);
  }

  @UiThread
  public JumpDraweeView_ViewBinding(JumpDraweeView target, View source) {
    this.target = target;

    // The bare R in this file is com.obtenia.trtc.R, so the other ids are qualified with the app's own
    // R.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.iv_arrow_right = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.iv_arrow_right, "field 'iv_arrow_right'", ImageView.class);
    target.sdv_img = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.sdv_img, "field 'sdv_img'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JumpDraweeView target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_sub_title = null;
    target.tv_hint = null;
    target.tv_right_text = null;
    target.iv_arrow_right = null;
    target.sdv_img = null;
  }
}
