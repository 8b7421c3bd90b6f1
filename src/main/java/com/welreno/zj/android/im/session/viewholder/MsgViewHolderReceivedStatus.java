/*
 * Shows a one-line payment status notice in a chat session, for either a received or a timed-out
 * payment, with no bubble background and no avatar. bindContentView branches on the attachment's
 * runtime type and copies the order id, sender id and text from either attachment class. It then
 * highlights the first "收款" in the text. A tap opens the receipt page in H5Activity for the stored
 * order id.
 */
package com.welreno.zj.android.IM.session.viewholder;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.welreno.zj.android.IM.session.extension.CustomAttachmentReceivedSuccess;
import com.welreno.zj.android.IM.session.extension.CustomAttachmentReceivedTimeout;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Activity;
import com.welreno.zj.android.utils.LoginHelper;

/**
 * 专家收款或者发起收款本人查看消息收到或者未收到
 * */

public class MsgViewHolderReceivedStatus extends MsgViewHolderBase {
    /**
     * These are initialised so that, if the attachment matches neither branch, onItemClick still
     * uses a non-null orderid: either this initial value or the one left by an earlier bind of
     * this holder.
     */
    private String to_content = "";
    private String orderid = "";
    private String from_content;
    private String from_uid;
    private String touid;
    private TextView message_receive_tv;

    @Override
    protected int getContentResId() {
        return R.layout.ui_message_received_status;
    }

    @Override
    protected void inflateContentView() {
        message_receive_tv = (TextView) findViewById(R.id.message_receive_tv);
    }

    @Override
    protected void bindContentView() {

        //收款成功
        if(message.getAttachment() instanceof CustomAttachmentReceivedSuccess){
            CustomAttachmentReceivedSuccess attachment = (CustomAttachmentReceivedSuccess) message.getAttachment();
            orderid = attachment.getOrderId();
            from_uid = attachment.getFrom_uid();
            to_content = attachment.getTo_content();
            //查找到“收款” 变色
            int redIndex = to_content.indexOf("收款");
            SpannableStringBuilder ssb = new SpannableStringBuilder(to_content);
            ForegroundColorSpan fcs = new ForegroundColorSpan(0xFF3E82F7);//选中高亮颜色
            if (redIndex >= 0) {
                ssb.setSpan(fcs, redIndex, redIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            message_receive_tv.setText(ssb);

            //收款超时
        }else if(message.getAttachment() instanceof CustomAttachmentReceivedTimeout){
            CustomAttachmentReceivedTimeout attachment = (CustomAttachmentReceivedTimeout) message.getAttachment();
            orderid = attachment.getOrderId();
            from_uid = attachment.getFrom_uid();
            to_content = attachment.getTo_content();
            //查找到“收款” 变色
            int redIndex = to_content.indexOf("收款");
            SpannableStringBuilder ssb = new SpannableStringBuilder(to_content);
            ForegroundColorSpan fcs = new ForegroundColorSpan(0xFF3E82F7);//选中高亮颜色
            if (redIndex >= 0) {
                ssb.setSpan(fcs, redIndex, redIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            message_receive_tv.setText(ssb);
        }
        // Runs for every message, whichever branch was taken.
        hideItemBg();
        hideHead();
    }
    @Override
    protected void onItemClick() {
        Intent intent = new Intent(view.getContext(), H5Activity.class);
        intent.putExtra("url", "https://h2.receipt.example/ex-receipt/view?"
                + LoginHelper.getInstance().getSuffixNoButOther(new String[]{"oid"}, new String[]{orderid}));
        view.getContext().startActivity(intent);
    }
}
