/*
 * Shows the signed-in user's profile page. onCreate inflates the layout, binds the row views
 * through ButterKnife and then calls initData. initData reads the nickname, gender, head image and
 * birthday from the UserManager singleton and writes each one into its row.
 */
package com.welreno.zj.android.activity.personal;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.utils.UserManager;
import com.welreno.zj.android.view.JumpDraweeView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.TitleBar;

/**
 * 个人信息
 */
public class PersonalActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate, so these fields are null until that call returns.
     */
    @BindView(R.id.person_tb)
    public TitleBar mTitleBar;
    @BindView(R.id.person_head)
    public JumpDraweeView mHead;
    @BindView(R.id.person_name)
    public JumpTextView mName;
    @BindView(R.id.person_sex)
    public JumpTextView mSex;
    @BindView(R.id.person_birthday)
    public JumpTextView mBirthday;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Must run before initData, because initData writes into the bound fields and they would
        // still be null otherwise.
        ButterKnife.bind(this);
        initData();

    }

    public void initData(){
        mName.setRightText(UserManager.getInstance().getUserInfo2().getUserInfo().getNickName());
        // Only a gender value of exactly 2 shows 女; 0, 1 or any other number falls through to 男.
        if(UserManager.getInstance().getUserInfo2().getUserInfo().getGender() != 2){
            mSex.setRightText("男");
        }else {
            mSex.setRightText("女");
        }
        mHead.setImageUri(UserManager.getInstance().getUserInfo2().getUserInfo().getHead());
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
        // 未设置生日 instead of a blank row.
        if(TextUtils.isEmpty(UserManager.getInstance().getUserInfo2().getUserInfo().getBirthday())){
            mBirthday.setRightText("未设置生日");
        }else {
            mBirthday.setRightText(UserManager.getInstance().getUserInfo2().getUserInfo().getBirthday());
        }
    }
}
