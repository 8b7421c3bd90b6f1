/*
 * This action launches TestSelectActivity for a result and passes the session account under the
 * "accid" extra.
 */
package com.welreno.zj.android.IM.session.action;

import android.content.Intent;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.select.TestSelectActivity;

/**
 * 测试
 */

public class TestAction extends BaseAction {

    public TestAction() {
        super(R.drawable.chatbar_colormore_test, R.string.input_panel_test);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), TestSelectActivity.class);
        intent.putExtra("accid",getAccount());
        // Uses the same request code 44 as the consult and evaluate actions.
        getActivity().startActivityForResult(intent,44);
    }
}
