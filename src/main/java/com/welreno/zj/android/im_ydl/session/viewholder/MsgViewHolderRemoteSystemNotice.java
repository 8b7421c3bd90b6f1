/*
 * Shows a server-sent notice as a middle item holding a single label. The label is visible only
 * when the attachment's to-content is non-empty and its hidden-app value is neither 2 nor 3. In
 * every other case the label is set to GONE, so it takes up no space.
 */
package com.welreno.zj.android.im_ydl.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.uikit.business.session.viewholder.MsgViewHolderBase;
import com.welreno.zj.android.R;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentRemoteSystemNotice;

public class MsgViewHolderRemoteSystemNotice extends MsgViewHolderBase {
    protected TextView notificationTextView;

    public MsgViewHolderRemoteSystemNotice(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = view.findViewById(R.id.message_item_remote_label);
    }

    @Override
    protected void bindContentView() {
        CustomAttachmentRemoteSystemNotice attachment = (CustomAttachmentRemoteSystemNotice) message.getAttachment();
        // TextUtils.isEmpty treats both null and "" as empty, so either case hides the label.
        if (!TextUtils.isEmpty(attachment.getToContent())) {
            // Only the values 2 and 3 suppress the text; 0, 1 and every other value show it.
            if (attachment.getHiddenApp() != 2 && attachment.getHiddenApp() != 3) {
                String text = attachment.getToContent();
                notificationTextView.setVisibility(View.VISIBLE);
                notificationTextView.setText(text);
            } else {
                // Set explicitly on each bind so a recycled holder that showed text earlier does
                // not keep it visible.
                notificationTextView.setVisibility(View.GONE);
            }
        } else {
            notificationTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Flags this item as a middle item to MsgViewHolderBase instead of a left or right bubble.
     */
    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_remote_system_notice;
    }
}
