/*
 * This input-panel action opens ConsultIntroduceSelectActivity for a result. It passes the current
 * session account under the "accid" extra.
 */
package com.welreno.zj.android.IM.session.action;

import android.content.Intent;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.select.ConsultIntroduceSelectActivity;

public class ConsultIntroduceAction extends BaseAction{
    public ConsultIntroduceAction() {
        super(R.drawable.chatbar_colormore_consult, R.string.input_panel_consult);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), ConsultIntroduceSelectActivity.class);
        intent.putExtra("accid",getAccount());
        // Request code 44 is also used by EvaluateAction and TestAction, so a result handler
        // cannot tell these three apart by code alone.
        getActivity().startActivityForResult(intent,44);
    }
}
