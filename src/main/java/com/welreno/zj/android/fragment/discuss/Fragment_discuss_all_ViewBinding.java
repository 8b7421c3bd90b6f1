/*
 * Finds the title bar, tabs, pager, post button, retry box and main layout in the given view and
 * stores them on Fragment_discuss_all. The post button and the retry box both send clicks to
 * target.clicked with the clicked view, so clicked tells them apart by that view. Both views are
 * kept in fields so that unbind can remove their listeners after it clears the fragment's fields.
 */
package com.welreno.zj.android.fragment.discuss;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.TitleBar;

/**
 * Binds the views of Fragment_discuss_all; the post button and the retry box both call clicked.
 */
public class Fragment_discuss_all_ViewBinding implements Unbinder {
  public Fragment_discuss_all target;

  public View postView;

  public View refleshView;

  @UiThread
  public Fragment_discuss_all_ViewBinding(final Fragment_discuss_all target, View source) {
    this.target = target;

    View view;
    target.discuss_tb_title = Utils.findRequiredViewAsType(source, R.id.discuss_tb_title, "field 'discuss_tb_title'", TitleBar.class);
    target.discuss_tl = Utils.findRequiredViewAsType(source, R.id.discuss_tl, "field 'discuss_tl'", TabLayout.class);
    target.discuss_vp = Utils.findRequiredViewAsType(source, R.id.discuss_vp, "field 'discuss_vp'", ViewPager.class);
    // The view is found once as a plain View, then cast for the field and kept for unbind, so all
    // three refer to the same object.
    view = Utils.findRequiredView(source, R.id.discuss_post, "field 'discuss_post' and method 'clicked'");
    target.discuss_post = Utils.castView(view, R.id.discuss_post, "field 'discuss_post'", CircleImageView.class);
    postView = view;
    // The debouncing listener ignores further clicks until the first one has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reflesh, "field 'll_reflesh' and method 'clicked'");
    target.ll_reflesh = Utils.castView(view, R.id.ll_reflesh, "field 'll_reflesh'", LinearLayout.class);
    refleshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.discuss_main = Utils.findRequiredViewAsType(source, R.id.discuss_main, "field 'discuss_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_discuss_all target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.discuss_tb_title = null;
    target.discuss_tl = null;
    target.discuss_vp = null;
    target.discuss_post = null;
    target.ll_reflesh = null;
    target.discuss_main = null;

    // Removing the listeners drops the views' reference to the fragment through them.
    postView.setOnClickListener(null);
    postView = null;
    refleshView.setOnClickListener(null);
    refleshView = null;
  }
}
