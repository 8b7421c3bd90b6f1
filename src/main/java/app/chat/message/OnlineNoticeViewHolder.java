/*
 * Shows an online-notice attachment as a plain title and body, with the item background hidden and
 * no read receipt. bindContentView casts the attachment and passes it to bindNotice, which only
 * sets the two text views.
 */
package app.chat.message;

import android.widget.TextView;

import com.obtenia.trtc.R;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachOnlineNotice;

import chat.item.BaseMessageHolder;

public class OnlineNoticeViewHolder extends BaseMessageHolder {

    public OnlineNoticeViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return com.welreno.zj.android.R.layout.im_message_item_online_notice;
    }

    /**
     * Returning false keeps the receipt from showing for these notices.
     */
    @Override
    public boolean shouldDisplayReceipt() {
        return false;
    }

    public TextView titleView;
    public TextView contentView;

    @Override
    public void inflateContentView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        CustomAttachOnlineNotice attachment = (CustomAttachOnlineNotice) message.getAttachment();
        hideItemBg();
        bindNotice(attachment);
    }

    /**
     * Reads only the given notice, not message, but needs inflateContentView to have run so the
     * text views exist.
     */
    public final void bindNotice(CustomAttachOnlineNotice notice) {

        titleView.setText(notice.getTitle());
        contentView.setText(notice.getText());
    }
}
