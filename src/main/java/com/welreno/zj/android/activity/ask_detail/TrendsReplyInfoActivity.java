/*
 * Shows one community post together with a single reply to it, using the "reply_id" and "aid"
 * extras from the launching Intent. onCreate checks those extras, initView sets up pull-to-refresh
 * and the row of liker avatars, and getData fetches the detail on an IO thread and hands it to
 * update on the main thread. The fetched bean is kept in infoBean, and every click handler that
 * needs it returns early while it is still null. Clicks lead to liking the reply, opening the main
 * post, the thanks list, a profile page, or chat. Chat first checks permission through
 * getChkRelation2 and then branches in handlerRelation.
 */
package com.welreno.zj.android.activity.ask_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.select.RecommendSelectActivity;
import com.welreno.zj.android.adapter.BaseRecyclerAdapter;
import com.welreno.zj.android.adapter.BaseViewHolder;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.dialogfragment.JIfenDialogFragment;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.im_ydl.session.SessionHelper;
import com.welreno.zj.android.utils.HtmlTextUtils;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.utils.UserHelper;
import com.welreno.zj.android.view.CircleImageView;

import com.welreno.zj.android.utils.UserManager;

import app.model.ChatPermission;
import app.model.CommunityInfo;

import app.chat.ChatSessionController;
import app.chat3.ChatModuleRegistry;
import app.config2.UrlConfig;

import api.ApiClient;

import trends.TrendDetailBean;

import imageloader.ImageLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 社区评论详情
 */
