/*
 * Renders an audio or video call record message. bindContentView skips messages with no
 * attachment; otherwise bindTypeIcon picks the icon and text colour by direction and call type,
 * and bindState writes a status text for the call state.
 */
package app.chat.message;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.welreno.avchatkit.R;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import app.im.TimeFormatter;

import chat.item.BaseMessageHolder;

public class AvChatItem extends BaseMessageHolder {

    public TextView stateView;

    public ImageView typeIcon;

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    public void inflateContentView() {
        typeIcon = findViewById(com.welreno.zj.android.R.id.message_item_type_img_left);
        stateView = findViewById(R.id.message_item_avchat_state);
    }

    public final void bindTypeIcon() {
        AVChatAttachment messageAttachment = (AVChatAttachment) message.getAttachment();
        typeIcon.setVisibility(View.VISIBLE);
        if (isReceivedMessage()) {
            // Any type other than AUDIO gets the video icon.
            if(messageAttachment.getType() == AVChatType.AUDIO){
                typeIcon.setImageResource(R.drawable.avchat_left_type_audio);
            } else {
                typeIcon.setImageResource(R.drawable.avchat_left_type_video);
            }
            // Received messages use grey state text; sent messages use black.
            stateView.setTextColor(context.getResources().getColor(com.obtenia.im_res.R.color.color_grey_999999));
        } else {
            if(messageAttachment.getType() == AVChatType.AUDIO){
                typeIcon.setImageResource(R.drawable.avchat_right_type_audio);
            } else {
                typeIcon.setImageResource(R.drawable.avchat_right_type_video);
            }
            stateView.setTextColor(Color.BLACK);
        }
    }

    public final void bindState() {
        AVChatAttachment messageAttachment = (AVChatAttachment) message.getAttachment();

        String statusDesc = "";
        // Success shows the formatted call duration, and Missed and Canceled show fixed strings.
        // Unlisted states leave an empty string, which also clears text left from a recycled row.
        switch (messageAttachment.getState()) {
            case Success:
                statusDesc = TimeFormatter.formatDuration(messageAttachment.getDuration());
                break;
            case Missed:
                statusDesc = context.getString(com.obtenia.im_res.R.string.avchat_no_pick_up);
                break;
            case Rejected: {
                // Direction is read here with getDirect instead of isReceivedMessage. In selects
                // avchat_has_reject; any other direction selects avchat_be_rejected.
                int statusStrRes = (message.getDirect() == MsgDirectionEnum.In) ? 
                    R.string.avchat_has_reject : R.string.avchat_be_rejected;
                statusDesc = context.getString(statusStrRes);
            }
            break;
            case Canceled:
                statusDesc = context.getString(R.string.avchat_cancel);
                break;
            default:
                break;
        }

        stateView.setText(statusDesc);
    }

    @Override
    public void bindContentView() {
        // Both helpers cast and dereference the attachment, so a message without one leaves the
        // row unbound.
        if (message.getAttachment() == null) {
            return;
        }

        bindTypeIcon();
        bindState();
    }

    public AvChatItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

}
