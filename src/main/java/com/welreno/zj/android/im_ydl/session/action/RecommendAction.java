/*
 * Opens the recommendation page for the current chat account, checking private-chat permission
 * first and login state second.
 */
package com.welreno.zj.android.im_ydl.session.action;

import com.blankj.utilcode.util.ToastUtils;
import com.welreno.nimbase.business.session.actions.BaseAction;
import com.welreno.zj.android.R;
import com.welreno.zj.android.im_ydl.LoginGuard;

import login.LoginState;

import permission.ChatPermissionHelper;

public class RecommendAction extends BaseAction {

    @Override
    public void onClick() {
        // Because the permission check runs first, a forbidden account gets only the no-permission
        // toast and never reaches the login flow.
        if (ChatPermissionHelper.getPermission(getAccount()).isPrivateChatForbidden()) {
            ToastUtils.showShort("暂无私聊权限");
            return;
        }

        if(LoginState.isLogin()) {
            LoginGuard.getInstance().goLogin(getActivity());
        } else {
            ChatPermissionHelper.openRecommendPage(getActivity(), getAccount());
        }
    }
    public RecommendAction(){
        super(R.drawable.chatbar_colormore_recommend,R.string.input_panel_recommended);
    }
}
