/*
 * Shows an evaluation card in a chat session, reusing the consult card layout. bindContentView
 * reads the title, two links and an order id from the CustomAttachmentEvaluate. A tap opens
 * H5Activity on doc_url joined with a suffix that LoginHelper builds.
 */
package com.welreno.zj.android.IM.session.viewholder;

import android.content.Intent;
import android.widget.TextView;

import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.welreno.zj.android.IM.session.extension.CustomAttachmentEvaluate;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Activity;
import com.welreno.zj.android.utils.LoginHelper;

/**
 * 评价消息
 * */
public class MsgViewHolderEvaluate extends MsgViewHolderBase{
    private TextView tv_title;
    private TextView tv_flag;
    private TextView check;
    private String title;  //显示的标题
    private String orderid;   //订单id

    private String user_url;
    private String doc_url ;

    @Override
    protected int getContentResId() {
        return R.layout.ui_p2p_evaluate;
    }

    @Override
    protected void inflateContentView() {
        tv_title = (TextView) view.findViewById(R.id.evaluate_title);
        tv_flag = (TextView) view.findViewById(R.id.tv_flag);
        check = (TextView) view.findViewById(R.id.check);
    }

    @Override
    protected void bindContentView() {
        CustomAttachmentEvaluate attachment = (CustomAttachmentEvaluate) message.getAttachment();

        title = attachment.getTitle();
        tv_title.setText(title);
        user_url = attachment.getUser_url();
        doc_url = attachment.getDoc_url();
        orderid = attachment.getOrderid();
        setMyItemBg();
    }

    @Override
    protected void onItemClick() {
        // Makes sure doc_url ends with "?" before the suffix is appended. The field keeps this
        // change, and the endsWith check stops repeated taps from adding another, so "a/b" becomes
        // "a/b?" exactly once.
        if(!doc_url.endsWith("?")){
            doc_url = doc_url +"?";
        }

        Intent intent = new Intent(view.getContext(), H5Activity.class);
        // The suffix comes from getSuffixNoButOther with the single key "orderid", paired with
        // this message's order id.
        intent.putExtra("url",doc_url + LoginHelper.getInstance().getSuffixNoButOther(new String[]{"orderid"}, new String[]{orderid}));
        view.getContext().startActivity(intent);
    }

}
