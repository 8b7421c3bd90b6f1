/*
 * Opens the test picker for result for the current chat account. Private-chat permission is
 * checked first and login state second, the same order the recommend action uses.
 */
package com.welreno.zj.android.im_ydl.session.action;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.welreno.nimbase.business.session.actions.BaseAction;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.select.TestSelectActivity;
import com.welreno.zj.android.im_ydl.LoginGuard;

import login.LoginState;

import permission.ChatPermissionHelper;

public class TestAction extends BaseAction {

    public TestAction(){
        super(R.drawable.chatbar_colormore_test,R.string.input_panel_test);
    }
    @Override
    public void onClick() {
        // A forbidden account is stopped here with a toast, before login is ever checked.
        if (ChatPermissionHelper.getPermission(getAccount()).isPrivateChatForbidden()) {
            ToastUtils.showShort("暂无私聊权限");
            return;
        }

        if(LoginState.isLogin()) {
            LoginGuard.getInstance().goLogin(getActivity());
        } else {
            Intent intent = new Intent(getActivity(), TestSelectActivity.class);
            intent.putExtra("accid",getAccount());
            // The account is passed as "accid", and request code 44 is reused, the same code the
            // consult and evaluate pickers send.
            getActivity().startActivityForResult(intent, 44);
        }
    }
}
