/*
 * Shows a consult-introduction card in a chat session. bindContentView copies the title and link
 * from the message's CustomAttachmentConsult, fills the title, and sets a fixed "咨询介绍" tag; a tap
 * then opens H5Activity with the stored link.
 */
package com.welreno.zj.android.IM.session.viewholder;

import android.content.Intent;
import android.widget.TextView;

import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.welreno.zj.android.IM.session.extension.CustomAttachmentConsult;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Activity;

/**
 * 会话窗口"咨询介绍"消息展示ViewHolder
 */
public class MsgViewHolderConsult extends MsgViewHolderBase{

    private TextView tv_title;
    private TextView tv_flag;
    private TextView check;
    private String title;  //显示的标题
    /**
     * Set in bindContentView and read in onItemClick, so a tap opens the link of the message most
     * recently bound to this holder.
     */
    private String url;   //跳转的链接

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
        // If the attachment is of any other type, this cast throws ClassCastException.
        CustomAttachmentConsult attachment = (CustomAttachmentConsult) message.getAttachment();
        url = attachment.getUrl();
        title = attachment.getTitle();

        tv_title.setText(title);
        tv_flag.setText("咨询介绍");
        setMyItemBg();
    }

    @Override
    protected void onItemClick() {
        Intent intent = new Intent(view.getContext(), H5Activity.class);
        intent.putExtra("url", url);
        view.getContext().startActivity(intent);
    }
}
