/*
 * Shows a reminder card with a title, a body and a go-online button. bindContentView hides the
 * default item background and hands the attachment to bindRemind, which fills the texts and
 * attaches the click listener. Tapping the button records an analytics click, posts a ToggleState
 * event with enabled set to true, and finishes the activity held by the adapter's container.
 */
package app.chat.message;

import android.view.View;
import android.widget.TextView;

import com.obtenia.trtc.R;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachOnlineRemind;
import com.welreno.zj.android.utils.ClickUtils;

import de.greenrobot.event.EventBus;

import analytics.EventTracker;
import chat.item.BaseMessageHolder;
import app.event4.ToggleState;

import java.util.HashMap;

public class OnlineRemindItem extends BaseMessageHolder {

    public TextView titleView;
    public TextView contentView;
    public TextView goOnlineView;

    public OnlineRemindItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return com.welreno.zj.android.R.layout.nim_message_item_online_remind;
    }

    @Override public void inflateContentView() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        goOnlineView = findViewById(com.welreno.zj.android.R.id.tv_go_online);
    }

    @Override
    public void bindContentView() {

        CustomAttachOnlineRemind attachOnlineRemind = (CustomAttachOnlineRemind) message.getAttachment();

        hideItemBg();

        bindRemind(attachOnlineRemind);

    }

    public final void bindRemind(CustomAttachOnlineRemind remind) {
        titleView.setText(remind.getTitle());
        contentView.setText(remind.getContent());
        // The listener is set again on each bind, replacing any listener left from an earlier
        // message on a recycled holder.
        goOnlineView.setOnClickListener(v -> onGoOnlineClick(v));
    }

    private void onGoOnlineClick(View v) {
        // Rapid repeat taps are dropped, so the event is not posted twice and the activity is not
        // finished twice.
        if (ClickUtils.isFastClick()) return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("part", "msg_detail_page");
        map.put("position", "msg_area");
        map.put("element", "listen_doctor_remind_tips");
        EventTracker.trackEvent("common_click", map);

        ToggleState tag = new ToggleState();
        tag.enabled = true;
        // Any subscriber to ToggleState on the default bus receives enabled as true before the
        // activity is finished on the next line.
        EventBus.getDefault().post(tag);

        getMsgAdapter().getContainer().activity.finish();
    }
}
