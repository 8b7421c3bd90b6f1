/*
 * Shows the reply panel of the chat input panel when tapped.
 */
package com.welreno.zj.android.im_ydl.session.action;

import com.welreno.nimbase.business.session.actions.BaseAction;
import com.welreno.uikit.business.session.activity.P2PMessageActivity;
import com.welreno.zj.android.R;

public class ReplyAction extends BaseAction {
    public ReplyAction() {
        super(R.drawable.chatbar_colormore_reply, R.string.input_panel_reply);
    }

    /**
     * The host must be a P2PMessageActivity; any other host makes this cast throw
     * ClassCastException.
     */
    @Override
    public void onClick() {
            ((P2PMessageActivity) getActivity()).getFragment().getInputPanel().showReplyPanel();

    }
}
