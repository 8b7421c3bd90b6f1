/*
 * Input-panel action that asks the chat module registered for the current account to open a
 * browser, or shows a toast asking the user to leave the chat window and retry when no module is
 * registered.
 */
package com.welreno.uikit.business.session.actions;

import com.blankj.utilcode.util.ToastUtils;
import com.welreno.nimbase.business.session.actions.BaseAction;
import com.welreno.uikit.R;

import app.chat3.ChatModuleRegistry;

public class ConfideAction extends BaseAction {

    public ConfideAction() {
        super(R.drawable.chatbar_color_more_confide, R.string.input_panel_confide);
    }

    @Override
    public void onClick() {
    	if (ChatModuleRegistry.getModule(getAccount()) != null) {
            ChatModuleRegistry.getModule(getAccount()).openBrowser(getActivity(),getAccount());
        } else {
            ToastUtils.showShort("请退出聊天窗口重试");
        }
    }
}
