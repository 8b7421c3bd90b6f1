/*
 * The two-argument constructor finds the target's post_session_choose LinearLayout in the given
 * root view, and the one-argument form uses the window's decor view. unbind nulls the field and
 * the target, and a second unbind throws.
 */
package com.welreno.zj.android.activity.post;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;

/**
 * Binds the views of SessidChooseActivity: the box the section buttons are added to.
 */
public class SessidChooseActivity_ViewBinding implements Unbinder {
  public SessidChooseActivity target;

  @UiThread
  public SessidChooseActivity_ViewBinding(SessidChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SessidChooseActivity_ViewBinding(SessidChooseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout, so a
    // layout mismatch fails at bind time.
    target.post_session_choose = Utils.findRequiredViewAsType(source, R.id.post_session_choose, "field 'post_session_choose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessidChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.post_session_choose = null;
  }
}
