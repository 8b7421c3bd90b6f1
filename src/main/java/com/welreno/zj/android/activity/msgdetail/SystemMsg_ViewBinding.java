/*
 * Looks up four views by id in the given root and stores them in SystemMsg's fields; unbind nulls
 * the same fields. No listeners are set, so unbinding only clears fields.
 */
package com.welreno.zj.android.activity.msgdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtenia.trtc.R;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds SystemMsg's title bar, list, empty view and refresh frame (what ButterKnife generates for
 * its @BindView fields).
 */
public class SystemMsg_ViewBinding implements Unbinder {
  public SystemMsg target;

  @UiThread
  public SystemMsg_ViewBinding(SystemMsg target) {
    // The window's decor view is the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsg_ViewBinding(SystemMsg target, View source) {
    this.target = target;
    // Each lookup throws if its id is not under source; the title bar's id comes from a different
    // R class than the other three.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.lv_content = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.lv_content, "field 'lv_content'", ListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.store_house_ptr_frame = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind throw instead of running
    // twice.
    this.target = null;

    target.titleBar = null;
    target.lv_content = null;
    target.ll_empty = null;
    target.store_house_ptr_frame = null;
  }
}
