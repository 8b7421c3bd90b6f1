/*
 * Shows a remote system notice as a centred text line in the message list, hiding the text when
 * the notice has no content or its hidden flag is 2 or 3.
 */
package app.chat.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.uikit.R;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentRemoteSystemNotice;

import chat.item.BaseMessageHolder;

public class RemoteSystemNoticeViewHolder extends BaseMessageHolder {

    public TextView messageView;

    public RemoteSystemNoticeViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_remote_system_notice;
    }

    @Override
    public void inflateContentView() {
        messageView = (TextView) view.findViewById(R.id.message_item_remote_label);
    }


    /**
     * Returning true lays the item out as a middle item rather than a left or right bubble.
     */
    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public void bindContentView() {
        CustomAttachmentRemoteSystemNotice attachment = (CustomAttachmentRemoteSystemNotice) message.getAttachment();
        // 无内容或标记为隐藏时不显示
        if (TextUtils.isEmpty(attachment.getToContent()) || attachment.getHiddenApp() == 2 || attachment.getHiddenApp() == 3) {
            messageView.setVisibility(View.GONE);
        } else {
            String text = attachment.getToContent();
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(text);
        }
    }
}
