/*
 * Shows a message row whose layout depends on direction and which has no bound data. Binding only
 * hides the item background, and clicking a received message opens a page at a fixed path under
 * ApiClient.h2BaseUrl.
 */
package app.chat.message;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;

import api.ApiClient;

import chat.item.BaseMessageHolder;

public class SubscriptTimeItem extends BaseMessageHolder {
    @Override
    public int getContentResId() {
        if (isReceivedMessage()) {
            return R.layout.ui_message_subscript_time;
        } else {
            return R.layout.ui_message_subscript_time_self;
        }
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {
        hideItemBg();
    }

    public SubscriptTimeItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void onItemClick() {
        // Clicks on sent messages are ignored.
        if (isReceivedMessage()) {
            NewH5Activity.start(view.getContext(), new H5Params(ApiClient.h2BaseUrl + "ex-experts/tm"));

        }
    }
}
