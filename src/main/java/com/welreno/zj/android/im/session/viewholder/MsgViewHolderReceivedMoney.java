/*
 * Shows a payment-request card in a chat session without the usual bubble background.
 * bindContentView takes the order id, amount, title and paid flag from the
 * CustomAttachReceivedMoney and picks the text and icon by the flag. A tap opens a fixed receipt
 * page in H5Activity, with the order id passed through LoginHelper's getSuffixNoButOther under the
 * key "oid".
 */
package com.welreno.zj.android.IM.session.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.welreno.zj.android.IM.session.extension.CustomAttachReceivedMoney;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Activity;
import com.welreno.zj.android.utils.LoginHelper;

/**
 * 收款消息样式
 * */

public class MsgViewHolderReceivedMoney extends MsgViewHolderBase{
    private View message_received;
    private TextView tit;
    private TextView content;
    private ImageView img;
    private String orderid;   //订单id
    private String num;
    private String title;
    /**
     * A value of 1 shows the request as paid; any other value shows it as still open.
     */
    private int orPay;

    @Override
    protected int getContentResId() {
        return R.layout.ui_message_received_money_send;
    }

    @Override
    protected void inflateContentView() {
        message_received = findView(R.id.message_received);
        tit = (TextView) findView(R.id.packet_title);
        content = (TextView) findView(R.id.text_content1);
        img = (ImageView) findView(R.id.packte_im);
    }

    @Override
    protected void bindContentView() {
        CustomAttachReceivedMoney attachment = (CustomAttachReceivedMoney) message.getAttachment();
        orderid = attachment.getOrderId();
        num = attachment.getNum();
        title = attachment.getTitle();
        orPay = attachment.getOrPay();

        // A null title leaves the title view's current text unchanged.
        if(title!=null){
            tit.setText(title);
        }

        // Example: orPay 1 with a non-null num shows "已收款" and the zhifu icon, while orPay 0 shows
        // "您发起了一笔收款" and the weifu icon. num only decides whether the text is set; its value is
        // never displayed.
        if(orPay==1){
            if(num!=null){
                content.setText("已收款");
            }
            img.setImageDrawable(view.getResources().getDrawable(R.mipmap.zhifu));
        }else {
            if(num!=null){
                content.setText("您发起了一笔收款");
            }
            img.setImageDrawable(view.getResources().getDrawable(R.mipmap.weifu));
        }
        hideItemBg();
    }

    @Override
    protected void onItemClick() {
        Intent intent = new Intent(view.getContext(), H5Activity.class);
        intent.putExtra("url", "https://h2.receipt.example/ex-receipt/view?"
                + LoginHelper.getInstance().getSuffixNoButOther(new String[]{"oid"}, new String[]{orderid}));
        view.getContext().startActivity(intent);
    }



}
