/*
 * Looks up the five views of EditTextDialogFragment in a source view and stores them in the
 * fragment's fields, then clears those fields again in unbind. The constructor must run before the
 * fragment touches any of these views, and unbind may run only once per binding.
 */
package com.welreno.zj.android.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtenia.trtc.R;

public class EditTextDialogFragment_ViewBinding implements Unbinder {
  public EditTextDialogFragment target;

  @UiThread
  public EditTextDialogFragment_ViewBinding(EditTextDialogFragment target, View source) {
    this.target = target;

    // tv_title comes from the com.obtenia.trtc R class. findRequiredViewAsType throws if a view is
    // missing or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The other four ids come from the app's own R class, written out in full because the imported
    // R is the other package's.
    target.etValue = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.et_value, "field 'etValue'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvNumIndicator = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.tv_num_indicator, "field 'tvNumIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextDialogFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etValue = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.tvNumIndicator = null;
  }
}
