/*
 * Binds TalkSettingActivity's two row fields to their views and sends clicks on both rows to
 * mOnclick. unbind() clears the fields and both listeners.
 */
package com.welreno.zj.android.activity.account_setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.JumpTextView;

public class TalkSettingActivity_ViewBinding implements Unbinder {
  public TalkSettingActivity target;

  /**
   * These two view references exist only so that unbind() can detach the listeners set in the
   * constructor.
   */
  public View autoReturnView;

  public View firstChatReturnView;

  @UiThread
  public TalkSettingActivity_ViewBinding(TalkSettingActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalkSettingActivity_ViewBinding(final TalkSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each row is found, cast to JumpTextView, stored on the activity and given a debouncing
    // listener that forwards to the same mOnclick. The switch in mOnclick tells the rows apart by
    // id.
    view = Utils.findRequiredView(source, R.id.jtv_auto_return, "field 'jtv_auto_return' and method 'mOnclick'");
    target.jtv_auto_return = Utils.castView(view, R.id.jtv_auto_return, "field 'jtv_auto_return'", JumpTextView.class);
    autoReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jtv_first_chat_return, "field 'jtvFirstChatReturn' and method 'mOnclick'");
    target.jtvFirstChatReturn = Utils.castView(view, R.id.jtv_first_chat_return, "field 'jtvFirstChatReturn'", JumpTextView.class);
    firstChatReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkSettingActivity target = this.target;
    // Calling unbind() twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jtv_auto_return = null;
    target.jtvFirstChatReturn = null;

    autoReturnView.setOnClickListener(null);
    autoReturnView = null;
    firstChatReturnView.setOnClickListener(null);
    firstChatReturnView = null;
  }
}
