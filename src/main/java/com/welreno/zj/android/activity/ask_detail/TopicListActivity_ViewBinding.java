/*
 * Binds TopicListActivity's header and body views from a root view and routes clicks on image_back
 * to the activity's onclick through a debouncing listener. unbind clears the fields and detaches
 * that listener, and it may run only once per binding.
 */
package com.welreno.zj.android.activity.ask_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;

public class TopicListActivity_ViewBinding implements Unbinder {
  public TopicListActivity activity;

  /**
   * Kept so unbind can remove the click listener from this same view after the activity's fields
   * are nulled.
   */
  public View imageBackView;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TopicListActivity_ViewBinding(final TopicListActivity activity, View source) {
    this.activity = activity;

    View view;
    // The view is found untyped first because it serves both the imageBack field and the click
    // handler. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onclick'");
    activity.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onclick(clickedView);
      }
    });
    activity.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    activity.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    activity.linBody = Utils.findRequiredViewAsType(source, R.id.lin_body, "field 'linBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.imageBack = null;
    target.tvCenterTitle = null;
    target.imageRight = null;
    target.linBody = null;

    // Removing the listener drops the view's link back to the activity, which the anonymous
    // listener holds through its captured reference.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
