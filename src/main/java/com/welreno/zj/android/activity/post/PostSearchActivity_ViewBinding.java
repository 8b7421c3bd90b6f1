/*
 * Connects PostSearchActivity's view fields to views looked up by id under a root view. It routes
 * clicks on the cancel view to the activity's click method through a debouncing listener. unbind
 * reverses this by nulling every field and detaching the click listener. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.welreno.zj.android.activity.post;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PostSearchActivity_ViewBinding implements Unbinder {
  public PostSearchActivity target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  public View cancelView;

  @UiThread
  public PostSearchActivity_ViewBinding(PostSearchActivity target) {
    // Uses the window's decor view as the root, so every view inflated by setContentView can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostSearchActivity_ViewBinding(final PostSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is missing or has another
    // type.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.post_search_et, "field 'et_search'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.post_search_tv_cancel, "field 'tv_cancel' and method 'click'");
    target.tv_cancel = Utils.castView(view, R.id.post_search_tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.post_search_rv, "field 'rv_content'", RecyclerView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.post_search_iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.post_search_tv_empty, "field 'tv_empty'", TextView.class);
    target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", RelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.post_search_pfl, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSearchActivity target = this.target;
    // target is cleared first, so a repeated unbind is detected by the null check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_cancel = null;
    target.rv_content = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.search_content = null;
    target.mPtrFrameLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
