/*
 * Renders a share message card using a single layout for all share types. getContentResId reads
 * the attachment and stores the share url, price and type in fields, and bindContentView branches
 * on that stored type, so it relies on getContentResId having run first. Only type 3 writes the
 * price into tv_confide_money. Tapping the card does nothing.
 */
package com.welreno.zj.android.im_ydl.session.viewholder;

import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.uikit.business.session.viewholder.MsgViewHolderBase;
import com.welreno.zj.android.R;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentShareMsg;

public class MsgViewHolderShareMsg extends MsgViewHolderBase {

    private TextView tv_confide_money;
    /**
     * Written in getContentResId and read in bindContentView; it stays 0 if the attachment is not
     * a CustomAttachmentShareMsg.
     */
    private int mShareType;
    public String mShareUrl;
    /**
     * Price text copied from the attachment; displayed only for share type 3.
     */
    public String mPrice;
    public MsgViewHolderShareMsg(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);

    }

    @Override
    protected int getContentResId() {
        // Besides choosing the layout, this method loads the fields; when the attachment has
        // another type they keep their earlier values.
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof CustomAttachmentShareMsg) {
            CustomAttachmentShareMsg customAttachment = (CustomAttachmentShareMsg) attachment;
            mShareUrl = customAttachment.getShareUrl();
            mPrice = customAttachment.getSharePrice();
            mShareType = customAttachment.getShareType();
            // Types 0 to 3 and the fallthrough all return ui_message_custom_confide.
            switch (customAttachment.getShareType()) {
                case 0:
                    return R.layout.ui_message_custom_confide;
                case 1:
                    return R.layout.ui_message_custom_confide;
                case 2:
                    return R.layout.ui_message_custom_confide;
                case 3:
                    return R.layout.ui_message_custom_confide;
            }
        }
        return R.layout.ui_message_custom_confide;
    }

    @Override
    protected void inflateContentView() {
        tv_confide_money = (TextView) view.findViewById(R.id.tv_confide_money);
    }

    @Override
    protected void bindContentView() {
        // Calls setAvatarRightInVisibity for received messages and setAvatarLeftInVisibity for
        // sent ones.
        if (isReceivedMessage()) {
            setAvatarRightInVisibity();
        } else {
            setAvatarLeftInVisibity();
        }
        // Types 0, 1 and 2 leave the layout as inflated; only type 3 fills in the money text.
        switch (mShareType) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                tv_confide_money.setText(mPrice);
                break;
        }
        // Applied after the avatar and text are set, on every bind.
        setMyItemBg();
    }

    @Override
    protected void onItemClick() {

    }

    @Override
    protected int leftWhiteBackground() {
        return R.drawable.nim_message_item_right_selector_white;
    }
}
