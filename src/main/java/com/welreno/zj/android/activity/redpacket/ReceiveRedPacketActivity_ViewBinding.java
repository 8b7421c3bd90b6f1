/*
 * Connects ReceiveRedPacketActivity's fields and its click method to its views. The one-argument
 * constructor uses the window's decor view as the root, so it must run after setContentView. The
 * two-argument constructor looks up each required view and assigns it to the activity. It also
 * attaches a debouncing listener to receive_view that calls click. unbind clears these and may run
 * only once.
 */
package com.welreno.zj.android.activity.redpacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtenia.trtc.R;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.TitleBar;

public class ReceiveRedPacketActivity_ViewBinding implements Unbinder {
  public ReceiveRedPacketActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's fields are set to null.
   */
  public View viewReceiveView;

  @UiThread
  public ReceiveRedPacketActivity_ViewBinding(ReceiveRedPacketActivity target) {
    // The decor view is the window's root and contains the content view set in onCreate, so every
    // id can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveRedPacketActivity_ViewBinding(final ReceiveRedPacketActivity target,
      View source) {
    this.target = target;

    View view;
    // R here is imported from com.obtenia.trtc, so title_bar resolves there. The other ids name the
    // app's R in full. Both must match the ids in the activity's BindView annotations.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    // Each lookup throws when the id is missing from source or its view has another type, and
    // names the field in the message.
    target.receive_head = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.receive_head, "field 'receive_head'", CircleImageView.class);
    target.receive_name = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.receive_name, "field 'receive_name'", TextView.class);
    target.receive_mind = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.receive_mind, "field 'receive_mind'", TextView.class);
    target.receive_money_count = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.receive_money_count, "field 'receive_money_count'", TextView.class);
    target.receive_money = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.receive_money, "field 'receive_money'", LinearLayout.class);
    target.receive_status = Utils.findRequiredViewAsType(source, com.welreno.zj.android.R.id.receive_status, "field 'receive_status'", TextView.class);
    // Looked up without a type so the same view can take the listener; castView then checks that
    // it is a TextView.
    view = Utils.findRequiredView(source, com.welreno.zj.android.R.id.receive_view, "field 'receive_view' and method 'click'");
    target.receive_view = Utils.castView(view, com.welreno.zj.android.R.id.receive_view, "field 'receive_view'", TextView.class);
    viewReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveRedPacketActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.receive_head = null;
    target.receive_name = null;
    target.receive_mind = null;
    target.receive_money_count = null;
    target.receive_money = null;
    target.receive_status = null;
    target.receive_view = null;

    // Detaching the listener stops later taps from calling click on an activity whose fields are
    // cleared.
    viewReceiveView.setOnClickListener(null);
    viewReceiveView = null;
  }
}
