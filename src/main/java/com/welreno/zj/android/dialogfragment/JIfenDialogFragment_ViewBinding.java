/*
 * Binds the three views of JIfenDialogFragment into the fragment's fields and routes clicks on OK
 * and cancel to its clic method through debouncing listeners. The two clickable views are also
 * kept in fields so unbind can remove their listeners as well as null the fragment's fields.
 */
package com.welreno.zj.android.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;

public class JIfenDialogFragment_ViewBinding implements Unbinder {
  public JIfenDialogFragment target;

  public View okView;
  public View cancelView;

  @UiThread
  public JIfenDialogFragment_ViewBinding(final JIfenDialogFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves two purposes: the view is cast into BtnOk and also given the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.ok, "field 'BtnOk' and method 'clic'");
    target.BtnOk = Utils.castView(view, R.id.ok, "field 'BtnOk'", TextView.class);
    okView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive right after one it has just
    // handled, so a fast double tap calls clic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clic(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cacel, "field 'BtnCacel' and method 'clic'");
    target.BtnCacel = Utils.castView(view, R.id.cacel, "field 'BtnCacel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clic(v);
      }
    });
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JIfenDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BtnOk = null;
    target.BtnCacel = null;
    target.tv_msg = null;

    // Removing the listeners drops their hold on the fragment, which the anonymous classes keep
    // through the captured target.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
