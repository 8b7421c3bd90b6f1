/*
 * This action launches EvaluateSelectActivity for a result, handing it the session account under
 * the "accid" extra.
 */
package com.welreno.zj.android.IM.session.action;

import android.content.Intent;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.select.EvaluateSelectActivity;

/**
 * 互评
 */

public class EvaluateAction extends BaseAction {

    public EvaluateAction() {
        super(R.drawable.chatbar_colormore_evaluate, R.string.input_panel_evaluate);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), EvaluateSelectActivity.class);
        intent.putExtra("accid",getAccount());
        // Shares request code 44 with the consult and test actions, so the returned result must be
        // told apart by its contents.
        getActivity().startActivityForResult(intent,44);
    }
}
