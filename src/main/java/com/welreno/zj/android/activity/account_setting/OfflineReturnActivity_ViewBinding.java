/*
 * Connects OfflineReturnActivity's view fields to the views in its layout and routes save-button
 * clicks to its mClick method. The constructor looks up each view by id and stores it on the
 * activity. unbind() reverses that work, clearing those fields and the save button's click
 * listener, and may be called only once.
 */
package com.welreno.zj.android.activity.account_setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;

public class OfflineReturnActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), where setting it to null marks the bindings as cleared.
   */
  public OfflineReturnActivity target;

  /**
   * Kept so that unbind() can remove the click listener installed here.
   */
  public View btnSaveView;

  @UiThread
  public OfflineReturnActivity_ViewBinding(OfflineReturnActivity target) {
    // With no root given, the lookup starts from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineReturnActivity_ViewBinding(final OfflineReturnActivity target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    // A required lookup fails with the given description if the layout has no view with that id.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'mClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding one to mClick. This helps keep a fast double tap from starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.tvNumIndicator = Utils.findRequiredViewAsType(source, R.id.tv_num_indicator, "field 'tvNumIndicator'", TextView.class);
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.fl_status, "field 'flStatus'", FrameLayout.class);
    target.cardStatus = Utils.findRequiredViewAsType(source, R.id.card_status, "field 'cardStatus'", CardView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
    target.tvStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'tvStatusTip'", TextView.class);
    target.tvStatusAction = Utils.findRequiredViewAsType(source, R.id.tv_status_action, "field 'tvStatusAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineReturnActivity target = this.target;
    // A second call to unbind() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.btnSave = null;
    target.tvNumIndicator = null;
    target.flStatus = null;
    target.cardStatus = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvStatusDesc = null;
    target.tvStatusTip = null;
    target.tvStatusAction = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
