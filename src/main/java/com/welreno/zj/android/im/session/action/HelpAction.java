/*
 * This action opens a fixed help page inside H5Activity, passing the address to it under the "url"
 * extra.
 */
package com.welreno.zj.android.IM.session.action;

import android.content.Intent;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Activity;

public class HelpAction extends BaseAction{
    public HelpAction() {
        super(R.drawable.chatbar_colormore_help, R.string.input_panel_help);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), H5Activity.class);
        String url = "https://help.example/ex-help/list/5";
        intent.putExtra("url",url);
        // Started with startActivity rather than for a result, so nothing comes back to the chat
        // screen.
        getActivity().startActivity(intent);
    }
}
