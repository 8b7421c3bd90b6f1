/*
 * Shows an order status message as a tip line with no item background or avatar. Only the
 * attachment's from_content text is displayed, and clicks do nothing.
 */
package app.chat.message;

import android.widget.TextView;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.R;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentOrderStatus;

import chat.item.BaseMessageHolder;

public class OrderStatusItem extends BaseMessageHolder {
    public TextView receiveText;

    public String fromContent;
    public String orderStatus;
    public String orderTime;
    public String orderNo;

    @Override
    public int getContentResId() {
        return R.layout.ui_message_common_tip;
    }

    @Override
    public void bindContentView() {
        // Only from_content is shown. A null value clears the text view.
        if (message.getAttachment() instanceof CustomAttachmentOrderStatus) {
            // Other attachment types leave the text view untouched, but the background and avatar
            // are still hidden.
            CustomAttachmentOrderStatus attachmentOrderStatus = ((CustomAttachmentOrderStatus) message.getAttachment());
            fromContent = attachmentOrderStatus.getFrom_content();
            if (!(fromContent == null)) {
                receiveText.setText(fromContent);
            } else {
                receiveText.setText("");
            }
        }

        //隐藏item背景
        hideItemBg();

        //隐藏头像
        hideHead();
    }

    @Override
    public void onItemClick() {

    }

    @Override
    public void inflateContentView() {
        receiveText = findViewById(R.id.message_receive_tv);
    }

    public OrderStatusItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
}
