/*
 * Renders a custom share message as a chat bubble from the share type and duration in its
 * attachment. The adapter's holder calls inflateContentView to look up the two text views, then
 * bindContentView to fill them for each message. Avatar visibility follows the message direction,
 * and read receipts are never shown for this type.
 */
package app.chat.message;

import android.widget.TextView;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.R;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentShareMsg;

import chat.item.BaseMessageHolder;

public class ConfideShareItem extends BaseMessageHolder {

    public TextView durationView;
    public TextView typeView;
    public String duration;//时长
    public int shareType;

    public ConfideShareItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    public int getContentResId() {
        return R.layout.ui_message_custom_confide;
    }

    @Override
    public void inflateContentView() {
        durationView = view.findViewById(R.id.tv_confide_dur);
        typeView = view.findViewById(R.id.tv_confide_type);
    }

    @Override
    public void bindContentView() {
        CustomAttachmentShareMsg attachment = (CustomAttachmentShareMsg) message.getAttachment();
        shareType = attachment.getShareType();
        duration = attachment.getDuration();
        // A received message hides the right-side avatar and a sent message hides the left-side
        // one.
        if(isReceivedMessage()) {
            setAvatarRightInVisibity();
        } else {
            setAvatarLeftInVisibity();
        }

        // Only share type 3 writes text; for any other type both views keep whatever text they
        // already held, including text from an earlier message on a recycled holder.
        if(shareType == 3){
            durationView.setText(duration);
            typeView.setText(attachment.getTheWay());
        }
        //控制气泡背景
        rightBackground();
    }

    @Override
    public void onItemClick() {

    }
    @Override
    public int rightBackground() {
        return com.welreno.uikit.R.drawable.bg_radius_no_topright_white_8 ;
    }

    @Override
    public boolean shouldDisplayReceipt() {
        return false;
    }
}
