/*
 * Connects RechargeActivity's annotated fields to views in its layout and routes clicks on the
 * Next button to its onClick. The constructor fills the fields and fails if a required view is
 * missing or has the wrong type. unbind clears the fields again and can run only once per binding.
 */
package com.welreno.zj.android.activity.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.RecharGridView;
import com.welreno.zj.android.view.RoundCornerButton;

public class RechargeActivity_ViewBinding implements Unbinder {
  public RechargeActivity target;

  public View viewRcbNext;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.rechargeRgv = Utils.findRequiredViewAsType(source, R.id.recharge_rgv, "field 'rechargeRgv'", RecharGridView.class);
    target.rechargeDesign = Utils.findRequiredViewAsType(source, R.id.recharge_design, "field 'rechargeDesign'", TextView.class);
    target.rechargeTv = Utils.findRequiredViewAsType(source, R.id.recharge_tv, "field 'rechargeTv'", TextView.class);
    target.rechargeEt = Utils.findRequiredViewAsType(source, R.id.recharge_et, "field 'rechargeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rcb_next, "field 'rcbNext' and method 'onClick'");
    target.rcbNext = Utils.castView(view, R.id.rcb_next, "field 'rcbNext'", RoundCornerButton.class);
    // Kept so unbind can remove the click listener.
    viewRcbNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeRgv = null;
    target.rechargeDesign = null;
    target.rechargeTv = null;
    target.rechargeEt = null;
    target.rcbNext = null;

    viewRcbNext.setOnClickListener(null);
    viewRcbNext = null;
  }
}
