/*
 * Connects TrendsReplyInfoActivity's view fields to views in its layout and sends taps on eight of
 * them to the activity's onclick. The constructor finds each id under the given root, casts it to
 * the field's type and assigns it. It also keeps its own references to the clickable views. unbind
 * reverses this once: it nulls every activity field and removes the eight listeners through those
 * references.
 */
package com.welreno.zj.android.activity.ask_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TrendsReplyInfoActivity_ViewBinding implements Unbinder {
  private TrendsReplyInfoActivity target;

  /**
   * Kept separately because unbind has already nulled the activity's fields by the time it
   * detaches listeners.
   */
  private View imageBackClick;
  private View itemTrendUserHeadClick;
  private View itemTrendUserHeadRelClick;
  private View textChatClick;
  private View ivShangClick;
  private View imgCommentZanClick;
  private View imgCommentShareClick;
  private View textRecverClick;

  @UiThread
  public TrendsReplyInfoActivity_ViewBinding(TrendsReplyInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrendsReplyInfoActivity_ViewBinding(final TrendsReplyInfoActivity target, View source) {
    // target is stored first so that unbind can later tell whether the bindings are still active.
    this.target = target;

    // view is reused for each clickable lookup. Its value is copied into the matching Click field
    // before the next lookup overwrites it.
    View view;
    // ButterKnife's findRequiredView throws IllegalStateException when an id is missing, with the
    // description text in the message. castView throws when the view is of another class. The
    // layout must therefore hold every id below with a matching type. Each lookup is independent
    // of the others, so their order does not matter.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onclick'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackClick = view;
    // DebouncingOnClickListener shares one enabled flag among all such listeners and turns it back
    // on with the main thread's next message. A second tap before then, on any of these views, is
    // dropped. The tapped view is passed on so onclick can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.relaToolBar = Utils.findRequiredViewAsType(source, R.id.rela_toolBar, "field 'relaToolBar'", RelativeLayout.class);
    target.itemRecommendTrendUserHead = Utils.findRequiredViewAsType(source, R.id.item_recommend_trend_user_head, "field 'itemRecommendTrendUserHead'", CircleImageView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    // This and itemTrendUserHeadRel are both RelativeLayouts sent to the same onclick; only the id
    // of the passed view separates them.
    view = Utils.findRequiredView(source, R.id.item_trend_user_head, "field 'itemTrendUserHead' and method 'onclick'");
    target.itemTrendUserHead = Utils.castView(view, R.id.item_trend_user_head, "field 'itemTrendUserHead'", RelativeLayout.class);
    itemTrendUserHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_userName, "field 'textUserName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.itemRecommendTrendUserRel = Utils.findRequiredViewAsType(source, R.id.item_recommend_trend_user_rel, "field 'itemRecommendTrendUserRel'", RelativeLayout.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.itemRecommendTrendZannumTv = Utils.findRequiredViewAsType(source, R.id.item_recommend_trend_zannum_tv, "field 'itemRecommendTrendZannumTv'", TextView.class);
    // The layout must use the androidx RecyclerView class here, matching the import.
    target.recyIcoList = Utils.findRequiredViewAsType(source, R.id.recy_ico_list, "field 'recyIcoList'", RecyclerView.class);
    target.textTalkNum = Utils.findRequiredViewAsType(source, R.id.text_talk_num, "field 'textTalkNum'", TextView.class);
    target.itemRecommendTrendUserHeadIv = Utils.findRequiredViewAsType(source, R.id.item_recommend_trend_user_head_iv, "field 'itemRecommendTrendUserHeadIv'", CircleImageView.class);
    target.textZixunshi = Utils.findRequiredViewAsType(source, R.id.text_zixunshi, "field 'textZixunshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_trend_user_head_rel, "field 'itemTrendUserHeadRel' and method 'onclick'");
    target.itemTrendUserHeadRel = Utils.castView(view, R.id.item_trend_user_head_rel, "field 'itemTrendUserHeadRel'", RelativeLayout.class);
    itemTrendUserHeadRelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.textReplyUserName = Utils.findRequiredViewAsType(source, R.id.text_reply_userName, "field 'textReplyUserName'", TextView.class);
    target.textCommentSex = Utils.findRequiredViewAsType(source, R.id.text_comment_sex, "field 'textCommentSex'", TextView.class);
    target.textReplyTime = Utils.findRequiredViewAsType(source, R.id.text_reply_time, "field 'textReplyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_chat, "field 'textChat' and method 'onclick'");
    target.textChat = Utils.castView(view, R.id.text_chat, "field 'textChat'", TextView.class);
    textChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.textCommentContent = Utils.findRequiredViewAsType(source, R.id.text_comment_content, "field 'textCommentContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shang, "field 'ivShang' and method 'onclick'");
    // This id must be a TextView in the layout; changing it to another widget type fails when the
    // binding is made.
    target.ivShang = Utils.castView(view, R.id.iv_shang, "field 'ivShang'", TextView.class);
    ivShangClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment_zan, "field 'imgCommentZan' and method 'onclick'");
    target.imgCommentZan = Utils.castView(view, R.id.img_comment_zan, "field 'imgCommentZan'", ImageView.class);
    imgCommentZanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment_share, "field 'imgCommentShare' and method 'onclick'");
    target.imgCommentShare = Utils.castView(view, R.id.img_comment_share, "field 'imgCommentShare'", ImageView.class);
    imgCommentShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.itemRecommendTrendZanRel = Utils.findRequiredViewAsType(source, R.id.item_recommend_trend_zan_rel, "field 'itemRecommendTrendZanRel'", RelativeLayout.class);
    // textRecver is the last of the eight clickable views whose listeners unbind removes.
    view = Utils.findRequiredView(source, R.id.text_recver, "field 'textRecver' and method 'onclick'");
    target.textRecver = Utils.castView(view, R.id.text_recver, "field 'textRecver'", TextView.class);
    textRecverClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This id comes from the com.obtenia.trtc resources, not this module's R. The layout must still
    // contain a LinearLayout with it.
    target.linContent = Utils.findRequiredViewAsType(source, com.obtenia.trtc.R.id.lin_content, "field 'linContent'", LinearLayout.class);
    // PtrFrameLayout comes from the cube-views pull-to-refresh library, and the layout must
    // declare that class or a subclass of it.
    target.storeHousePtrFrame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'storeHousePtrFrame'", PtrFrameLayout.class);
    target.imgTip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'imgTip'", ImageView.class);
    target.relaNullTip = Utils.findRequiredViewAsType(source, R.id.rela_nullTip, "field 'relaNullTip'", RelativeLayout.class);
    target.linComment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'linComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for nulling its fields after this.target has
    // been cleared.
    TrendsReplyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding; any later
    // access to them sees null.
    target.imageBack = null;
    target.tvCenterTitle = null;
    target.imageRight = null;
    target.relaToolBar = null;
    target.itemRecommendTrendUserHead = null;
    target.imgSex = null;
    target.itemTrendUserHead = null;
    target.textUserName = null;
    target.textTime = null;
    target.itemRecommendTrendUserRel = null;
    target.textContent = null;
    target.itemRecommendTrendZannumTv = null;
    target.recyIcoList = null;
    target.textTalkNum = null;
    target.itemRecommendTrendUserHeadIv = null;
    target.textZixunshi = null;
    target.itemTrendUserHeadRel = null;
    target.textReplyUserName = null;
    target.textCommentSex = null;
    target.textReplyTime = null;
    target.textChat = null;
    target.textCommentContent = null;
    target.ivShang = null;
    target.imgCommentZan = null;
    target.imgCommentShare = null;
    target.itemRecommendTrendZanRel = null;
    target.textRecver = null;
    target.linContent = null;
    target.storeHousePtrFrame = null;
    target.imgTip = null;
    target.relaNullTip = null;
    target.linComment = null;

    // Listeners are removed through the stored views, and then those references are dropped too,
    // so the binding keeps no views.
    imageBackClick.setOnClickListener(null);
    imageBackClick = null;
    itemTrendUserHeadClick.setOnClickListener(null);
    itemTrendUserHeadClick = null;
    itemTrendUserHeadRelClick.setOnClickListener(null);
    itemTrendUserHeadRelClick = null;
    textChatClick.setOnClickListener(null);
    textChatClick = null;
    ivShangClick.setOnClickListener(null);
    ivShangClick = null;
    imgCommentZanClick.setOnClickListener(null);
    imgCommentZanClick = null;
    imgCommentShareClick.setOnClickListener(null);
    imgCommentShareClick = null;
    textRecverClick.setOnClickListener(null);
    textRecverClick = null;
  }
}
