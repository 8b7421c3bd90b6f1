/*
 * Looks up the title text view and the list view in the given source view, stores them on the
 * fragment's fields, and clears them again on unbind.
 */
package com.welreno.zj.android.dialogfragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;

/**
 * Binds the views of ChooseListDialogFragment by id (what ButterKnife's processor writes for its
 * {@code @BindView} fields).
 */
public class ChooseListDialogFragment_ViewBinding implements Unbinder {
  private ChooseListDialogFragment target;

  @UiThread
  public ChooseListDialogFragment_ViewBinding(ChooseListDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or is of another type.
    target.tv_title = Utils.findRequiredViewAsType(source, com.obtenia.trtc.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind finds null and throws instead of clearing the fields
    // twice.
    this.target = null;

    target.tv_title = null;
    target.lv_content = null;
  }
}
