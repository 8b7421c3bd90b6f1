/*
 * Photo action built on PickImageAction with multi-select on; it turns each picked file into an
 * image message and sends it.
 */
package com.welreno.uikit.business.session.actions;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.welreno.uikit.R;

import java.io.File;

public class ImageAction extends PickImageAction {

    public ImageAction() {
        super(R.drawable.chatbar_colormore_photo, R.string.input_panel_photo, true);
    }

    @Override
    public void onPicked(File file) {
        // Chat rooms need the chat-room builder, which takes no session type. Any other session,
        // or a missing container, uses the regular builder with this action's session type. The
        // file name is passed along with the file.
        sendMessage(getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom ?
                ChatRoomMessageBuilder.createChatRoomImageMessage(getAccount(), file, file.getName()) :
                MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
