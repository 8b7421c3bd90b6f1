/*
 * Binds EvaluateSelectActivity's title bar, ViewStub, RecyclerView and empty-state text to their
 * views, and clears them on unbind. Each view is required and cast to its field's type.
 */
package com.welreno.zj.android.activity.select;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

public class EvaluateSelectActivity_ViewBinding implements Unbinder {
  public EvaluateSelectActivity target;

  @UiThread
  public EvaluateSelectActivity_ViewBinding(EvaluateSelectActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateSelectActivity_ViewBinding(EvaluateSelectActivity target, View source) {
    this.target = target;

    // Field names differ from the ids here: us_tb_title goes into mTitleBar and test_rv into
    // mRecyclerView. The quoted string names the field in any lookup error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.us_tb_title, "field 'mTitleBar'", TitleBar.class);
    target.select_vs = Utils.findRequiredViewAsType(source, R.id.select_vs, "field 'select_vs'", ViewStub.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.test_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateSelectActivity target = this.target;
    // A second unbind throws, since the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.select_vs = null;
    target.mRecyclerView = null;
    target.tv_empty = null;
  }
}
