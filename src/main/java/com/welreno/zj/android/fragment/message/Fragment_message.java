package com.welreno.zj.android.fragment.message;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.welreno.common.tools.LogUtil;
import com.welreno.uikit.api.NimUIKit;
import com.welreno.uikit.business.recent.TeamMemberAitHelper;
import com.welreno.uikit.custom.AppC;
import com.welreno.uikit.custom.MsgHelper;
import com.welreno.zj.android.R;
import com.welreno.zj.android.YdlBuryPointUtil;
import com.welreno.zj.android.activity.msgdetail.event.RefreshRecentContactListEvent;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.CallRequest;
import com.welreno.zj.android.bean.MessageItemBean;
import com.welreno.zj.android.event.CanMessageScollEvent;
import com.welreno.zj.android.event.DetailNotyEvent;
import com.welreno.zj.android.event.MsgPushEvent;
import com.welreno.zj.android.event.TopChangeEvent;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.im_ydl.MsgReceiver;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachReceivedMoney;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentReceivedSuccess;
import com.welreno.zj.android.im_ydl.tempData.ImTempData;
import com.welreno.zj.android.utils.NetStateUtils;
import com.welreno.zj.android.utils.ToastUtils;
import com.welreno.zj.android.view.TitleBar;
import com.welreno.zj.android.view.popupwindow.OnlineChengePopup;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Fragment_message extends Fragment implements PtrHandler, LoadMoreHandler {
    private static final String TAG = "Fragment_message";

    @BindView(R.id.mind_tb_title)
    TitleBar                                    mind_tb_title;

    @BindView(R.id.ll_empty)
    LinearLayout                                mEmpty;

    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer                   mLoadMoreListViewContainer;

    @BindView(R.id.message_lv)
    ListView                                    mListView;
    @BindView(R.id.store_house_ptr_frame)
    PtrFrameLayout                              mPtrFrameLayout;

    private List<MessageItemBean>               data    = new ArrayList<>();

    private OnlineChengePopup                   popWinLine;

    private MessageListViewAdapter mMyMessageAdapter;
    private Context                mContext;
    private int                    topNum        = 0;

    private int unReadNum = 0;

    int curItem = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);

        ButterKnife.bind(this, view);

        EventBus.getDefault().register(this);

        setUpView();
        return view;
    }

    /**
     * 可见时设置标题
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 可见。
            try {
                mind_tb_title.setTitle("消息");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public void setUpView() {
        mContext = getActivity();
        init();
        setMonite();
        mind_tb_title.setOnLeftTextClick((view, flag) -> {
        });

    }

    private void setMonite() {
        Fragment_message fragment_message = this;
        Observer<List<IMMessage>> incomingMessageObserver = listParam -> {
            Log.e("hzs", "接收到新消息----Fragment_Message--");
            if (listParam.size() > 1) {
                return;
            }
            Observable.timer(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(
                    (x) -> {
                        if (mMyMessageAdapter != null) {
                            MsgReceiver.setL(() -> {
                                mMyMessageAdapter.notifyUpdateUnreadNum();
                                MsgReceiver.setL(null);
                            });
                        }
                        MsgReceiver.updataItemUn();

                        Observable.just(1).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(integer -> {
                                    Set<String> sessionIdSet = new HashSet<String>();

                                    for (IMMessage imMessage : listParam) {
                                        if (TeamMemberAitHelper.isAitMessage(imMessage)) {
                                            ImTempData
                                                    .getInstance()
                                                    .addAitMsg(imMessage);
                                        }
                                        sessionIdSet.add(imMessage.getSessionId());
                                        if (imMessage.getAttachment()
                                                instanceof CustomAttachmentReceivedSuccess) {
                                            fragment_message.flushReceivedMoney(imMessage);
                                        }
                                        fragment_message.pushMessageInApp(imMessage);
                                        AppC.NewYearKeyword keyword = AppC.getNewYearKeyWordByContent(imMessage.getContent());
                                        if (keyword != null) {
                                            AppC.sessionNewYearKeywordMap.put(imMessage.getFromAccount(), keyword);
                                        }
                                    }
                                    if (mMyMessageAdapter != null) {
                                        if (fragment_message
                                                .hasContains(listParam)) {//如果已存在的消息
                                            fragment_message.updata(false);//刷新未读数
                                            fragment_message.sortList(sessionIdSet);//局部置顶
                                        } else {
                                            fragment_message.updata(true);//全局刷新
                                        }
                                    } else {
                                        fragment_message.updata(true);//全局刷新
                                    }
                                });
                    }
            );
        };
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(incomingMessageObserver, true);
    }

    private void pushMessageInApp(IMMessage imMessage) {
        if (System.currentTimeMillis() - imMessage.getTime() > 5000) {
            return;
        }

        Executors.newSingleThreadExecutor().execute(() -> {
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(imMessage.getFromAccount());

            MsgPushEvent msgPushEvent = new MsgPushEvent();
            msgPushEvent.toUid = imMessage.getFromAccount();
            if (imMessage.getMsgType() == MsgTypeEnum.text) {
                msgPushEvent.content = imMessage.getContent();
            } else if (imMessage.getMsgType() == MsgTypeEnum.image) {
                msgPushEvent.content = "[图片]";
            } else if (imMessage.getMsgType() == MsgTypeEnum.audio) {
                msgPushEvent.content = "[语音]";
            } else if (imMessage.getMsgType() == MsgTypeEnum.video) {
                msgPushEvent.content = "[视频]";
            } else {
                msgPushEvent.content = "[链接]";
            }
            if (userInfo != null) {

                msgPushEvent.name = userInfo.getName();
                msgPushEvent.headUrl = userInfo.getAvatar();
            }

            EventBus.getDefault().post(msgPushEvent);

        });
    }

    /**
     * 局部置顶
     *
     * @param sessionIdSet
     */
    private void sortList(Set<String> sessionIdSet) {
        if (mMyMessageAdapter == null || mMyMessageAdapter.getmDatas() == null) {
            return;
        }
        for (String sessionId : sessionIdSet) {
            int index = mMyMessageAdapter.getIndexForSeesionId(sessionId);
            if (index > -1 && index < mMyMessageAdapter.getmDatas().size()) {
                MessageItemBean messageItemBean = (MessageItemBean) mMyMessageAdapter.getmDatas().get(index);
                mMyMessageAdapter.getmDatas().remove(index);
                mMyMessageAdapter.getmDatas().add(topNum, messageItemBean);
            }
        }
        mMyMessageAdapter.notifyDataSetChanged();
    }

    /**
     * 滚动到下一条有未读消息条目
     */
    public void nextUnReadItem() {

        for (int i = curItem + 1; i < data.size(); i++) {
            int un = 0;
            try {
                un = Integer.parseInt(data.get(i).getNum());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (un > 0 || MsgReceiver.getUnNum(data.get(i).getToUid()) > 0) {
                mListView.setSelectionFromTop(i, 0);
                curItem = i;
                return;
            } else if (i == data.size() - 1) { // 找完一圈，置0；
                curItem = 0;
                mListView.smoothScrollToPosition(0);
            }
        }
    }

    public synchronized void flushReceivedMoney(IMMessage imMessage) {
        NIMClient.getService(MsgService.class)
                .queryMessageListByType(MsgTypeEnum.custom, imMessage, 100)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        for (IMMessage m : param) {
                            if (m.getAttachment() instanceof CustomAttachReceivedMoney
                                    ) {
                                CustomAttachReceivedMoney customAttachReceivedMoney = (CustomAttachReceivedMoney) m
                                        .getAttachment();
                                if (customAttachReceivedMoney.getOrPay() == 1) {
                                    return;
                                }
                                CustomAttachmentReceivedSuccess attachment = (CustomAttachmentReceivedSuccess) imMessage
                                        .getAttachment();
                                if (customAttachReceivedMoney.getOrderId() == null || attachment
                                        .getOrderId() == null) {
                                    return;
                                }
                                if (customAttachReceivedMoney.getOrderId()
                                        .equals(attachment
                                                .getOrderId())) {
                                    customAttachReceivedMoney.setOrPay(1);
                                    m.setAttachment(customAttachReceivedMoney);
                                    NIMClient.getService(MsgService.class)
                                            .updateIMMessageStatus(m);
                                    LogUtil.d("更新收款消息成功");
                                    MsgHelper.notifiyChenge(m);
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.d("更新收款消息失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.d("更新收款消息异常" + exception.getMessage());
                    }
                });
    }

    private boolean hasContains(List<IMMessage> listParam) {
        for (IMMessage imMessage : listParam) {
            if (!mMyMessageAdapter.hasContains(imMessage)) {
                return false;
            }
        }
        return true;
    }


    private void init() {

        // header
        final MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.ydl_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        int defaultDisSize = (int) getActivity().getResources().getDimension(R.dimen
                .default_dis_size);
        header.setPadding(0, defaultDisSize, 0, defaultDisSize);
        header.setPtrFrameLayout(mPtrFrameLayout);

        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.setPtrHandler(this);
        mPtrFrameLayout.addPtrUIHandler(header);

        final ISLoadMoreFooterView footerView = new ISLoadMoreFooterView(getActivity());
        footerView.setVisibility(View.GONE);
        mLoadMoreListViewContainer.setLoadMoreView(footerView);
        mLoadMoreListViewContainer.setLoadMoreUIHandler(footerView);
        mLoadMoreListViewContainer.setLoadMoreHandler(this);

        //给UI刷新私聊列表
        Fragment_message fragment_message = Fragment_message.this;

        RetrofitUtils.getMessageItem(new CallRequest.MessageItemCall())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getCode() == 0) {
                        //数据处理
                        fragment_message.topNum = bean.getSms_top_amount();
                        fragment_message.data = bean.getData();
                        fragment_message.mMyMessageAdapter = new MessageListViewAdapter
                                (fragment_message.getActivity(),
                                        fragment_message.data, R.layout.fragment_message_item);
                        fragment_message.mListView.setAdapter(fragment_message.mMyMessageAdapter);
                        fragment_message.mMyMessageAdapter.notifyUpdateUnreadNum();
                        Log.d(TAG, "初始化成功");
                    } else {
                        ToastUtils.toastShort(fragment_message.getActivity(), bean.getMsg());
                    }
                }, throwable -> {
                    ToastUtils.toastShort(fragment_message.getActivity(), throwable.getMessage());
                });
        mind_tb_title.setOnRightTextClick((view, flag) -> {
            //全部已读
            fragment_message.updataAll();
        });

    }

    private void updataAll() {
        Fragment_message fragment_message = Fragment_message.this;
        RetrofitUtils.updateRead(new CallRequest.UpdateRead(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> ((BaseActivity) fragment_message.getActivity())
                        .showProgressDialog
                                (null))
                .doAfterTerminate(() -> ((BaseActivity) fragment_message.getActivity())
                        .dismissProgressDialog
                                ())
                .subscribe(updateRead -> {
                    if (updateRead != null) {
                        fragment_message.mMyMessageAdapter.updataAll();
                        if (updateRead.getData().getUpdate_status() == 1) {
                            ToastUtils.toastLong(fragment_message.mContext, "已全部标记为已读");
                            MsgReceiver.setDiscuss_size(0);
                        } else {
                            ToastUtils.toastLong(fragment_message.mContext, "已全部标记为已读");
                        }
                    }
                }, RetrofitUtils::handleError);


    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient
                .getService(MsgService.class)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        MsgReceiver.updataItemUn();
        Observable.timer(10, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (x) -> {
                    if (mMyMessageAdapter != null) {
                        MsgReceiver.setL(() -> {
                            mMyMessageAdapter.notifyUpdateUnreadNum();
                            MsgReceiver.setL(null);
                        });
                        Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread
                                ()).subscribe(
                                (y) -> {
                                    updata(true);
                                }
                        );

                    }
                }
        );
    }

    private void updata(boolean refresh) {
        if (!NetStateUtils.isNetWorkConnected()) {
            ToastUtils.toastShort(mContext, "请检查网络链接");
            if (refresh) {
                mPtrFrameLayout.refreshComplete();
            }
            return;
        }
        if (mMyMessageAdapter != null) {
            mMyMessageAdapter.notifyUpdateUnreadNum();
        }
        if (refresh) {
            // 请求数据
            Fragment_message fragment_message = Fragment_message.this;
            RetrofitUtils.getMessageItem(new CallRequest.MessageItemCall())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (bean.getCode() == 0) {
                            //数据处理
                            fragment_message.topNum = bean.getSms_top_amount();
                            fragment_message.data.clear();
                            fragment_message.data.addAll(bean.getData());
                            if (fragment_message.mMyMessageAdapter == null) {
                                fragment_message.mMyMessageAdapter = new MessageListViewAdapter
                                        (fragment_message.getActivity(), fragment_message.data,
                                                R.layout.fragment_message_item);
                                fragment_message.mListView
                                        .setAdapter(fragment_message.mMyMessageAdapter);
                            }
                            fragment_message.mMyMessageAdapter.notifyUpdateUnreadNum();
                            if (refresh) {
                                fragment_message.mPtrFrameLayout.refreshComplete();
                            }
                        } else {
                            ToastUtils.toastShort(fragment_message.getActivity(), bean.getMsg());
                        }
                    }, throwable -> {
                    });
        } else {
            if (mMyMessageAdapter != null) {
                mMyMessageAdapter.notifyUpdateUnreadNum();
            }
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        loadMoreContainer.loadMoreFinish(true, false);
    }

    private boolean canScoll = true;

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return canScoll && PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        updata(true);
        YdlBuryPointUtil.sendClick("refresh_msg_list_event");
    }

    public void onEventMainThread(DetailNotyEvent event) {
        if (event.code == 1 && mMyMessageAdapter != null) {
            mMyMessageAdapter.notifyUpdateUnreadNum();
        }
        updata(false);
    }

    public void onEventMainThread(TopChangeEvent event) {
        updata(true);
    }

    public void onEvent(RefreshRecentContactListEvent event) {
        updata(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //将注册的监听给去掉
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onEventMainThread(CanMessageScollEvent event) {
        canScoll = event.isCanScoll();
    }


    @Override
    public void onPause() {
        super.onPause();
        NIMClient
                .getService(MsgService.class)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);

    }

    class ISLoadMoreFooterView extends RelativeLayout implements in.srain.cube.views.loadmore
            .LoadMoreUIHandler {

        private TextView mTextView;

        public ISLoadMoreFooterView(Context context) {
            super(context);
            this.setupViews();
        }

        private void setupViews() {

            LayoutInflater.from(getContext()).inflate(R.layout.cube_views_load_more_default_footer,
                    this);
            mTextView = (TextView) findViewById(R.id
                    .cube_views_load_more_default_footer_text_view);
            mTextView.setText("");
        }

        @Override
        public void onLoading(LoadMoreContainer container) {
            this.setVisibility(VISIBLE);
            mTextView.setText("正在加载...");
            mTextView.setTextColor(0xff545454);
        }

        @Override
        public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
            if (!hasMore) {
                this.setVisibility(VISIBLE);
                if (empty) {
                    mTextView.setText("");
                    mTextView.setTextColor(0xffc0c0c0);
                } else {
                    mTextView.setText("没有更多了");
                    mTextView.setTextColor(0xffB6B6B6);
                }
            } else {
                this.setVisibility(VISIBLE);
                mTextView.setText("没有更多了");
                mTextView.setTextColor(0xffB6B6B6);
            }
        }

        @Override
        public void onWaitToLoadMore(LoadMoreContainer container) {
            mTextView.setText("");
        }

    }

}
