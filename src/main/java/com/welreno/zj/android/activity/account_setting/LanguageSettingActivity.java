/*
 * Lets the user switch the app between Locale.TAIWAN and Locale.CHINA. A click stores the choice
 * through ContextWrapperHelper, marks the chosen row with update(), then restarts at MainActivity
 * in a fresh task and closes this screen. onResume also runs update(), so the marker follows the
 * stored locale each time the screen is shown.
 */
package com.welreno.zj.android.activity.account_setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.view.JumpTextView;

import java.util.Locale;

import locale.ContextWrapperHelper;

public class LanguageSettingActivity extends BaseActivity {

    @BindView(R.id.jump_fanti)
    public JumpTextView jumpFanti;
    @BindView(R.id.jump_jianti)
    public JumpTextView jumpJianti;

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.jump_fanti, R.id.jump_jianti})
    public void click(View view) {
        // Both cases use the same order: the locale is stored first so that update() reads the new
        // value, and only then does the restart happen.
        switch (view.getId()) {
            case R.id.jump_fanti:
                ContextWrapperHelper.setLocale(this, Locale.TAIWAN);
                update();
                changeLanguage();
                break;

            case R.id.jump_jianti:
                ContextWrapperHelper.setLocale(this, Locale.CHINA);
                update();
                changeLanguage();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_setting);
        ButterKnife.bind(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        update();
    }


    private void changeLanguage() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task and makes MainActivity the
        // root, so no screen built under the old locale stays on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void update() {
        // Only the exact tag zh-TW takes the first branch. Locale.CHINA gives zh-CN, and any other
        // stored locale also falls to the else branch and marks the jianti row.
        if (ContextWrapperHelper.getLocale().toLanguageTag().equals("zh-TW")) {
            jumpFanti.setRightImage(R.mipmap.heigou);
            jumpJianti.setArrow(false);
        } else {
            jumpJianti.setRightImage(R.mipmap.heigou);
            jumpFanti.setArrow(false);
        }
    }

}
