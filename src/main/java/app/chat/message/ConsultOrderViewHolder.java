/*
 * Renders a chat message whose custom attachment describes a consultation order, showing its
 * title, booking time and service type, and lets the user confirm the order. bindContentView
 * copies the order id and status from the attachment into fields; a nonzero status draws the card
 * as confirmed, while status 0 wires the button to confirmOrder. confirmOrder sends the order id
 * on an IO thread and hands the reply to handleOrderInfo on the main thread. A 200 reply calls
 * markConfirmed, which disables the button, stores an isSure flag in the message's local extension
 * and flags this order's subscription messages in the same conversation as expired. If the reply
 * also asks for more user details, a reminder message is saved locally into the P2P session.
 */
package app.chat.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.internal.LinkedTreeMap;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultCompleteOrReceived;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultPerfectData;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultSubScript;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import api.ApiClient;
import app.config2.UrlConfig;
import chat.item.BaseMessageHolder;
import request.OrderConfirmRequest;
import app.util3.ToastUtils2;

public class ConsultOrderViewHolder extends BaseMessageHolder {
    public TextView titleView;
    public TextView timeView;
    public TextView typeView;
    public RelativeLayout rootLayout;
    public TextView submitButton;
    /**
     * Set on every bind from the attachment's order_id and used by the confirm request, the detail
     * URL and the subscription-message match in markConfirmed; non-numeric text makes Long.valueOf
     * throw NumberFormatException during binding.
     */
    public Long orderId;
    /**
     * Parsed from the attachment on each bind; 0 takes the unconfirmed path and any other value
     * the confirmed one. handleOrderInfo reads it after the request returns, so it holds whatever
     * was last bound.
     */
    public int status;
    public ImageView iconView;

    /**
     * Filled from the confirm reply's data map; if the lookup or cast fails, the exception is only
     * printed and the field keeps its previous value.
     */
    public boolean needImproveUserInfo;//需要完善个人信息

