/*
 * ButterKnife binding for ChangPasswordActivity. The constructor finds six views under the given
 * root, casts them into the activity's fields, and gives the get-code and submit views debounced
 * listeners that both call the activity's click. unbind reverses this by nulling the fields and
 * detaching both listeners. It may run only once, because target is cleared on the first call.
 */
package com.welreno.zj.android.activity.changepwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.RoundCornerButton;
import com.welreno.zj.android.view.TitleBar;

public class ChangPasswordActivity_ViewBinding implements Unbinder {
  private ChangPasswordActivity target;

  /**
   * Holds the get-code view so unbind can detach its listener; the second field does the same for
   * the submit view.
   */
  private View view2131886477;

  private View view2131886480;

  @UiThread
  public ChangPasswordActivity_ViewBinding(ChangPasswordActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangPasswordActivity_ViewBinding(final ChangPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.change_title = Utils.findRequiredViewAsType(source, R.id.change_title, "field 'change_title'", TitleBar.class);
    target.change_phone = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'change_phone'", TextView.class);
    target.change_code = Utils.findRequiredViewAsType(source, R.id.change_code, "field 'change_code'", EditText.class);
    // The required lookup fails if the id is absent from the layout; the message names the field
    // and method that depend on it.
    view = Utils.findRequiredView(source, R.id.change_get_code, "field 'change_get_code' and method 'click'");
    target.change_get_code = Utils.castView(view, R.id.change_get_code, "field 'change_get_code'", TextView.class);
    view2131886477 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.change_password = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'change_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_submit, "field 'change_submit' and method 'click'");
    target.change_submit = Utils.castView(view, R.id.change_submit, "field 'change_submit'", RoundCornerButton.class);
    view2131886480 = view;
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
    ChangPasswordActivity target = this.target;
    // A second call to unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.change_title = null;
    target.change_phone = null;
    target.change_code = null;
    target.change_get_code = null;
    target.change_password = null;
    target.change_submit = null;

    // Detaches the listeners so the views no longer hold references back to the activity.
    view2131886477.setOnClickListener(null);
    view2131886477 = null;
    view2131886480.setOnClickListener(null);
    view2131886480 = null;
  }
}
