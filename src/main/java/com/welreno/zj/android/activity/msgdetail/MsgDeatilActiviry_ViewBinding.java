/*
 * Assigns MsgDeatilActiviry's title bar, list, empty view and pull-to-refresh frame from views
 * found by id under a root view, and nulls all four in unbind. The one-argument constructor
 * searches the window's decor view. Here the imported R is com.obtenia.trtc.R, so the other three
 * ids are written with the app's full R path. unbind clears target before the fields, so a second
 * call throws IllegalStateException.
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

public class MsgDeatilActiviry_ViewBinding implements Unbinder {
  public MsgDeatilActiviry target;

  @UiThread
  public MsgDeatilActiviry_ViewBinding(MsgDeatilActiviry target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDeatilActiviry_ViewBinding(MsgDeatilActiviry target, View source) {
    this.target = target;

    // title_bar comes from com.obtenia.trtc.R while the other ids come from the app's R, matching the
    // activity's @BindView ids; both must stay in sync.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.lv_content = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.lv_content, "field 'lv_content'", ListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // Construction stops with an exception naming the field if any of the four views is missing or
    // of another type, so the layout must hold all of them.
    target.store_house_ptr_frame = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDeatilActiviry target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.lv_content = null;
    target.ll_empty = null;
    target.store_house_ptr_frame = null;
  }
}
