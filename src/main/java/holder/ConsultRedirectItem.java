/*
 * Shows a chat message as one centred line of text built in code. The holder uses no layout
 * resource and adds its own TextView. Tip messages are placed in the middle of the list. The text
 * is the message content or, when that is empty, a bracketed label for the message type.
 */
package holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import chat.item.BaseMessageHolder;

/**
 * The chat list's holder for messages no other holder takes: tips and notices show their text in
 * the middle of the list; other kinds show what they are.
 */
public class ConsultRedirectItem extends BaseMessageHolder {
    private TextView textView;

    public ConsultRedirectItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // No layout resource; the content view is built in inflateContentView.
        return 0;
    }

    @Override
    public void inflateContentView() {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        contentContainer.addView(textView);
    }

    @Override
    public boolean isMiddleItem() {
        // Only tip messages count as middle items.
        return message.getMsgType() == MsgTypeEnum.tip;
    }

    @Override
    public void bindContentView() {
        // Content wins over type: an image message with text shows that text, and only an empty
        // one falls back to "[图片]".
        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            textView.setText("[图片]");
        } else if (message.getMsgType() == MsgTypeEnum.audio) {
            textView.setText("[语音消息]");
        } else if (message.getMsgType() == MsgTypeEnum.video) {
            textView.setText("[视频]");
        } else {
            textView.setText("[自定义消息]");
        }
    }
}
