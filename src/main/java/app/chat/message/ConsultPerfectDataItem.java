/*
 * Shows a message asking the user to complete data for an order, in one of two layouts chosen by
 * the attachment's flag. bindContentView copies the attachment fields into this holder and
 * switches between a tips row and a body card. onItemClick reads the same fields, so it acts on
 * the last bound message. With flag 0 and a positive order id, a click posts a confirm request for
 * that order; with flag 2 it opens the doctor page if one is set.
 */
package app.chat.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.obtenia.trtc.R;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultPerfectData;

import app.log.ExpertLogManager;

import api.ApiClient;

import request.OrderConfirmRequest;

import app.util3.ToastUtils2;

import chat.item.BaseMessageHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：完善资料的消息
 */
public class ConsultPerfectDataItem extends BaseMessageHolder {

    private ImageView img;

    private TextView tv_content;

    private TextView tv_btn;

    private TextView tv_look;

    private View lin_tips;

    private View lin_body;

    private TextView tv_text;

    /**
     * Starts at 0, so the orderId > 0 check in onItemClick fails until an order id is bound.
     */
    public Long orderId = 0L;

    public String url,title,tips,doctorUrl;
    /**
     * flag 0 shows the pending tips row and 2 makes a click open doctorUrl. Any other value shows
     * the body card with no click action.
     */
    public int flag;

    public ConsultPerfectDataItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return com.welreno.zj.android.R.layout.ui_message_custom_consult_perfect_data;
    }

    @Override
    public void bindContentView() {
        MsgAttachment tmpAttachment = (MsgAttachment) message.getAttachment();
        // Fields are refreshed only for the expected attachment type; otherwise the values from
        // the previous bind stay.
        if (tmpAttachment instanceof CustomAttachConsultPerfectData) {
            CustomAttachConsultPerfectData attachment = (CustomAttachConsultPerfectData) tmpAttachment;
            url = attachment.url;
            title = attachment.title;
            tips = attachment.tips;
            flag = attachment.flag;
            orderId = attachment.orderId;
            doctorUrl = attachment.doctorUrl;
        }
        tv_content.setText(title);

        if (flag == 0) {//待完善
            lin_tips.setVisibility(View.VISIBLE);
            tv_look.setVisibility(View.GONE);
            lin_body.setVisibility(View.GONE);
            hideHead();

            if (!TextUtils.isEmpty(tips)) {
                try {
                    // The pipe is escaped because split takes a regex, so "A|B" puts A in tv_text
                    // and B in tv_btn. Tips without a pipe throw on index 1 after tv_text is set;
                    // the exception is caught and logged.
                    String[] splitStrs = tips.split("\\|");
                    tv_text.setText(splitStrs[0]);
                    tv_btn.setText(splitStrs[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    ExpertLogManager.Companion.getInstance().writeLogAsync(e.getLocalizedMessage());
                }
            }
        } else { //以完善
            lin_tips.setVisibility(View.GONE);
            tv_look.setVisibility(View.VISIBLE);
            lin_body.setVisibility(View.VISIBLE);
        }

        // The item background is hidden in both states.
        hideItemBg();
    }

    @Override
    public void inflateContentView() {
        lin_body = view.findViewById(R.id.lin_body);
        img = view.findViewById(com.welreno.zj.android.R.id.img_icon);
        tv_content = view.findViewById(R.id.tv_content);
        lin_tips = view.findViewById(com.welreno.zj.android.R.id.lin_tips);
        tv_btn = view.findViewById(com.welreno.zj.android.R.id.tv_btn);
        tv_look = view.findViewById(com.welreno.zj.android.R.id.tv_look);
        tv_text = view.findViewById(R.id.tv_text);

        // Direction is read when the view is inflated, so the background and icon are picked once
        // per holder.
        if (isReceivedMessage()) {//收到的消息
            lin_body.setBackgroundResource(com.welreno.uikit.R.drawable.bg_radius_topright_blue_8);
            img.setImageResource(com.welreno.uikit.R.mipmap.consult_perfect_data_2);
        } else {//发送的消息
            lin_body.setBackgroundResource(com.welreno.uikit.R.drawable.bg_radius_topleft_blue_8);
            img.setImageResource(com.welreno.uikit.R.mipmap.consult_perfect_data);
        }
    }

    @Override
    public void onItemClick() {
        if (flag == 0 && orderId > 0) { //待完成的时候，调用发送完成资料的信息接口
            ToastUtils2.showToastIfNotEmpty(context, "发送中...");
            // The request runs on the IO scheduler and its result is handled on the main thread,
            // where the toasts are shown.
            ApiClient.sendPerfectDataMsg2(new OrderConfirmRequest(orderId)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        // Only a non-200 code shows the server's message; success adds nothing
                        // after the earlier "sending" toast.
                        if (bean.getCode() != 200) {
                            ToastUtils2.showToastGlobal(bean.getMsg());
                        }
                    }, e -> {
                        ToastUtils2.showToastGlobal(e.getLocalizedMessage());
                    });


        } else if (flag == 2) {//已完成
            // A null doctorUrl makes the click do nothing.
            if (doctorUrl != null) {
                NewH5Activity.start(context, new H5Params(doctorUrl));
            }
        }
    }
}
