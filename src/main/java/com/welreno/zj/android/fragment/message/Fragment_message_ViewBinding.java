/*
 * Binds the message fragment's title bar, list, empty-state layout, load-more container and
 * pull-to-refresh frame from a source view into the fragment's fields, and clears those fields on
 * unbind. The constructor fills the fields, and unbind may succeed only once per instance.
 */
package com.welreno.zj.android.fragment.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class Fragment_message_ViewBinding implements Unbinder {
  private Fragment_message target;

  @UiThread
  public Fragment_message_ViewBinding(Fragment_message target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent from the source view or the view has a different
    // type, and the quoted text names the field in that error.
    target.mind_tb_title = Utils.findRequiredViewAsType(source, R.id.mind_tb_title, "field 'mind_tb_title'", TitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.message_lv, "field 'mListView'", ListView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmpty'", LinearLayout.class);
    target.mLoadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_message target = this.target;
    // A second unbind fails here because the first one nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment no longer holds references to these views.
    target.mind_tb_title = null;
    target.mListView = null;
    target.mEmpty = null;
    target.mLoadMoreListViewContainer = null;
    target.mPtrFrameLayout = null;
  }
}
