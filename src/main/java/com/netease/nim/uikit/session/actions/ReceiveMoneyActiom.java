/*
 * Chat-panel action with a receive-money icon and label; clicking it asks the container activity's
 * P2PMoreListener, when one is set, to open the receive-money page.
 */
package com.netease.nim.uikit.session.actions;

import com.netease.nim.uikit.R;

public class ReceiveMoneyActiom extends BaseAction {

    public ReceiveMoneyActiom(){
    	super(R.mipmap.shoukuan_icon, R.string.input_receive_money);
    }
    
    @Override
    public void onClick() {
    	if(getContainer().activity.p2PMoreListener!=null){
    		getContainer().activity.p2PMoreListener.receiveMoneyH5(getActivity());
    	}
    }
}
