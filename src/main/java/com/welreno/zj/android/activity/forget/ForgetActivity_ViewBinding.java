/*
 * ButterKnife binding for ForgetActivity. The constructor finds five views under the root and
 * assigns them to the activity's fields. The country row, the protocol text and the next button
 * get debounced listeners that all call the activity's single click method, which tells them apart
 * by view id. unbind nulls the fields, detaches the three listeners and clears target, so it may
 * be called only once.
 */
package com.welreno.zj.android.activity.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.DeleteEditTextView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.RoundCornerButton;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * Each of the three view fields keeps a clickable view, so unbind can remove its listener.
   */
  private View view2131886369;

  private View view2131886525;

  private View view2131886526;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing, naming both the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.jtv_country, "field 'jtv_country' and method 'click'");
    target.jtv_country = Utils.castView(view, R.id.jtv_country, "field 'jtv_country'", JumpTextView.class);
    view2131886369 = view;
    // Debounced, so repeated taps in quick succession reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.detv_phone = Utils.findRequiredViewAsType(source, R.id.detv_phone, "field 'detv_phone'", DeleteEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'click'");
    target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    view2131886525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // llProtocol is bound without a listener.
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rcb_next, "field 'rcb_next' and method 'click'");
    target.rcb_next = Utils.castView(view, R.id.rcb_next, "field 'rcb_next'", RoundCornerButton.class);
    view2131886526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // Calling unbind again after the first call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jtv_country = null;
    target.detv_phone = null;
    target.tv_protocol = null;
    target.llProtocol = null;
    target.rcb_next = null;

    // Detaching the listeners breaks the views' references to the activity.
    view2131886369.setOnClickListener(null);
    view2131886369 = null;
    view2131886525.setOnClickListener(null);
    view2131886525 = null;
    view2131886526.setOnClickListener(null);
    view2131886526 = null;
  }
}
