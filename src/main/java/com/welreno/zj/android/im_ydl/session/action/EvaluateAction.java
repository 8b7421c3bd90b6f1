/*
 * Follows the consultation action for evaluations. When LoginState.isLogin() is true it starts the
 * login flow; otherwise it opens the evaluation picker for result with the chat account as
 * "accid".
 */
package com.welreno.zj.android.im_ydl.session.action;

import android.content.Intent;

import com.welreno.nimbase.business.session.actions.BaseAction;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.select.EvaluateSelectActivity;
import com.welreno.zj.android.im_ydl.LoginGuard;

import login.LoginState;

public class EvaluateAction extends BaseAction {
    @Override
    public void onClick() {
        if(LoginState.isLogin()) {
            LoginGuard.getInstance().goLogin(getActivity());
        } else {
            Intent intent = new Intent(getActivity(), EvaluateSelectActivity.class);
            intent.putExtra("accid",getAccount());
            // Request code 44 is shared with the consult and test actions, so the result handler
            // receives the same code from each.
            getActivity().startActivityForResult(intent, 44);
        }
    }

    public EvaluateAction() {
        super(R.drawable.chatbar_colormore_evaluate, R.string.input_panel_evaluate);
    }
}
