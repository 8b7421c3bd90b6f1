package com.welreno.zj.android.fragment.message;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvitra.im_base.business.DeliveryListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.MobclickAgent;
import com.welreno.uikit.business.evnet.ChatPageUnreadNumEvent;
import com.welreno.uikit.business.session.helper.UnreadMsgNumHelper;
import com.welreno.zj.android.R;
import com.welreno.zj.android.UserInfoCache;
import com.welreno.zj.android.activity.msgdetail.MsgDeatilActiviry;
import com.welreno.zj.android.activity.msgdetail.SystemMsg;
import com.welreno.zj.android.activity.select.RecommendSelectActivity;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.CallRequest;
import com.welreno.zj.android.base.CustomBaseAdapter;
import com.welreno.zj.android.bean.MessageItemBean;
import com.welreno.zj.android.dialogfragment.ChooseListDialogFragment;
import com.welreno.zj.android.event.GlobalMsgUnreadNumEvent;
import com.welreno.zj.android.event.MsgUnreadNumEvent;
import com.welreno.zj.android.event.TopChangeEvent;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.im.session.MyP2PMoreListener;
import com.welreno.zj.android.im_ydl.MsgReceiver;
import com.welreno.zj.android.im_ydl.session.SessionHelper;
import com.welreno.zj.android.im_ydl.tempData.ImTempData;
import com.welreno.zj.android.utils.LogUtil;
import com.welreno.zj.android.utils.ToastUtils;
import com.welreno.zj.android.utils.YDLAsyncUtils;
import com.welreno.zj.android.view.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageListViewAdapter extends CustomBaseAdapter<MessageItemBean> {
    private Activity context;

    private UserInfoCache userInfoCache;

    public MessageListViewAdapter(Activity context, List<MessageItemBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        userInfoCache = UserInfoCache.getInstance();
    }

    @Override
    protected void getItemView(ViewHolder holder, final MessageItemBean bean) {

        if (TextUtils.isEmpty(userInfoCache.getUser(bean.getToUid()).getAvatar())) {
            userInfoCache.saveYDLUser(bean.getToUid(), bean.getToName(), bean.getHead());
        }
        holder.getView(R.id.msg_main).setOnClickListener(v -> {

            MobclickAgent.onEvent(context, "messageChat");

            LogUtil.D("type: " + bean.getType());
            bean.setIs_read(1);
            if (bean.getToUid() == null) {
                if (bean.getType() == 1) {
                    Intent intent = new Intent(mContext, SystemMsg.class);
                    intent.putExtra("type", bean.getType());
                    intent.putExtra("title", bean.getTitle());
                    mContext.startActivity(intent);
                } else if (bean.getType() == 13) {
                    H5Params h5Params = new H5Params(bean.getUrl());
                    NewH5Activity.start(mContext, h5Params);
                } else {
                    Intent intent = new Intent(mContext, MsgDeatilActiviry.class);
                    intent.putExtra("type", bean.getType());
                    mContext.startActivity(intent);
                }

            } else {
                if (bean.getChat_type().equals("1")) {
                    RetrofitUtils.getExpertResponse(new CallRequest.GetWeldaZa(bean.getToUid(), 0))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(() -> ((BaseActivity) context).showProgressDialog(null))
                            .doAfterTerminate(() -> ((BaseActivity) context).dismissProgressDialog())
                            .subscribe(base -> {
                                if (base != null && base.getCode() == 0) {
                                    SessionHelper.startP2PSession(mContext, bean.getToUid(), null,
                                            new MyP2PMoreListener(
                                                    bean.getToUid(),
                                                    base.getData().getShareData().getBlackStatus(),
                                                    bean.getToName(),
                                                    base.getData().getShareData().getUser_type(),
                                                    base.getData().getShareData().getIs_first()));
                                    DeliveryListener.setSendRecommend((activity1, sessionId2) ->
                                            RecommendSelectActivity.startRecommend(activity1,sessionId2));

                                } else if (base != null) {
                                    ToastUtils.toastShort(mContext, base.getMsg());
                                }
                            }, RetrofitUtils::handleError);

                } else if (bean.getChat_type().equals("2")) {
                    String teamid = bean.getDoctor_id();
                    IMMessage message= ImTempData.getInstance().getAitMsg(bean.getToUid());
                    if (message!=null){
                        SessionHelper.startTeamSession(mContext, bean.getToUid(),message,
                                new MyP2PMoreListener(null, 0, null, bean.getDoctor_id()));
                    }else {
                        SessionHelper.startTeamSession(mContext, bean.getToUid(),null,
                                new MyP2PMoreListener(null, 0, null, bean.getDoctor_id()));
                    }
                    ImTempData.getInstance().removeAitMsg(bean.getToUid());
                    notifyDataSetChanged();
                }
            }
        });
        holder.getView(R.id.msg_main).setOnLongClickListener(v -> {
            LogUtil.D("type: " + bean.getType());
            if (bean.getType() == 13) {//系统消息不能进行操作
                LogUtil.D("type == 13");
                return false;
            }
            if (bean.getToUid() != null) {//没有会话id的不能进行操作
                if (!"17".equals(bean.getToUid())) {
                    ChooseListDialogFragment dg = ChooseListDialogFragment.newInstance("");
                    List<String> list = new ArrayList<>();
                    list.add("删除");
                    if (bean.getIs_top().equals("1")) {
                        list.add("取消置顶");
                    } else if (bean.getIs_top().equals("0")) {
                        list.add("置顶该聊天");
                    }
                    if (MsgReceiver.getUnNum(bean.getToUid()) > 0) {
                        list.add("标记为已读");
                    }
                    dg.setNames(list);
                    dg.setListener(index -> {
                        String str = list.get(index);
                        switch (str) {
                            case "删除":
                                delete(bean);
                                break;
                            case "置顶该聊天":
                                toTop(bean, 1);
                                break;
                            case "取消置顶":
                                toTop(bean, 0);
                                break;
                            case "标记为已读":
                                mark(bean);
                                break;
                        }
                    });
                    dg.show((context).getFragmentManager(), dg.getClass().getSimpleName());
                }
            }
            return false;
        });

        LinearLayout msgBg = (LinearLayout) holder.getView(R.id.msg_bg);
        CircleImageView head = (CircleImageView) holder.getView(R.id.message_head);
        TextView title = (TextView) holder.getView(R.id.message_title);
        TextView time = (TextView) holder.getView(R.id.message_time);
        TextView content = (TextView) holder.getView(R.id.message_content);
        TextView tv_new_num = (TextView) holder.getView(R.id.tv_new_num);

        Glide.with(mContext).load(bean.getHead()).into(head);
        title.setText(bean.getTitle());
        time.setText(bean.getTime());
        if (ImTempData.getInstance().getAitMsg(bean.getToUid())!=null){
            content.setText(Html.fromHtml("<font color='#EA0000' charset='utf-8'>[有人@我]</font> "+TextUtils.htmlEncode(String.valueOf(ImTempData.getInstance().getAitMsg(bean.getToUid()).getContent()))));
        }else {
            if (ImTempData.getInstance().getTempMsg(bean.getToUid())!=null&&!ImTempData.getInstance().getTempMsg(bean.getToUid()).equals("")){
                content.setText(Html.fromHtml("<font color='#EA0000' charset='utf-8'>[草稿]</font> "+TextUtils.htmlEncode(ImTempData.getInstance().getTempMsg(bean.getToUid()))));
            }else {
                String data = MsgReceiver.getContactContent(bean.getToUid());
                if (!TextUtils.isEmpty(data)) {
                    content.setText(data);
                } else {
                    content.setText(bean.getContent());
                }
            }
        }

        if (bean.getIs_top().equals("1")) {
            msgBg.setBackgroundColor(context.getResources().getColor(R.color.f5f5f5));
        } else {
            msgBg.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        int unNum;
        if (bean.getToUid() != null) {
            unNum = MsgReceiver.getUnNum(bean.getToUid());
            if (unNum != -1 && unNum > 0) {
                tv_new_num.setVisibility(View.VISIBLE);
                tv_new_num.setText(String.valueOf(unNum));
            } else {
                tv_new_num.setVisibility(View.INVISIBLE);
            }
        } else {
            if ("0".equals(bean.getNum())) {
                if (bean.getType() == 8) {
                    MsgReceiver.setDiscuss_size(0);

                }
                tv_new_num.setVisibility(View.INVISIBLE);

            } else {
                if (bean.getType() == 8) {
                    MsgReceiver.setDiscuss_size(1);
                }
                tv_new_num.setVisibility(View.VISIBLE);
                tv_new_num.setText(bean.getNum());
            }
        }
    }

    public void toTop(MessageItemBean bean, int toTop) {
        RetrofitUtils.setIsTop(new CallRequest.SetIsTop(toTop, bean.getToUid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bb -> {
                    if (bb.getCode() == 0) {
                        EventBus.getDefault().post(new TopChangeEvent());
                    }
                }, RetrofitUtils::handleError);

    }


    /**
     * 标记为已读
     */
    private void mark(MessageItemBean bean) {

        NIMClient.getService(MsgService.class).clearUnreadCount(bean.getToUid(), SessionTypeEnum.P2P);
        NIMClient.getService(MsgService.class).clearUnreadCount(bean.getToUid(), SessionTypeEnum.Team);
        MsgReceiver.updataNum(bean.getToUid(), 0);

        notifyUpdateUnreadNum();

    }

    public void notifyUpdateUnreadNum() {
        notifyDataSetChanged();
        calculateUnread();
    }
    private void calculateUnread() {
        YDLAsyncUtils.Companion.asyncAsResult(new YDLAsyncUtils.AsyncObjecyerResult() {
            @NotNull
            @Override
            public Object doAsyncAction() {
                int totalUnReadNum = 0;
                List<MessageItemBean> datas = getmDatas();
                if (datas != null && datas.size() > 0) {
                    for (MessageItemBean msgBean : datas) {
                        if (msgBean.getToUid() != null) {//有会话id，取本地未读数
                            int unNum = MsgReceiver.getUnNum(msgBean.getToUid());
                            if (unNum != -1 && unNum > 0) {
                                totalUnReadNum+=unNum;
                            }
                        } else {//无会话id，取条目自带的未读数
                            try {
                                if (!"0".equals(msgBean.getNum()))
                                totalUnReadNum += Integer.valueOf(msgBean.getNum());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return totalUnReadNum;
            }

            @Override
            public void asyncResult(@Nullable Object result) {
                if (result instanceof Integer) {
                    int totalUnReadNum = (int) result;
                    UnreadMsgNumHelper.unReadNum = totalUnReadNum;
                    EventBus.getDefault().post(new MsgUnreadNumEvent(totalUnReadNum));
                    EventBus.getDefault().post(new GlobalMsgUnreadNumEvent(totalUnReadNum));
                    EventBus.getDefault().post(new ChatPageUnreadNumEvent(totalUnReadNum));
                }
            }
        });
    }

    /**
     * 删除会话，并清除网易云信的未读数和聊天记录
     */
    private void delete(MessageItemBean bean) {
        RetrofitUtils.deleteTalk(new CallRequest.DeleteTalk(bean.getToUid())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> ((BaseActivity) context).showProgressDialog(null))
                .doAfterTerminate(() -> ((BaseActivity) context).dismissProgressDialog())
                .subscribe(base -> {
                    if (base.getCode() == 0) {
                        NIMClient.getService(MsgService.class).clearUnreadCount(bean.getToUid(), SessionTypeEnum.P2P);
                        NIMClient.getService(MsgService.class).clearUnreadCount(bean.getToUid(), SessionTypeEnum.Team);
                        NIMClient.getService(MsgService.class).clearChattingHistory(bean.getToUid(), SessionTypeEnum.P2P);
                        NIMClient.getService(MsgService.class).clearChattingHistory(bean.getToUid(), SessionTypeEnum.Team);
                        MsgReceiver.updataNum(bean.getToUid(), 0);
                        mDatas.remove(bean);
                        notifyDataSetChanged();
                    } else {
                        ToastUtils.toastShort(mContext, base.getMsg());
                    }
                }, RetrofitUtils::handleError);
    }

    public boolean hasContains(IMMessage item) {
        for (MessageItemBean data : mDatas) {
            if (item.getSessionId().equals(data.getToUid())) {
                data.setContent(item.getContent());
                return true;
            }
        }
        return false;
    }


    public int getIndexForSeesionId(String item) {

        for (int i = 0; i < mDatas.size(); i++) {
            if (item.equals(mDatas.get(i).getToUid())) {
                return i;
            }
        }
        return -1;
    }

    public void updataAll() {
        for (MessageItemBean m : mDatas) {
            if (m.getToUid() == null) {
                m.setNum("0");
            }
        }
        MsgReceiver.clearItemUn();
        notifyDataSetChanged();


    }
}
