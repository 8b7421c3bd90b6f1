/*
 * Input-panel action that, when its container's activity is a BaseMessageActivity, asks the
 * account's registered chat module to open its main screen; otherwise the click does nothing.
 */
package com.welreno.uikit.business.session.actions;

import com.welreno.nimbase.business.session.actions.BaseAction;
import com.welreno.uikit.R;
import com.welreno.uikit.business.session.activity.BaseMessageActivity;

import app.chat3.ChatModuleRegistry;
import app.chat3.ChatModule;

public class ReceiveMoneyAction extends BaseAction {

    public ReceiveMoneyAction() {
        super(R.drawable.shoukuan_icon,R.string.input_receive_money);
    }
    @Override
    public void onClick() {
        //跳转
        if (getContainer().activity instanceof BaseMessageActivity) {
            // Exceptions from the lookup or openMain are caught and printed, so a failing module
            // leaves the click without effect instead of ending the chat screen.
            try {
                ChatModule chatModule = ChatModuleRegistry.getModule(getAccount());
                if (chatModule != null) {
                    chatModule.openMain(getActivity());
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
