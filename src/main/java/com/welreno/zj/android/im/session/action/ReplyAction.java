/*
 * This action shows the quick-reply popup that belongs to the current chat's input panel.
 */
package com.welreno.zj.android.IM.session.action;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.welreno.zj.android.R;

/**
 * 快捷回复（点击弹出）
 */

public class ReplyAction extends BaseAction {

    public ReplyAction() {
        super(R.drawable.chatbar_colormore_reply, R.string.input_panel_reply);
    }


    /**
     * Assumes the host activity is a P2PMessageActivity; in any other host the cast throws
     * ClassCastException.
     */
    @Override
    public void onClick() {
        ((P2PMessageActivity) getActivity()).getFragment().getInputPanel().showPop();
    }
}
