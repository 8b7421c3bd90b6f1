/*
 * Finds the save button and the content field in AutoTalkReturnActivity's view tree, stores them
 * in its fields and sends save clicks to mClick. unbind undoes this once by nulling the fields and
 * detaching the listener; a second call throws.
 */
package com.welreno.zj.android.activity.account_setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;

/**
 * Binds the views of AutoTalkReturnActivity by id (what ButterKnife's processor writes for its
 * {@code @BindView} and {@code @OnClick}).
 */
public class AutoTalkReturnActivity_ViewBinding implements Unbinder {
  private AutoTalkReturnActivity target;

  private View view_btn_save;

  @UiThread
  public AutoTalkReturnActivity_ViewBinding(AutoTalkReturnActivity target) {
    // The window's decor view is the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoTalkReturnActivity_ViewBinding(final AutoTalkReturnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'mClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view_btn_save = view;
    // The debouncing listener ignores repeat taps that come right after a handled one, so a quick
    // double tap calls mClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoTalkReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.btn_save = null;
    target.edit_content = null;

    // view_btn_save is kept only so its listener can be removed here.
    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
  }
}
