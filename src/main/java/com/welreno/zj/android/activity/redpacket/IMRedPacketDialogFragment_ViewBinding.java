/*
 * Connects IMRedPacketDialogFragment's annotated fields and its click method to the views under a
 * given root view. The constructor looks up each required view by id and assigns it to the
 * fragment. It also gives open_delete and open_open debouncing listeners that call target.click.
 * unbind clears those fields and listeners and may run only once.
 */
package com.welreno.zj.android.activity.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.gif.GifImageView;

public class IMRedPacketDialogFragment_ViewBinding implements Unbinder {
  public IMRedPacketDialogFragment target;

  /**
   * Kept, like viewOpenOpen, so unbind can remove the listeners after the fragment's fields are
   * set to null.
   */
  public View viewOpenDelete;

  public View viewOpenOpen;

  @UiThread
  public IMRedPacketDialogFragment_ViewBinding(final IMRedPacketDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view has another type; the
    // quoted field text goes into the message.
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    // Looked up without a type so the same view can take the listener; castView then checks that
    // it is an ImageView.
    view = Utils.findRequiredView(source, R.id.open_delete, "field 'open_delete' and method 'click'");
    target.open_delete = Utils.castView(view, R.id.open_delete, "field 'open_delete'", ImageView.class);
    viewOpenDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.open_head = Utils.findRequiredViewAsType(source, R.id.open_head, "field 'open_head'", CircleImageView.class);
    target.open_name = Utils.findRequiredViewAsType(source, R.id.open_name, "field 'open_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_open, "field 'open_open' and method 'click'");
    target.open_open = Utils.castView(view, R.id.open_open, "field 'open_open'", ImageView.class);
    viewOpenOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.open_mind = Utils.findRequiredViewAsType(source, R.id.open_mind, "field 'open_mind'", TextView.class);
    target.gv_mygif = Utils.findRequiredViewAsType(source, R.id.gv_mygif, "field 'gv_mygif'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMRedPacketDialogFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_main = null;
    target.open_delete = null;
    target.open_head = null;
    target.open_name = null;
    target.open_open = null;
    target.open_mind = null;
    target.gv_mygif = null;

    // Removing the listeners stops later taps from calling click on a fragment whose views are
    // cleared.
    viewOpenDelete.setOnClickListener(null);
    viewOpenDelete = null;
    viewOpenOpen.setOnClickListener(null);
    viewOpenOpen = null;
  }
}
