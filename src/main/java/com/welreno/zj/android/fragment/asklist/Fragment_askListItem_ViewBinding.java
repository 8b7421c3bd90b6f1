/*
 * Binds Fragment_askListItem's views by looking up the RecyclerView and the pull-to-refresh frame
 * by id in the inflated layout and storing them in the fragment's public fields. unbind nulls
 * those fields and drops the target.
 */
package com.welreno.zj.android.fragment.asklist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class Fragment_askListItem_ViewBinding implements Unbinder {
  public Fragment_askListItem target;

  @UiThread
  public Fragment_askListItem_ViewBinding(Fragment_askListItem target, View source) {
    this.target = target;

    target.recyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_askListItem target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyView = null;
    target.mPtrFrameLayout = null;
  }

}
