/*
 * Shows a fixed layout for message types with no dedicated item; it binds no data.
 */
package chat.item;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.uikit.R;

/**
 * 未知消息
 */
public class UnknownMessageItem extends BaseMessageHolder {

    public UnknownMessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {
    }

    /**
     * The head image is hidden only in chat room sessions and shown in every other session type.
     */
    @Override
    public boolean isShowHeadImage() {
        return message.getSessionType() != SessionTypeEnum.ChatRoom;
    }
}
