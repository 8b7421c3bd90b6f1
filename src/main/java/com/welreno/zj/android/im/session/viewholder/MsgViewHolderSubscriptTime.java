/*
 * Shows a subscription-time message, choosing the layout by message direction. When a received
 * message is tapped, it opens a fixed web page in H5Activity with the login suffix appended.
 * bindContentView does nothing beyond hiding the item background.
 */
package com.welreno.zj.android.IM.session.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Activity;
import com.welreno.zj.android.utils.LoginHelper;

public class MsgViewHolderSubscriptTime extends MsgViewHolderBase {

    private View message_received;
    private TextView tit;
    private TextView content;
    private ImageView img;

    @Override
    protected int getContentResId() {
        // There are separate layouts for received and sent messages. Both must contain the ids
        // looked up in inflateContentView.
        return isReceivedMessage() ? R.layout.ui_message_subscript_time : R.layout.ui_message_subscript_time_self;
    }

    @Override
    protected void inflateContentView() {
        message_received = findView(R.id.message_received);
        tit = (TextView) findView(R.id.packet_title);
        content = (TextView) findView(R.id.text_content1);
        img = (ImageView) findView(R.id.packte_im);
    }

    @Override
    protected void bindContentView() {
        hideItemBg();
    }

    @Override
    protected void onItemClick() {
        // Only received messages respond to taps. Tapping your own sent copy does nothing.
        if(isReceivedMessage()){
            Intent intent = new Intent(view.getContext(), H5Activity.class);
            // The suffix follows a literal "?", which starts the query string of an address that
            // has none of its own.
            intent.putExtra("url","https://h2.example/ex-experts/tm?"+LoginHelper.getInstance().getSuffixNo());
            view.getContext().startActivity(intent);
        }
    }
}
