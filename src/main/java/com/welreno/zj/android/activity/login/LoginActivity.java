/*
 * Login screen that collects a user name and password, lets the user pick a country dialing code,
 * and hands each action to a LoginPresenter while exposing its own views back through ILogin.
 * onCreate binds the views and then calls init, which creates the presenter and input manager, so
 * both exist before any click or callback. The chosen country code and name live in fields that
 * start at the defaults, are replaced by the result from CountryListActivity, and are passed to
 * password and SMS login. The title bar's right text opens a hotline dialog that can start the
 * phone dialer.
 */
package com.welreno.zj.android.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.welreno.zj.android.CGlobalInfo;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.forget.CountryListActivity;
import com.welreno.zj.android.activity.forget.ForgetActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.dialogfragment.ConfirmDialogFragment;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.view.DeleteEditTextView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.RoundCornerButton;
import com.welreno.zj.android.view.TitleBar;

public class LoginActivity extends BaseActivity implements ILogin, View.OnClickListener {
    /**
     * Replaced with a new dialog on every tap of the title bar's right text.
     */
    private ConfirmDialogFragment customServiceFragment;
    private static final String TAG = "LoginActivity";

    @Override
    @OnClick({R.id.login_forget, R.id.login_sms, R.id.login_login, R.id.login_join, R.id.login_wechat, R.id.jtv_country})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jtv_country:
                // Request code 44 must match the check in onActivityResult, or the picked country
                // is ignored.
                startActivityForResult(new Intent(this, CountryListActivity.class), 44);
                break;

            case R.id.login_forget:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
            case R.id.login_sms:
                // Passes the currently selected country, so the SMS screen starts with the same
                // code and name.
                SmsLoginActivity.start(this, defauleCode, defauleName);
                break;
            case R.id.login_login:
                // The code sent is the one last picked in onActivityResult, or "0086" if none was
                // picked.
                mPresenter.login(defauleCode);
                break;
            case R.id.login_join:
                try {
                    // Any exception while reading the global info or its URL falls through to the
                    // fixed entry page below.
                    NewH5Activity.start(mContext, new H5Params(CGlobalInfo.globalInfo.getInfo().join_doctor_url));
                } catch (Exception e) {
                    e.printStackTrace();
                    NewH5Activity.start(mContext, new H5Params("https://m.mindcare.example/enter"));
                }
                break;
            case R.id.login_wechat:
                mPresenter.loginWechat();
                break;
        }
    }

    @BindView(R.id.login_tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.login_join)
    TextView mJoinbtn;
    @BindView(R.id.login_forget)
    TextView mForgetbtn;
    @BindView(R.id.login_login)
    RoundCornerButton mLoginbtn;
    @BindView(R.id.login_userName)
    DeleteEditTextView mUserName;
    @BindView(R.id.login_password)
    DeleteEditTextView mPassword;
    @BindView(R.id.login_wechat)
    ImageView mWechat;
    @BindView(R.id.jtv_country)
    JumpTextView jtv_country;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    private LoginPresenter mPresenter;
    /**
     * Defaults shown until a country is chosen; both are overwritten together in onActivityResult.
     */
    private String defauleName = "中国";
    private String defauleCode = "0086";
    private InputMethodManager imm;
    /**
     * Read once when the activity is constructed; if global info is null, the fixed hours and
     * number are used for this instance's lifetime.
     */
    private String work_time = CGlobalInfo.globalInfo == null ? "早8:30-凌晨2:00" : CGlobalInfo.globalInfo.getInfo().getWork_time();
    private String tel = CGlobalInfo.globalInfo == null ? "400-555-0100" : CGlobalInfo.globalInfo.getInfo().getTel();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on init having set mPresenter during onCreate.
        mPresenter.unsubcrible();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivy_login);
        // Must run before init, which uses the bound mTitleBar.
        ButterKnife.bind(this);
        init();
    }

    @SuppressLint("MissingPermission")
    void init() {
        mPresenter = new LoginPresenter(this, this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mTitleBar.setOnRightTextClick((v, s) -> {
            customServiceFragment = ConfirmDialogFragment.newInstance("欢迎致电安心客服热线\n" + tel + "\n服务时间:" + work_time, "取消", "拨打");
            customServiceFragment.setListener(btn_type -> {
                // Only btn_type 1 dials; any other value does nothing here.
                if (btn_type == 1) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            customServiceFragment.show(this.getFragmentManager(), customServiceFragment.getClass().getSimpleName());
        });
    }


    @Override
    public String getUserName() {
        return mUserName.getText().toString();
    }

    @Override
    public String getPassword() {
        return mPassword.getText().toString();
    }

    @Override
    public void setUserNameFocus() {
        mUserName.requestFocus();
    }

    @Override
    public void setPasswodrFocus() {
        mPassword.requestFocus();
    }

    @Override
    public void toggleSoft() {
        // Toggles rather than forcing a state, so calling it twice restores the keyboard's
        // previous visibility.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean isOpenSoft() {
        // isActive() with no view reports whether any view is active in the input method, which is
        // not the same as the keyboard being visible.
        return imm.isActive();
    }

    @Override
    public void jumpToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes login from the back stack, so Back from the main screen does not
        // return here.
        finish();
        overridePendingTransition(R.anim.activity_open_enter_anim, R.anim.activity_open_exit_anim);
    }

    @Override
    public void showProgress() {
        showProgressDialog(null);
    }

    @Override
    public void disProgress() {
        dismissProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the country check so the social SDK receives every result, including
        // WeChat login callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Other request or result codes leave the current country unchanged.
        if (requestCode == 44 && resultCode == 45) {
            defauleCode = data.getStringExtra("code");
            defauleName = data.getStringExtra("name");
            data.getStringExtra("en_name");
            // For example, name "中国" and code "0086" display as "中国   +0086".
            jtv_country.setLeftText(String.format("%s   +%s", defauleName, defauleCode));

        }
    }
}
