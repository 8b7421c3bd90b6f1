/*
 * Shows a message with a title and content text taken from its red-packet attachment.
 * bindContentView updates the views only when the attachment has that type, hiding each text view
 * whose value is empty; clicks do nothing.
 */
package app.chat.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.R;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentPhoneCallRedPacket;

import chat.item.BaseMessageHolder;

public class PhoneCallRedPacketItem extends BaseMessageHolder {
    public PhoneCallRedPacketItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    public TextView titleView,contentView;

    public String title,content;

    @Override
    public int getContentResId() {
        return R.layout.ui_message_phone_call_red_packet;
    }

    @Override
    public void bindContentView() {
        MsgAttachment tmpAttachment = (MsgAttachment) message.getAttachment();
        // For other attachment types, both views keep whatever a previous bind set.
        if (tmpAttachment instanceof CustomAttachmentPhoneCallRedPacket) {
            CustomAttachmentPhoneCallRedPacket attachment = (CustomAttachmentPhoneCallRedPacket) tmpAttachment;
            title = attachment.getTitle();
            content = attachment.getContent();

            // TextUtils.isEmpty treats null and the empty string alike, so either one hides its
            // view.
            titleView.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
            contentView.setVisibility(TextUtils.isEmpty(content)?View.GONE:View.VISIBLE);

            titleView.setText(title);
            contentView.setText(content);


        }
    }

    @Override
    public void inflateContentView() {
        titleView = view.findViewById(R.id.tv_expert_title);
        contentView = view.findViewById(R.id.tv_expert_content);
    }

    @Override
    public void onItemClick() {

    }
}
