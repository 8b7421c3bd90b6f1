/*
 * Shows a chat message's content as centred plain text in the middle of the message list. The text
 * view is built in code when the content view is inflated and filled on each bind, and the whole
 * row is hidden when the content is empty.
 */
package item;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import chat.item.BaseMessageHolder;

/** A risk warning in the chat: its text as a notice in the middle of the list. */
public class ChatFilterItem extends BaseMessageHolder {
    private TextView textView;

    public ChatFilterItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // No layout resource is given because inflateContentView builds the text view in code
        // instead.
        return 0;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public void inflateContentView() {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        contentContainer.addView(textView);
    }

    @Override
    public void bindContentView() {
        String content = message.getContent();
        textView.setText(content);
        // Empty or null content hides the whole row (view), not only the text, so no blank notice
        // stays in the list.
        view.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }
}
