/*
 * Looks up the views of an AskDetailActivity from a root view, stores them in the activity's
 * fields, and clears them again on unbind. The constructors must run on the UI thread after the
 * activity's layout is set. The held activity reference shows whether the bindings are live, so
 * unbind can succeed only once.
 */
package com.welreno.zj.android.activity.ask_detail;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class AskDetailActivity_ViewBinding implements Unbinder {
  public AskDetailActivity activity;

  @UiThread
  public AskDetailActivity_ViewBinding(AskDetailActivity activity) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AskDetailActivity_ViewBinding(AskDetailActivity activity, View source) {
    this.activity = activity;

    // Each lookup finds the view by id under source and casts it to the given class. A missing id
    // or a view of another type makes Butter Knife throw, and the quoted text names the field in
    // the error message.
    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ask_detail_tb, "field 'mTitleBar'", TitleBar.class);
    activity.mListView = Utils.findRequiredViewAsType(source, R.id.detail_lv, "field 'mListView'", ListView.class);
    activity.mLoadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.detail_load_more, "field 'mLoadMoreListViewContainer'", LoadMoreListViewContainer.class);
    activity.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.detail_pfl, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    activity.detailTvWarm = Utils.findRequiredViewAsType(source, R.id.detail_tv_warm, "field 'detailTvWarm'", TextView.class);
    activity.mWarm = Utils.findRequiredViewAsType(source, R.id.detail_warm, "field 'mWarm'", LinearLayout.class);
    activity.mReply = Utils.findRequiredViewAsType(source, R.id.detail_reply, "field 'mReply'", LinearLayout.class);
    activity.mSiliao = Utils.findRequiredViewAsType(source, R.id.detail_siliao, "field 'mSiliao'", LinearLayout.class);
    activity.askdetail_main = Utils.findRequiredViewAsType(source, R.id.askdetail_main, "field 'askdetail_main'", RelativeLayout.class);
    activity.replyCancel = Utils.findRequiredViewAsType(source, R.id.reply_cancel, "field 'replyCancel'", TextView.class);
    activity.replyCommit = Utils.findRequiredViewAsType(source, R.id.reply_commit, "field 'replyCommit'", TextView.class);
    activity.replyContent = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'replyContent'", EditText.class);
    activity.reply_main = Utils.findRequiredViewAsType(source, R.id.reply_main, "field 'reply_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the activity reference and then nulling it makes a second unbind fail fast with
    // IllegalStateException instead of clearing the fields again.
    AskDetailActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // After this the activity holds no reference to its views, so code in the activity that reads
    // these fields later gets null.
    target.mTitleBar = null;
    target.mListView = null;
    target.mLoadMoreListViewContainer = null;
    target.mPtrFrameLayout = null;
    target.detailTvWarm = null;
    target.mWarm = null;
    target.mReply = null;
    target.mSiliao = null;
    target.askdetail_main = null;
    target.replyCancel = null;
    target.replyCommit = null;
    target.replyContent = null;
    target.reply_main = null;
  }
}
