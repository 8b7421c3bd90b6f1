package com.welreno.uikit.business.session.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import chat.SessionItem;

/**
 * The chat screen's title bar: back (with the count of unread messages elsewhere), the title
 * (with a mark when message alerts are off), the session's menu entries and the "about" button.
 */
public class TitleBar extends LinearLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView muteView;
    private final LinearLayout menuView;
    private Listener listener;

    public interface Listener {
        void onBack();

        void onAboutClick();

        void onTitleClick();
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = text("<");
        backView.setOnClickListener(v -> {
            if (listener != null) listener.onBack();
        });
        titleView = text("");
        titleView.setGravity(Gravity.CENTER);
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick();
        });
        muteView = text("(免打扰)");
        muteView.setVisibility(GONE);
        menuView = new LinearLayout(context);
        TextView about = text("···");
        about.setOnClickListener(v -> {
            if (listener != null) listener.onAboutClick();
        });
        addView(backView);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(muteView);
        addView(menuView);
        addView(about);
    }

    private TextView text(String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setPadding(16, 16, 16, 16);
        return tv;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public TitleBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /** notify false: message alerts are off, which the bar marks next to the title. */
    public TitleBar setNotifyState(boolean notify) {
        muteView.setVisibility(notify ? GONE : VISIBLE);
        return this;
    }

    /** Unread messages of the other chats, shown beside back; none for 0. */
    public void setUnreadNumText(int count) {
        backView.setText(count > 0 ? "< " + count : "<");
    }

    public void setMenuItems(List<SessionItem> items) {
        menuView.removeAllViews();
        for (SessionItem item : items) {
            TextView tv = text(item.title);
            menuView.addView(tv);
        }
    }
}
