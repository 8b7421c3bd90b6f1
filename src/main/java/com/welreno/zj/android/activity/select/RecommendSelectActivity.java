/*
 * Shows assistants recommended for the customer whose uid arrives in the "to_uid" extra. Each row
 * shows avatar, name, VIP label and online state. Confirming a row sends three IM messages: a
 * greeting and the assistant's card to the customer, and the customer's card to the assistant. The
 * same messages go back to the caller with result code 47 and into ImMessageHelper.recentMessages.
 * The backing list is a field shared by the activity and its inner adapter, filled once by the
 * network callback.
 */
package com.welreno.zj.android.activity.select;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentRecommendAssistant;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.TitleBar;

import app.model.VipListBean;
import com.welreno.zj.android.utils.UserManager;
import app.im.ImMessageHelper;
import api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class RecommendSelectActivity extends BaseActivity{
    /**
     * Intent extra key shared by startRecommend and onCreate.
     */
    private static final String KEY_TO_UID = "to_uid";
    @BindView(R.id.us_tb_title)
    public TitleBar usTbTitle;
    @BindView(R.id.select_vs)
    public ViewStub selectVs;
    @BindView(R.id.test_rv)
    public RecyclerView testRv;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.tv_empty_assist)
    public TextView tvEmptyAssist;

    private AlertDialog alertDialog;

    private TextView inflatedView;
    private String to_uid;
    /**
     * Introductory text shown in the ViewStub-inflated TextView above the list.
     */
    private String welcomeText = "向客户推荐咨询助理名片,由助理为您协助解决预约相关问题。";


    private RecommendAdapter dataper;
    /**
     * Shared backing list: the adapter reads it by position and the request callback appends to
     * it.
     */
    private List<VipListBean.VipUser> list = new ArrayList<>();
    private Subscription subscription;


    /**
     * Launches with request code 44; the caller receives result code 47 when a card is sent.
     */
    public static void startRecommend(Activity activity, String to_uid) {
        Intent intent = new Intent(activity, RecommendSelectActivity.class);
        intent.putExtra(KEY_TO_UID, to_uid);
        activity.startActivityForResult(intent, 44);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selcet_activity);
        ButterKnife.bind(this);
        to_uid = getIntent().getStringExtra(KEY_TO_UID);
        usTbTitle.setTitle("推荐助理");
        //加载默认样式
        inflatedView = (TextView) selectVs.inflate();
        inflatedView.setText(welcomeText);

        dataper= new RecommendAdapter();
        testRv.setLayoutManager(new LinearLayoutManager(this));
        testRv.setAdapter(dataper);

        //请求网络数据
        subscription = ApiClient.recommendAssistants(new ApiParams.ToUidSimpleParams(to_uid))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(null))
                .doAfterTerminate(() -> dismissProgressDialog())
                .subscribe(response -> {
                    // A non-empty result is appended and redrawn. An empty one hides the list and
                    // intro text and shows tvEmptyAssist instead.
                    if (response.getData().getList().size() != 0) {
                        list.addAll(response.getData().getList());
                        dataper.notifyDataSetChanged();
                    } else {
                        tvEmptyAssist.setVisibility(View.VISIBLE);
                        testRv.setVisibility(View.GONE);
                        inflatedView.setVisibility(View.GONE);
                    }
                }, throwable -> {
                });
    }

    @Override
    protected void onDestroy() {
        // subscription is null only if onCreate returned before assigning it.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.MyViewHolder> {
        @Override

        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).
                    inflate(R.layout.ui_conversion_expert, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final VipListBean.VipUser data = list.get(position);

            // The cast requires mContext to be an Activity instance.
            Glide.with((Activity) mContext).load(data.getImg()).into(holder.head_image);
            holder.name.setText(data.getName());
            // Only a vip value of exactly 1 shows the des label; any other value hides it.
            if (1 == data.getVip()) {
                holder.des.setVisibility(View.VISIBLE);
            } else {
                holder.des.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener((a) -> {
                sendAssistant(data);
            });
            // Only the string "1" counts as online (green); every other value shows offline in the
            // default text colour.
            if (data.getIs_online().equals("1")) {
                holder.online.setText("在线");
                holder.online.setTextColor(getResources().getColor(R.color.google_green));
            } else {
                holder.online.setText("离线");
                holder.online.setTextColor(getResources().getColor(R.color.default_text_color));
            }
        }

        private void sendAssistant(VipListBean.VipUser data) {

            // The customer is read from UserManager by to_uid; its nickname appears in the prompt
            // and its avatar and nickname go into the customer card.
            UserManager.CachedUser user = UserManager.getInstance().getUser(to_uid);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("确定将 " + data.getName() + " 的名片发给客户 " + user.getNickName() + " 吗?");
            // Both cards use the same attachment class and differ in the fourth argument, "1" or
            // "2", and in the label. The assistant's card goes to the customer; the customer's
            // card goes to the assistant's uid.
            builder.setPositiveButton("确定", (dialog, which) -> {
                alertDialog.dismiss();
                CustomAttachmentRecommendAssistant attachment = new CustomAttachmentRecommendAssistant(data.getTouid(), data.getImg(), data.getName(), "1", "助理名片");
                CustomAttachmentRecommendAssistant attachment1 = new CustomAttachmentRecommendAssistant(to_uid, user.getAvatar(), user.getNickName(), "2", "客户名片");
                IMMessage message0 = MessageBuilder.createTextMessage(to_uid, SessionTypeEnum.P2P, "您好，这是我助理的名片，接下来由他协助您进行初步评估，帮助预约咨询");
                IMMessage message1 = MessageBuilder.createCustomMessage(to_uid, SessionTypeEnum.P2P, "助理名片", attachment);
                IMMessage message2 = MessageBuilder.createCustomMessage(data.getTouid(), SessionTypeEnum.P2P, "客户名片", attachment1);
                IMMessage[] messages = {message0, message1, message2};
                // The three sends start one after another without waiting for any callback. The
                // result is returned while they may still be in flight.
                sendMsg(message0);
                sendMsg(message1);
                sendMsg(message2);
                Intent intent = new Intent();
                // The array travels in the "messages" extra and is also stored in
                // ImMessageHelper.recentMessages under result code 47.
                intent.putExtra("messages", messages);
                ImMessageHelper.recentMessages = messages;
                setResult(47, intent);
                finish();
            });
            builder.setNegativeButton("取消", (dialog, which) -> {
                alertDialog.dismiss();

            });
            alertDialog = builder.show();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView head_image;
            public TextView name;
            public TextView des;
            public TextView online;

            public MyViewHolder(View view) {
                super(view);
                head_image = (CircleImageView) view.findViewById(R.id.sdv_head);
                name = (TextView) view.findViewById(R.id.name);
                des = (TextView) view.findViewById(R.id.des);
                online = (TextView) view.findViewById(R.id.text_online);
            }
        }


        private void sendMsg(IMMessage message) {
            // The false argument is the NIM resend flag, so each call is a first send of the
            // message.
            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                public static final String successText = "发送成功";
                public static final String failureText = "发送失败";

                public final void showResult(String text) {

                }


                @Override
                public void onSuccess(Void param) {
                    this.showResult(successText);
                }

                @Override
                public void onFailed(int code) {
                    this.showResult(failureText);
                }

                @Override
                public void onException(Throwable exception) {
                    this.showResult(failureText);
                }
            });

        }

        @Override
        public int getItemCount() {
            // The row count tracks the shared list, so an empty list shows no rows.
            return list.size();
        }
    }
}
