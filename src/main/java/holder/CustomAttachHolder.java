package holder;

import android.text.TextUtils;
import android.widget.TextView;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import chat.item.BaseMessageHolder;

/** A custom message with no holder of its own: its text, if it has one, in a bubble. */
public class CustomAttachHolder extends BaseMessageHolder {
    private TextView textView;

    public CustomAttachHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return 0;
    }

    @Override
    public void inflateContentView() {
        textView = new TextView(context);
        contentContainer.addView(textView);
    }

    @Override
    public void bindContentView() {
        String content = message.getContent();
        textView.setText(TextUtils.isEmpty(content) ? "[自定义消息]" : content);
    }
}
