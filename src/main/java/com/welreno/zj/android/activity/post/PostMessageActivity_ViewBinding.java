/*
 * Connects a PostMessageActivity to its layout views and sends clicks on its four image slots and
 * four delete buttons to the activity's click method. The two-argument constructor finds every
 * view under a root view and stores it in the activity's fields. It also keeps each clickable view
 * in this object so unbind can detach its listener later. unbind must run at most once after
 * construction; it nulls the activity's view fields and removes the listeners in one pass.
 */
package com.welreno.zj.android.activity.post;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.TitleBar;

public class PostMessageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  public PostMessageActivity activity;

  /**
   * Each of these eight View fields holds a raw clickable view, so unbind can still clear its
   * listener after the activity's typed field has been nulled.
   */
  public View postIv01View;

  public View postDelete01View;

  public View postIv02View;

  public View postDelete02View;

  public View postIv03View;

  public View postDelete03View;

  public View postIv04View;

  public View postDelete04View;

  @UiThread
  public PostMessageActivity_ViewBinding(PostMessageActivity activity) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup throws.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PostMessageActivity_ViewBinding(final PostMessageActivity activity, View source) {
    this.activity = activity;

    // Each findRequiredViewAsType throws IllegalStateException, naming the field in its message,
    // when the id is absent or the view has another class. A binding therefore fails at once
    // rather than leaving a null field.
    activity.post_tb = Utils.findRequiredViewAsType(source, R.id.post_tb, "field 'post_tb'", TitleBar.class);
    activity.post_choose = Utils.findRequiredViewAsType(source, R.id.post_choose, "field 'post_choose'", JumpTextView.class);
    activity.post_et_title = Utils.findRequiredViewAsType(source, R.id.post_et_title, "field 'post_et_title'", EditText.class);
    activity.post_et_content = Utils.findRequiredViewAsType(source, R.id.post_et_content, "field 'post_et_content'", EditText.class);
    View view;
    // Lookup and cast are split so the same untyped view can be stored for unbind and cast for the
    // activity field. The message names both the field and the click method for error reports.
    view = Utils.findRequiredView(source, R.id.post_iv01, "field 'post_iv01' and method 'click'");
    activity.post_iv01 = Utils.castView(view, R.id.post_iv01, "field 'post_iv01'", ImageView.class);
    postIv01View = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished
    // handling the current one, so a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views share this one method, so the activity tells them apart by the id of p0.
        activity.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_delete01, "field 'post_delete01' and method 'click'");
    activity.post_delete01 = Utils.castView(view, R.id.post_delete01, "field 'post_delete01'", CircleImageView.class);
    postDelete01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_iv02, "field 'post_iv02' and method 'click'");
    activity.post_iv02 = Utils.castView(view, R.id.post_iv02, "field 'post_iv02'", ImageView.class);
    postIv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_delete02, "field 'post_delete02' and method 'click'");
    activity.post_delete02 = Utils.castView(view, R.id.post_delete02, "field 'post_delete02'", CircleImageView.class);
    postDelete02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_iv03, "field 'post_iv03' and method 'click'");
    activity.post_iv03 = Utils.castView(view, R.id.post_iv03, "field 'post_iv03'", ImageView.class);
    postIv03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_delete03, "field 'post_delete03' and method 'click'");
    activity.post_delete03 = Utils.castView(view, R.id.post_delete03, "field 'post_delete03'", CircleImageView.class);
    postDelete03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_iv04, "field 'post_iv04' and method 'click'");
    activity.post_iv04 = Utils.castView(view, R.id.post_iv04, "field 'post_iv04'", ImageView.class);
    postIv04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_delete04, "field 'post_delete04' and method 'click'");
    activity.post_delete04 = Utils.castView(view, R.id.post_delete04, "field 'post_delete04'", CircleImageView.class);
    postDelete04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.click(p0);
      }
    });

    // Looks up the four image slots again to build an ordered list, with index 0 for post_iv01
    // through index 3 for post_iv04; these are the same objects as in the single fields. Nulls are
    // filtered out, but the required lookups throw before any null could reach the list, so it
    // always holds four entries.
    activity.posts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.post_iv01, "field 'posts'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.post_iv02, "field 'posts'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.post_iv03, "field 'posts'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.post_iv04, "field 'posts'", ImageView.class));
    // Uses the same ordering, so cis index i is the delete button for posts index i.
    activity.cis = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.post_delete01, "field 'cis'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.post_delete02, "field 'cis'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.post_delete03, "field 'cis'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.post_delete04, "field 'cis'", CircleImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PostMessageActivity activity = this.activity;
    // The reference is captured and cleared first, so a second unbind throws instead of working on
    // fields that are already null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.post_tb = null;
    activity.post_choose = null;
    activity.post_et_title = null;
    activity.post_et_content = null;
    activity.post_iv01 = null;
    activity.post_delete01 = null;
    activity.post_iv02 = null;
    activity.post_delete02 = null;
    activity.post_iv03 = null;
    activity.post_delete03 = null;
    activity.post_iv04 = null;
    activity.post_delete04 = null;
    activity.posts = null;
    activity.cis = null;

    // Removing each listener releases the anonymous listener object, which captures the activity.
    postIv01View.setOnClickListener(null);
    postIv01View = null;
    postDelete01View.setOnClickListener(null);
    postDelete01View = null;
    postIv02View.setOnClickListener(null);
    postIv02View = null;
    postDelete02View.setOnClickListener(null);
    postDelete02View = null;
    postIv03View.setOnClickListener(null);
    postIv03View = null;
    postDelete03View.setOnClickListener(null);
    postDelete03View = null;
    postIv04View.setOnClickListener(null);
    postIv04View = null;
    postDelete04View.setOnClickListener(null);
    postDelete04View = null;
  }
}
