/*
 * ButterKnife binding for RecharGridView: the constructor looks up the six rcb_ ids under the
 * source view and assigns them to the target's fields, and unbind sets them back to null.
 * ButterKnife.bind(this) in RecharGridView reaches it with the view as both target and source.
 */
package com.welreno.zj.android.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;

public class RecharGridView_ViewBinding implements Unbinder {
  public RecharGridView target;

  @UiThread
  public RecharGridView_ViewBinding(RecharGridView target) {
    // For a view target, the view itself is where the ids are searched.
    this(target, target);
  }

  @UiThread
  public RecharGridView_ViewBinding(RecharGridView target, View source) {
    this.target = target;

    // If an id is missing or the view has another type, this throws with the quoted field name in
    // the message.
    target.rcb_01 = Utils.findRequiredViewAsType(source, R.id.rcb_01, "field 'rcb_01'", RoundCornerButton.class);
    target.rcb_02 = Utils.findRequiredViewAsType(source, R.id.rcb_02, "field 'rcb_02'", RoundCornerButton.class);
    target.rcb_03 = Utils.findRequiredViewAsType(source, R.id.rcb_03, "field 'rcb_03'", RoundCornerButton.class);
    target.rcb_04 = Utils.findRequiredViewAsType(source, R.id.rcb_04, "field 'rcb_04'", RoundCornerButton.class);
    target.rcb_05 = Utils.findRequiredViewAsType(source, R.id.rcb_05, "field 'rcb_05'", RoundCornerButton.class);
    target.rcb_06 = Utils.findRequiredViewAsType(source, R.id.rcb_06, "field 'rcb_06'", RoundCornerButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecharGridView target = this.target;
    // A second call throws; the target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcb_01 = null;
    target.rcb_02 = null;
    target.rcb_03 = null;
    target.rcb_04 = null;
    target.rcb_05 = null;
    target.rcb_06 = null;
  }
}
