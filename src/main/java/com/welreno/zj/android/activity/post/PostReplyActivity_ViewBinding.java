/*
 * Connects a PostReplyActivity to its layout and sends clicks on the reply image and its delete
 * button to the activity's click method. The constructor finds the title bar, the editor and three
 * image and delete pairs under a root view and stores them in the activity's fields. unbind may
 * run only once; it nulls those fields and removes both listeners.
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
import com.welreno.zj.android.view.TitleBar;

public class PostReplyActivity_ViewBinding implements Unbinder {
  public PostReplyActivity activity;

  public View postReplyIvView;

  public View postDeleteView;

  @UiThread
  public PostReplyActivity_ViewBinding(PostReplyActivity activity) {
    // Searches the decor view, so the activity must call setContentView before this binding is
    // created.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PostReplyActivity_ViewBinding(final PostReplyActivity activity, View source) {
    this.activity = activity;

    activity.post_reply_tb = Utils.findRequiredViewAsType(source, R.id.post_reply_tb, "field 'post_reply_tb'", TitleBar.class);
    activity.post_reply_et_content = Utils.findRequiredViewAsType(source, R.id.post_reply_et_content, "field 'post_reply_et_content'", EditText.class);
    View view;
    // The view is also kept in postReplyIvView so unbind can reach it after the activity field is
    // nulled. A missing id or a wrong view type throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.post_reply_iv, "field 'post_reply_iv' and method 'click'");
    activity.post_reply_iv = Utils.castView(view, R.id.post_reply_iv, "field 'post_reply_iv'", ImageView.class);
    postReplyIvView = view;
    // The debouncing listener ignores repeat taps that arrive before the main thread has finished
    // handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_delete, "field 'post_delete' and method 'click'");
    activity.post_delete = Utils.castView(view, R.id.post_delete, "field 'post_delete'", CircleImageView.class);
    postDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.click(p0);
      }
    });
    // These four views get no listener, so unbind only nulls their fields.
    activity.post_iv02 = Utils.findRequiredViewAsType(source, R.id.post_iv02, "field 'post_iv02'", ImageView.class);
    activity.post_delete02 = Utils.findRequiredViewAsType(source, R.id.post_delete02, "field 'post_delete02'", CircleImageView.class);
    activity.post_iv03 = Utils.findRequiredViewAsType(source, R.id.post_iv03, "field 'post_iv03'", ImageView.class);
    activity.post_delete03 = Utils.findRequiredViewAsType(source, R.id.post_delete03, "field 'post_delete03'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostReplyActivity activity = this.activity;
    // A second unbind throws, because the first call already cleared the reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.post_reply_tb = null;
    activity.post_reply_et_content = null;
    activity.post_reply_iv = null;
    activity.post_delete = null;
    activity.post_iv02 = null;
    activity.post_delete02 = null;
    activity.post_iv03 = null;
    activity.post_delete03 = null;

    postReplyIvView.setOnClickListener(null);
    postReplyIvView = null;
    postDeleteView.setOnClickListener(null);
    postDeleteView = null;
  }
}
