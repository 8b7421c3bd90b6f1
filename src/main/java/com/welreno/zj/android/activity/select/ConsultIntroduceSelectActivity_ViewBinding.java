/*
 * Binds the four fields of ConsultIntroduceSelectActivity to their views by id and clears them
 * again. Each view is looked up as required and cast to the field's type.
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

public class ConsultIntroduceSelectActivity_ViewBinding implements Unbinder {
  public ConsultIntroduceSelectActivity target;

  @UiThread
  public ConsultIntroduceSelectActivity_ViewBinding(ConsultIntroduceSelectActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultIntroduceSelectActivity_ViewBinding(ConsultIntroduceSelectActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error.
    target.us_tb_title = Utils.findRequiredViewAsType(source, R.id.us_tb_title, "field 'us_tb_title'", TitleBar.class);
    target.select_vs = Utils.findRequiredViewAsType(source, R.id.select_vs, "field 'select_vs'", ViewStub.class);
    target.test_rv = Utils.findRequiredViewAsType(source, R.id.test_rv, "field 'test_rv'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultIntroduceSelectActivity target = this.target;
    // unbind can run only once; a second call throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.us_tb_title = null;
    target.select_vs = null;
    target.test_rv = null;
    target.tv_empty = null;
  }
}
