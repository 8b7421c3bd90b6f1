/*
 * Looks up the title bar, view stub, list, empty text and assist text in the root view, which is
 * the decor view when none is given. unbind nulls all five fields and the target, after which a
 * second unbind throws IllegalStateException.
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

public class RecommendSelectActivity_ViewBinding implements Unbinder {
  public RecommendSelectActivity target;

  @UiThread
  public RecommendSelectActivity_ViewBinding(RecommendSelectActivity target) {
    // The decor view is the default lookup root, so the activity's setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendSelectActivity_ViewBinding(RecommendSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or holds another view type, so the activity's layout
    // must contain all five views.
    target.usTbTitle = Utils.findRequiredViewAsType(source, R.id.us_tb_title, "field 'usTbTitle'", TitleBar.class);
    target.selectVs = Utils.findRequiredViewAsType(source, R.id.select_vs, "field 'selectVs'", ViewStub.class);
    target.testRv = Utils.findRequiredViewAsType(source, R.id.test_rv, "field 'testRv'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyAssist = Utils.findRequiredViewAsType(source, R.id.tv_empty_assist, "field 'tvEmptyAssist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSelectActivity target = this.target;
    // Clearing the target first makes any repeated unbind fail here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usTbTitle = null;
    target.selectVs = null;
    target.testRv = null;
    target.tvEmpty = null;
    target.tvEmptyAssist = null;
  }
}
