/*
 * Assigns PreviewActivity's title bar, counter text and pager fields from views found by id under
 * a root view. unbind nulls those fields once, and calling it again throws IllegalStateException.
 */
package com.welreno.zj.android.activity.post;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

public class PreviewActivity_ViewBinding implements Unbinder {
  public PreviewActivity target;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // The window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    target.preview_tb = Utils.findRequiredViewAsType(source, R.id.preview_tb, "field 'preview_tb'", TitleBar.class);
    target.preview_tv = Utils.findRequiredViewAsType(source, R.id.preview_tv, "field 'preview_tv'", TextView.class);
    target.preview_vp = Utils.findRequiredViewAsType(source, R.id.preview_vp, "field 'preview_vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview_tb = null;
    target.preview_tv = null;
    target.preview_vp = null;
  }
}
