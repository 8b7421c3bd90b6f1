/*
 * Shows two rows, each opening a reply-setting screen: one opens FirstChatReturnActivity and the
 * other opens OfflineReturnActivity. Views are bound in onCreate after the layout is set, and
 * clicks on either row reach mOnclick, which picks the target by view id.
 */
package com.welreno.zj.android.activity.account_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.account_setting.first_chat_return.FirstChatReturnActivity;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.view.JumpTextView;

public class TalkSettingActivity extends BaseActivity {

    @BindView(R.id.jtv_first_chat_return)
    public JumpTextView jtvFirstChatReturn;
    @BindView(R.id.jtv_auto_return)
    public JumpTextView jtv_auto_return;

    @OnClick({R.id.jtv_first_chat_return, R.id.jtv_auto_return})
    public void mOnclick(View view) {
        // Each click pushes a new activity on top, so this screen stays below it and appears again
        // on back.
        switch (view.getId()) {
            case R.id.jtv_first_chat_return:
                startActivity(new Intent(mContext, FirstChatReturnActivity.class));
                break;
            case R.id.jtv_auto_return:
                startActivity(new Intent(mContext, OfflineReturnActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_setting);
        ButterKnife.bind(this);
    }
}