public class TrendsReplyInfoActivity extends BaseActivity {

    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.tv_center_title)
    public TextView tvCenterTitle;
    @BindView(R.id.image_right)
    public ImageView imageRight;
    @BindView(R.id.rela_toolBar)
    public RelativeLayout relaToolBar;
    @BindView(R.id.item_trend_user_head)
    public RelativeLayout itemTrendUserHead;
    @BindView(R.id.text_userName)
    public TextView textUserName;
    @BindView(R.id.text_time)
    public TextView textTime;
    @BindView(R.id.item_trend_user_head_rel)
    public RelativeLayout itemTrendUserHeadRel;
    @BindView(R.id.text_content)
    public TextView textContent;
    @BindView(R.id.recy_ico_list)
    public RecyclerView recyIcoList;
    @BindView(R.id.item_recommend_trend_zannum_tv)
    public TextView itemRecommendTrendZannumTv;
    @BindView(R.id.item_recommend_trend_zan_rel)
    public RelativeLayout itemRecommendTrendZanRel;
    @BindView(R.id.iv_shang)
    public TextView ivShang;
    @BindView(R.id.text_talk_num)
    public TextView textTalkNum;
    @BindView(R.id.item_recommend_trend_user_head)
    public CircleImageView itemRecommendTrendUserHead;
    @BindView(R.id.item_recommend_trend_user_rel)
    public RelativeLayout itemRecommendTrendUserRel;
    @BindView(R.id.img_tip)
    public ImageView imgTip;
    @BindView(R.id.text_reply_userName)
    public TextView textReplyUserName;
    @BindView(R.id.text_zixunshi)
    public TextView textZixunshi;
    @BindView(R.id.img_sex)
    public ImageView imgSex;
    @BindView(R.id.text_reply_time)
    public TextView textReplyTime;
    @BindView(R.id.img_comment_share)
    public ImageView imgCommentShare;
    @BindView(R.id.img_comment_zan)
    public ImageView imgCommentZan;
    @BindView(R.id.lin_comment)
    public LinearLayout linComment;
    @BindView(R.id.text_comment_content)
    public TextView textCommentContent;
    @BindView(R.id.text_recver)
    public TextView textRecver;
    @BindView(R.id.text_chat)
    public TextView textChat;
    @BindView(R.id.rela_nullTip)
    public RelativeLayout relaNullTip;
    @BindView(com.obtenia.trtc.R.id.lin_content)
    public LinearLayout linContent;
    @BindView(R.id.text_comment_sex)
    public TextView textCommentSex;
    @BindView(R.id.item_recommend_trend_user_head_iv)
    public CircleImageView itemRecommendTrendUserHeadIv;
    /**
     * Id of the reply being shown; it is required, and without it the screen closes in onCreate.
     */
    private String reply_id;
    /**
     * When this is null or empty the reply section stays hidden and update stops after the post
     * fields.
     */
    private String aid;
    /*
    详情bean
     */
    private TrendDetailBean infoBean;

    /**
     * 互动顶部头像等
     */
    private BaseRecyclerAdapter<CommunityInfo.MemberInfo> icoAdapter;

    //刷新头view

    @BindView(R.id.store_house_ptr_frame)
    public PtrFrameLayout storeHousePtrFrame;
    /**
     * Created in initView and attached as the header of storeHousePtrFrame.
     */
    public MaterialHeader header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trends_reply_info);
        ButterKnife.bind(this);
        reply_id = getIntent().getStringExtra("reply_id");
        aid = getIntent().getStringExtra("aid");
        // A missing or empty reply id shows a toast and finishes; the return keeps initView and
        // getData from running for a closing screen.
        if (reply_id == null || reply_id.equals("")) {
            ToastUtils2.showShortToast(mContext, "评论id错误");
            finish();
            return;
        }
        // Hiding linComment here pairs with the early return in update, so the comment views are
        // never filled when aid is absent.
        if (aid == null || aid.equals("")) {
            linComment.setVisibility(View.GONE);
        }

        initView();
        getData();
    }

    /**
     * 初始化
     */
    private void initView() {

        // header
        header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.ydl_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT values, so the header spans the
        // full width and is only as tall as its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        int padding = (int) getResources().getDimension(R.dimen.default_dis_size);
        header.setPadding(0, padding, 0, padding);
        header.setPtrFrameLayout(storeHousePtrFrame);
        /*
         * 下拉刷新
         */
        storeHousePtrFrame.setHeaderView(header);
        // Registering the header as a UI handler lets it draw the pull and refresh states that the
        // frame reports.
        storeHousePtrFrame.addPtrUIHandler(header);
        storeHousePtrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh indicator is closed by a fixed 1500 ms timer, not by the request
                // finishing; getData runs alongside and may end before or after the indicator
                // closes.
                storeHousePtrFrame.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        storeHousePtrFrame.refreshComplete();
                    }
                }, 1500);
                getData();
            }
        });

        //点赞头像
        recyIcoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts with an empty list; update fills it through updateData once the detail arrives.
        icoAdapter = new BaseRecyclerAdapter<CommunityInfo.MemberInfo>(mContext, new ArrayList<>(), R.layout.item_circleimg) {
            @Override
            public void convert(final Context mContext, BaseViewHolder holder, final CommunityInfo.MemberInfo bean, final int position) {

                ImageView imageView = holder.getView(R.id.img_ico);
                // Position 7 shows a fixed "more" image instead of an avatar, and lower positions
                // load the member's head with a placeholder on error.
                if (position == 7) {
                    Glide.with(mContext).load(R.mipmap.newsfeed_zan_more).into(imageView);
                } else if (position <= 7) {
                    ImageLoader.withContext(mContext).load(bean.head)
                            .error(TrendsReplyInfoActivity.this.getResources().getDrawable(R.drawable.head_place_hold_pic)).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap at position 7 or higher only shows a toast; lower positions open
                        // that member's profile page, built from carteBaseUrl plus the uid.
                        if (position >= 7) {
                            ToastUtils2.showShortToast(mContext, "全部列表");
                        } else {
                            String url_info = ApiClient.carteBaseUrl + bean.uid;
                            H5Params h5Params = new H5Params(url_info);
                            NewH5Activity.start(mContext, h5Params);
                        }
                    }
                });


            }
        };
        recyIcoList.setAdapter(icoAdapter);

    }

    /**
     * 获取数据
     */
    private void getData() {
        // The reply id and aid are sent together; work runs on Schedulers.io() and results are
        // delivered on the main thread so views can be touched directly.
        ApiClient.getTrendsReplyInfo(new ApiParams.IdAidParams(reply_id, aid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean<TrendDetailBean>>() {
                    @Override
                    public void call(BaseBean<TrendDetailBean> response) {

                        storeHousePtrFrame.cancelLongPress();
                        // A non-zero code swaps the content for the empty tip, but the data below
                        // is still read and applied if present.
                        if (response.getCode() != 0) {
                            relaNullTip.setVisibility(View.VISIBLE);
                            storeHousePtrFrame.setVisibility(View.GONE);
                        }
                        TrendDetailBean tempBean = response.getData();
                        // Null data leaves the earlier infoBean and views as they were, so a
                        // failed refresh keeps the last good content.
                        if (tempBean != null) {
                            // infoBean is set before update runs, because update reads the comment
                            // fields from infoBean rather than from its argument.
                            infoBean = tempBean;
                            update(tempBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors go to the shared handler only; the screen keeps its current
                        // state.
                        ApiClient.handleRequestError(throwable);
                    }
                });
    }

    /**
     * One handler serves eight view ids; each branch that needs the fetched detail checks infoBean
     * first.
     */
    @OnClick({R.id.image_back, R.id.text_recver, R.id.img_comment_zan, R.id.text_chat,
            R.id.iv_shang, R.id.item_trend_user_head_rel, R.id.img_comment_share, R.id.item_trend_user_head})
    public void onclick(View view) {
        switch (view.getId()) {
            //点赞
            case R.id.img_comment_zan:
                if (infoBean == null) return;
                // Likes the reply, identified by the comment id converted to a string.
                zan("3", infoBean.getComment().getId() + "");
                break;
            //返回
            case R.id.image_back:
                finish();
                break;
            //评论分享 跳转主贴
            case R.id.img_comment_share:
                if (infoBean == null || infoBean.getInfo() == null) {
                    ToastUtils2.showShortToast(mContext, "获取主贴id错误");
                    return;
                }
                // Opens the main post with type 2 and the reply's id and author name, then
                // finishes, so Back does not come back to this reply.
                Intent intent = new Intent(TrendsReplyInfoActivity.this, AskDetailActivity.class);
                intent.putExtra("id", infoBean.getInfo().getActive_id() + "");
                intent.putExtra("type", 2);
                intent.putExtra("replyId", infoBean.getComment().getId() + "");
                intent.putExtra("replyHint", infoBean.getComment().getName());
                startActivity(intent);
                finish();
                break;
            //去聊天
            case R.id.text_chat:
                if (infoBean == null) return;
                MobclickAgent.onEvent(this, "eventChat");
                // The logged-in user's uid is compared with the commenter's uid; if they match,
                // chat is refused with a toast.
                if (UserHelper.getInstance().getUserInfo2().getUserInfo().getUid() == infoBean.getComment().getUid()) {
                    ToastUtils2.showShortToast(mContext, "不能和自己对话");
                    return;
                }
                // flatMap unwraps the response to its ChatPermission data; the progress dialog is
                // shown on subscribe and hidden after the stream ends with either success or
                // error.
                ApiClient.getChkRelation2(new ApiParams.ToUidParams(infoBean.getComment().getUid() + ""))
                        .flatMap(bean -> Observable.just(bean.getData()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> showProgressDialog())
                        .doAfterTerminate(() -> hiddenProgressDialog())
                        .subscribe(permissionBeans -> {
                            handlerRelation(permissionBeans);

                        }, ApiClient::handleRequestError);
                break;
            case R.id.text_recver:
                if (infoBean == null) return;
                // Opens the main post by its active id only, with no reply hint, and this screen
                // stays on the back stack.
                Intent intent1 = new Intent(TrendsReplyInfoActivity.this, AskDetailActivity.class);
                intent1.putExtra("id", infoBean.getInfo().getActive_id() + "");
                startActivity(intent1);
                break;
            //打赏人数
            case R.id.iv_shang:
                if (infoBean == null) return;
                // The thanks-list URL gets "ask_uid=" followed by the commenter's uid appended
                // directly to the configured base.
                String da_url_info = UrlConfig.INSTANCE.getThanksListUrl() + "ask_uid=" + infoBean.getComment().getUid();
                NewH5Activity.start(mContext, new H5Params(da_url_info));
                break;
            //点头像
            case R.id.item_trend_user_head:
            // Both head views share one branch and open the commenter's profile page, not the post
            // author's.
            case R.id.item_trend_user_head_rel:
                if (infoBean == null) return;
                String url_info = ApiClient.carteBaseUrl + infoBean.getComment().getUid();
                NewH5Activity.start(mContext, new H5Params(url_info));
                break;
        }
    }

    /**
     * 更新数据
     *
     * @param trendDetail
     */
    public void update(TrendDetailBean trendDetail) {
        // The post section reads from getInfo(), and the comment section, further down, reads from
        // infoBean.
        if (trendDetail == null) return;
        //发布者
        ImageLoader.withActivity(this).load(trendDetail.getInfo().getHeader()).error(R.drawable.head_place_hold_pic).into(itemRecommendTrendUserHead);
        textUserName.setText(trendDetail.getInfo().getName());
        textTime.setText(trendDetail.getInfo().getTime_str());
        HtmlTextUtils.setHtmlText(this, textContent, trendDetail.getInfo().getContent(), 0);
        itemRecommendTrendZannumTv.setText("赞 " + trendDetail.getInfo().getZan_count());
        // A like count of zero or less hides the avatar row.
        if (trendDetail.getInfo().getZan_count() <= 0) {
            recyIcoList.setVisibility(View.GONE);
        } else {
            List<CommunityInfo.MemberInfo> listStrings = trendDetail.getMembers();
            // Trims the members list in place to its first seven entries; for example, 10 members
            // lose indices 7 to 9 and 7 remain. This changes the list held by the bean itself.
            if (listStrings.size() > 7) {
                listStrings.subList(7, listStrings.size()).clear();
            }
            icoAdapter.updateData(listStrings);
        }
        textTalkNum.setText(trendDetail.getInfo().getTotal_comments() + "个评论");

        //评论者
        if (aid == null || aid.equals("")) return;

        // User type 2 shows both the counsellor label and the chat button; any other type hides
        // both.
        if (infoBean.getComment().getUser_type() == 2) {
            textZixunshi.setVisibility(View.VISIBLE);
            textChat.setVisibility(View.VISIBLE);
        } else {
            textZixunshi.setVisibility(View.GONE);
            textChat.setVisibility(View.GONE);
        }
        Glide.with(this).load(infoBean.getComment().getHeader()).into(itemRecommendTrendUserHeadIv);
        textReplyUserName.setText(infoBean.getComment().getName());
        // Gender 1 is shown as "男"; every other value, including unknown ones, is shown as "女".
        textCommentSex.setText(infoBean.getComment().getGender() == 1 ? "男" : "女");
        textReplyTime.setText(infoBean.getComment().getTime_str());
        HtmlTextUtils.setHtmlText(this, textCommentContent, infoBean.getComment().getContent(), 0);
        // The initial like icon follows is_zan, and after a like request zan sets it again from
        // the server's status.
        if (infoBean.getComment().getIs_zan() == 1) {//已赞
            imgCommentZan.setImageDrawable(getResources().getDrawable(R.mipmap.reply_zan_sel));
        } else {
            imgCommentZan.setImageDrawable(getResources().getDrawable(R.mipmap.reply_zan));
        }

    }

    /**
     * 点赞评论
     */
    public void zan(String type, String id) {
        // The request carries the given id and a literal "3" as its type.
        ApiClient.getSendFavResult2(new ApiParams.IdTypeParams(id, "3"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean<Map<String, Object>>>() {
                    @Override
                    public void call(BaseBean<Map<String, Object>> mapBaseBean) {
                        if (mapBaseBean.getCode() == 0) {
                            // The cast needs the "status" value in the map to be a Double at
                            // runtime; it is narrowed to int, and 1 selects the liked icon while
                            // any other value shows the unliked one.
                            if ((int) (double) mapBaseBean.getData().get("status") == 1) {
                                imgCommentZan.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.reply_zan_sel));
                            } else {
                                imgCommentZan.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.reply_zan));
                            }
                        } else {
                            // A non-zero code leaves the icon as it was and shows the server's
                            // message.
                            ToastUtils2.showShortToast(mContext, mapBaseBean.getMsg());
                        }

                    }
                }, ApiClient::handleRequestError);
    }

    /**
     * Wrapper around the base dialog methods so the Rx lambdas can show and hide progress by short
     * calls.
     */
    public void hiddenProgressDialog() {
        dismissProgressDialog();
    }


    public void showProgressDialog() {
        showProgressDialog(null);
    }

    private void handlerRelation(ChatPermission chatPermission) {
        // canTalk 1 opens chat at once, 3 asks for confirmation first, and 4 only shows an
        // informational dialog; any other value does nothing.
        switch (chatPermission.getCanTalk()) {
            case 1:
                // The commenter's uid and the canTalk value are sent; a successful reply supplies
                // the name, cover and session flags used to open chat.
                ApiClient.getExpertResponse2(new ApiParams.TalkPermissionParams(infoBean.getComment().getUid() + "", chatPermission.getCanTalk()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> showProgressDialog())
                        .doAfterTerminate(() -> hiddenProgressDialog())
                        .subscribe(bean -> {
                            if (bean.getCode() == 0) {
                                // The peer's name and cover are saved in UserManager before the
                                // session opens, with the commenter's uid as key.
                                UserManager.getInstance().saveYDLUser(infoBean.getComment().getUid() + "", bean.getData().getShareData().getName(), bean.getData().getShareData().getCover());
                                // ChatSessionController gets the commenter's uid and name from
                                // infoBean, and blackStatus, user_type and is_first from the
                                // response's share data.
                                SessionHelper.loginAndOpenSession(mContext, infoBean.getComment().getUid() + "", null,
                                        new ChatSessionController(infoBean.getComment().getUid() + "", bean.getData().getShareData().getBlackStatus(), infoBean.getComment().getName(), bean.getData().getShareData().getUser_type(), bean.getData().getShareData().getIs_first()));
                                // Sets a global listener that forwards card-share events to
                                // RecommendSelectActivity; each successful open sets it again.
                                ChatModuleRegistry.setListener((context, cardProductShare) -> {
                                    RecommendSelectActivity.startRecommend(context, cardProductShare);
                                });
                            } else {
                                com.welreno.zj.android.utils.ToastUtils2.showShortToast(mContext, bean.getMsg());
                            }
                        }, ApiClient::handleRequestError);
                break;
            // The same chat request as case 1 runs only from the dialog's confirm listener.
            case 3:
                JIfenDialogFragment jIfenDialogFragment = new JIfenDialogFragment();
                if (!TextUtils.isEmpty(chatPermission.getAlert())) {
                    // The alert text is split on "hh" and the first two pieces become two lines;
                    // for example, "AhhB" becomes "A\nB".
                    String[] ss = chatPermission.getAlert().split("hh");
                    jIfenDialogFragment.setContent(ss[0] + "\n" + ss[1]);
                }
                jIfenDialogFragment.setListener(() -> {
                    ApiClient.getExpertResponse2(new ApiParams.TalkPermissionParams(infoBean.getComment().getUid() + "", chatPermission.getCanTalk()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(() -> showProgressDialog())
                            .doAfterTerminate(() -> hiddenProgressDialog())
                            .subscribe(bean -> {
                                if (bean.getCode() == 0) {
                                    UserManager.getInstance().saveYDLUser(infoBean.getComment().getUid() + "", bean.getData().getShareData().getName(), bean.getData().getShareData().getCover());
                                    SessionHelper.loginAndOpenSession(mContext, infoBean.getComment().getUid() + "", null,
                                            new ChatSessionController(infoBean.getComment().getUid() + "", bean.getData().getShareData().getBlackStatus(), infoBean.getComment().getName(), bean.getData().getShareData().getUser_type(), bean.getData().getShareData().getIs_first()));
                                    ChatModuleRegistry.setListener((context, cardProductShare) -> {
                                        RecommendSelectActivity.startRecommend(context, cardProductShare);
                                    });
                                } else {
                                    com.welreno.zj.android.utils.ToastUtils2.showShortToast(mContext, bean.getMsg());
                                }
                            }, ApiClient::handleRequestError);
                });
                // The dialog is shown with its class name as the fragment tag.
                jIfenDialogFragment.show(getFragmentManager(), JIfenDialogFragment.class.getName());
                break;
            case 4:
                JIfenDialogFragment jIfenDialogFragment2 = new JIfenDialogFragment();
                if (!TextUtils.isEmpty(chatPermission.getAlert())) {
                    String[] ss = chatPermission.getAlert().split("hh");
                    jIfenDialogFragment2.setContent(ss[0] + "\n" + ss[1]);
                }
                // This variant has no cancel button, and its single "确定" button only dismisses the
                // dialog without any request.
                jIfenDialogFragment2.setShowCancel(false);
                jIfenDialogFragment2.setButtonText("确定");
                jIfenDialogFragment2.setListener(() -> {
                    jIfenDialogFragment2.dismiss();
                });
                jIfenDialogFragment2.show(getFragmentManager(), JIfenDialogFragment.class.getName());
                break;
        }
    }
}
