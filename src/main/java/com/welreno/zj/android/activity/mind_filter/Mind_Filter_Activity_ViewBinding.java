/*
 * Assigns the filter screen's title bar and list fields from views with matching ids under a root
 * view, which defaults to the window's decor view. unbind nulls both fields, and a second call
 * throws because target is cleared first.
 */
package com.welreno.zj.android.activity.mind_filter;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

public class Mind_Filter_Activity_ViewBinding implements Unbinder {
  public Mind_Filter_Activity target;

  @UiThread
  public Mind_Filter_Activity_ViewBinding(Mind_Filter_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mind_Filter_Activity_ViewBinding(Mind_Filter_Activity target, View source) {
    this.target = target;

    // Construction fails with an exception naming the field if either view is missing or of
    // another type.
    target.mindTbTitle = Utils.findRequiredViewAsType(source, R.id.mind_tb_title, "field 'mindTbTitle'", TitleBar.class);
    target.filter_gv = Utils.findRequiredViewAsType(source, R.id.filter_gv, "field 'filter_gv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mind_Filter_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mindTbTitle = null;
    target.filter_gv = null;
  }
}
