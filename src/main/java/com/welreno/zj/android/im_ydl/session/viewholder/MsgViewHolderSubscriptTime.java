/*
 * Renders an appointment message, picking one layout for received messages and another for sent
 * ones. Binding only hides the item background, so all content comes from the chosen layout.
 * Tapping a received message opens the H5 page at API_HOST_H5 plus "ex-experts/tm"; tapping a sent
 * one does nothing.
 */
package com.welreno.zj.android.im_ydl.session.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.uikit.business.session.viewholder.MsgViewHolderBase;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.http.RetrofitUtils;

/**
 * 预约 自定义消息
 */

public class MsgViewHolderSubscriptTime extends MsgViewHolderBase {
    private View message_received;
    private TextView tit;
    private TextView content;
    private ImageView img;

    public MsgViewHolderSubscriptTime(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // Direction decides the layout: ui_message_subscript_time when received,
        // ui_message_subscript_time_self when sent.
        if (isReceivedMessage()) {
            return R.layout.ui_message_subscript_time;
        } else {
            return R.layout.ui_message_subscript_time_self;
        }
    }

    @Override
    protected void inflateContentView() {
        // These views are looked up on both layouts but never filled in by this holder.
        message_received = view.findViewById(R.id.message_received);
        tit = view.findViewById(R.id.packet_title);
        content = view.findViewById(R.id.text_content1);
        img = view.findViewById(R.id.packte_im);
    }

    @Override
    protected void bindContentView() {
        // No attachment data is read here; the only change made on bind is hiding the item
        // background.
        hideItemBg();
    }

    @Override
    protected void onItemClick() {
        // Only the receiving side gets a tap action.
        if (isReceivedMessage()) {
            NewH5Activity.start(view.getContext(), new H5Params(RetrofitUtils.API_HOST_H5 + "ex-experts/tm"));
        }
    }
}