    public ConsultOrderViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_consult_complete_or_received;
    }

    @Override
    public void inflateContentView() {
        titleView = view.findViewById(com.obtenia.trtc.R.id.tv_title);
        timeView = view.findViewById(R.id.tv_time_long);
        typeView = view.findViewById(com.obtenia.trtc.R.id.tv_type);
        rootLayout = view.findViewById(R.id.lin_root);
        submitButton = view.findViewById(R.id.tv_submit);
        iconView = view.findViewById(R.id.img_icon);
    }

    @Override
    public void bindContentView() {
        // The cast assumes the adapter routes only this attachment type to this holder; any other
        // type throws ClassCastException.
        CustomAttachConsultCompleteOrReceived attachment = (CustomAttachConsultCompleteOrReceived) message.getAttachment();
        orderId = Long.valueOf(attachment.order_id);
        status = Integer.parseInt(attachment.status);

        titleView.setText(attachment.title);
        timeView.setText(attachment.booking_time);
        typeView.setText(attachment.service_type);

        // Holders are reused across messages, so each branch sets text, enabled state, both
        // backgrounds, icon visibility, title colour and click listener; the empty listener here
        // replaces a confirmOrder listener left from an earlier bind.
        if (status != 0) {
            submitButton.setText("已确认");
            submitButton.setEnabled(false);
            submitButton.setBackground(ContextCompat.getDrawable(context, com.welreno.zj.android.R.drawable.bg_radius_gray_linear_12));
            rootLayout.setBackground(ContextCompat.getDrawable(context, com.welreno.uikit.R.drawable.bg_radius_no_topleft_white_8));
            iconView.setVisibility(View.VISIBLE);
            titleView.setTextColor(ContextCompat.getColor(context, com.welreno.zj.android.R.color.color_00CC88));
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            submitButton.setText("确认");
            submitButton.setEnabled(true);
            submitButton.setBackground(ContextCompat.getDrawable(context, com.welreno.zj.android.R.drawable.bg_radius_green_linear_12));
            rootLayout.setBackground(ContextCompat.getDrawable(context, com.welreno.uikit.R.drawable.bg_radius_no_topright_white_8));
            iconView.setVisibility(View.GONE);
            titleView.setTextColor(ContextCompat.getColor(context, com.obtenia.trtc.R.color.color_242424));
            submitButton.setOnClickListener(v -> confirmOrder(v));
        }

        // The whole card opens the order detail page, whatever the status.
        rootLayout.setOnClickListener(v -> openOrderDetail(v));
    }


    /**
     * Only code 200 counts as success; any other code shows the server message as a toast.
     * markConfirmed does not change status, so the check below still sees 0 for an order confirmed
     * from this card.
     */
    private void handleOrderInfo(BaseBean bean) {
        if (200 == bean.getCode()) {//成功
            markConfirmed();
            Object order = bean.getData();
            try {
                // Expects data to be a Gson LinkedTreeMap with a Boolean under
                // needImproveUserInfo; a missing key unboxes null and throws NullPointerException,
                // which the catch absorbs.
                needImproveUserInfo = ((Boolean) ((LinkedTreeMap) order).get("needImproveUserInfo")).booleanValue();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //未确认且需要完善个人信息时，保存一条完善个人信息消息
            if (status == 0) {
                if (needImproveUserInfo) {
                    // The reminder carries orderId so it refers back to this order; it is saved
                    // locally rather than sent.
                    CustomAttachConsultPerfectData attachment = new CustomAttachConsultPerfectData("", "请完善咨询资料", "用户未填写咨询信息|提醒完善", 0, orderId);
                    IMMessage msg = MessageBuilder.createCustomMessage(message.getSessionId(), SessionTypeEnum.P2P, attachment);
                    NIMClient.getService(MsgService.class).saveMessageToLocal(msg, true);
                }
            }
        } else {
            ToastUtils2.showToastGlobal(bean.getMsg());
        }
    }


    /**
     * 确认点击
     */
    private void confirmOrder(View v) {

        // The toast is shown before the request starts, so the user gets feedback while it runs.
        ToastUtils2.showToastIfNotEmpty(context, "发送中...");
        OrderConfirmRequest request = new OrderConfirmRequest(orderId);
        // Work runs on the IO scheduler and results arrive on the main thread, so both handlers
        // may touch views.
        ApiClient.sureOrder2(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> handleOrderInfo(bean), e -> handleError(e));
    }

    /**
     * Static because it uses no holder state; it shows the throwable's localized message as a
     * global toast.
     */
    private static void handleError(Throwable e) {
        ToastUtils2.showToastGlobal(e.getLocalizedMessage());
    }

    /**
     * 打开订单详情
     */
    private void openOrderDetail(View view) {
        // Parameters are appended straight after the configured base with no separator added here;
        // for orderId 42 the tail is hidebar=1&orderid=42.
        String url = UrlConfig.INSTANCE.getOrderDetailUrl() + "hidebar=1&orderid=" + orderId;

        NewH5Activity.start(context, new H5Params(url));
    }

    /**
     * 标记已经确认
     */
    public final void markConfirmed() {
        // The button changes first, so the UI shows the confirmation before the message is
        // persisted.
        showConfirmedButton("已确认");

        // An existing local extension map is reused so its other keys survive; a null one is
        // replaced with a new map.
        Map<String, Object> map = message.getLocalExtension();
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("isSure", true);
        message.setLocalExtension(map);

        //更新数据库
        NIMClient.getService(MsgService.class).updateIMMessage(message);

        //咨询结束订阅消息置为已失效
        NIMClient.getService(MsgService.class).queryMessageList(message.getFromAccount(), SessionTypeEnum.P2P, 0, 100).setCallback(new RequestCallback<List<IMMessage>>() {
            // Receives at most the 100 messages asked for from the P2P conversation with this
            // message's sender, so subscription messages outside that window stay unchanged.
            @Override
            public void onSuccess(List<IMMessage> param) {
                if (param != null) {
                    if (param.size() > 0) {
                        // The loop variable shadows the holder's message field; inside the loop,
                        // message is each queried item.
                        for (IMMessage message : param) {
                            MsgAttachment attachment = message.getAttachment();
                            if (attachment instanceof CustomAttachConsultSubScript) {
                                CustomAttachConsultSubScript sub = (CustomAttachConsultSubScript) attachment;
                                // Compares Long values with equals, so ids match by value; a
                                // subscription attachment with a null order id would throw here.
                                if (sub.getOrderId().equals(orderId)) {//当前订单的订阅消息
                                    Map<String, Object> map = message.getLocalExtension();
                                    // Only messages with no local extension get the isExpired
                                    // flag; one that already has a map is left untouched. Flagged
                                    // items are saved and refreshed in the adapter so their cards
                                    // redraw.
                                    if (map == null) {
                                        map = new HashMap<>();
                                        map.put("isExpired", true);
                                        message.setLocalExtension(map);
                                        NIMClient.getService(MsgService.class).updateIMMessage(message);
                                        getMsgAdapter().updateItemAtLocalExtension(message);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Query errors and failure codes are ignored, leaving subscription messages unchanged.
            @Override
            public void onException(Throwable exception) {
            }

            @Override
            public void onFailed(int code) {
            }
        });
    }

    /**
     * Only the button changes: background, icon, title colour and click listener stay as bound.
     */
    public final void showConfirmedButton(String text) {
        submitButton.setText(text);
        submitButton.setEnabled(false);
        submitButton.setBackground(ContextCompat.getDrawable(context, com.welreno.zj.android.R.drawable.bg_radius_gray_linear_12));
    }

}
