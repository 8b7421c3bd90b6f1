/*
 * Opens a consultation-introduction picker for the current chat account. When LoginState.isLogin()
 * reports true, LoginGuard's login flow starts instead.
 */
package com.welreno.zj.android.im_ydl.session.action;

import android.content.Intent;

import com.welreno.nimbase.business.session.actions.BaseAction;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.select.ConsultIntroduceSelectActivity;
import com.welreno.zj.android.im_ydl.LoginGuard;

import login.LoginState;

public class ConsultIntroduceAction extends BaseAction {

    @Override
    public void onClick() {
        if(LoginState.isLogin()) {
            LoginGuard.getInstance().goLogin(getActivity());
        } else {
            Intent intent = new Intent(getActivity(), ConsultIntroduceSelectActivity.class);
            intent.putExtra("accid",getAccount());
            // The account goes under the key "accid", and request code 44 is shared with the
            // evaluate and test actions, so a result handler sees 44 from all three.
            getActivity().startActivityForResult(intent, 44);
        }
    }
    public ConsultIntroduceAction(){
        super(R.drawable.chatbar_colormore_consult, R.string.input_panel_consult);
    }
}
