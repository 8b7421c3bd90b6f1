/*
 * Lets the user enter a verification code and a new password for the phone number passed in the
 * launching intent. It also runs a 60-second countdown before another code can be requested.
 * onCreate reads the intent extras, and init starts the countdown measured from lastGetCodeTime.
 * The handler redraws change_get_code once per second and sets isDisable, which getCode checks
 * before asking the server for a fresh code. forget checks the input lengths, sends the password
 * as an MD5 digest, and on success calls finishAllExceptByClass with LoginActivity or
 * MainActivity, chosen by the "type" extra.
 */
package com.welreno.zj.android.activity.changepwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.login.LoginActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.CallRequest;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.utils.ToastUtils;
import com.welreno.zj.android.view.RoundCornerButton;
import com.welreno.zj.android.view.TitleBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangPasswordActivity extends BaseActivity {

    @BindView(R.id.change_title)
    TitleBar change_title;
    @BindView(R.id.change_phone)
    TextView change_phone;
    @BindView(R.id.change_code)
    EditText change_code;
    @BindView(R.id.change_get_code)
    TextView change_get_code;
    @BindView(R.id.change_password)
    EditText change_password;
    @BindView(R.id.change_submit)
    RoundCornerButton change_submit;
    /**
     * Both come from the intent; code is passed unchanged to the verification-code request
     * alongside number.
     */
    String code;
    String number;
    //请求类型
    String type;
    //上次获取验证码时间
    int lastGetCodeTime = 0;
    /**
     * True while the countdown is running; getCode returns early while it is set.
     */
    boolean isDisable = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chage_pwd);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        number = intent.getStringExtra("number");
        type = intent.getStringExtra("type");
        lastGetCodeTime = intent.getIntExtra("lastGetCodeTime", 0);
        init();
    }

    void init() {
        // Starts the countdown at once. When launched from ForgetActivity, lastGetCodeTime is the
        // moment of that request, so the label starts at about 60.
        handler.sendEmptyMessage(1);
        change_phone.setText(number);
        // type must be non-null here, because equals is called on it.
        if (type.equals("forget"))
            change_title.setTitle("找回密码");
        if (type.equals("change"))
            change_title.setTitle("修改密码");
        change_phone.setText(number);
    }

    @OnClick({R.id.change_get_code, R.id.change_submit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.change_get_code:
                getCode();
                break;
            case R.id.change_submit:
                forget();
                break;
        }
    }

    private void forget() {
        // The password must be 6 to 16 characters and the code exactly 4; for example, "12345" as
        // a password fails here and the password field gets focus.
        if (change_password.getText().toString().length() < 6) {
            ToastUtils.toastShort(this, "密码至少6位");
            change_password.requestFocus();
            return;
        }
        if (change_password.getText().toString().length() > 16) {
            ToastUtils.toastShort(this, "密码需至多16位");
            change_password.requestFocus();
            return;
        }
        if (change_code.getText().toString().length() != 4) {
            ToastUtils.toastShort(this, "请输入正确的4位校验码");
            change_code.requestFocus();
            return;
        }
        // Only the digestMD5 of the password is sent, together with the typed code and the number
        // from the intent.
        RetrofitUtils.changePWD(new CallRequest.ChangePwdCall(change_code.getText().toString(), number, RetrofitUtils.digestMD5(change_password.getText().toString())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changePWDBaseBean -> {
                    if (changePWDBaseBean.getCode() == 0) {
                        ToastUtils.toastShort(mContext, "密码修改成功");
                        //关闭界面
                        switch (type) {
                            case "forget":
                                finishAllExceptByClass(LoginActivity.class);
                                break;
                            case "change":
                                finishAllExceptByClass(MainActivity.class);
                                break;
                            default:
                                break;
                        }

                    } else {
                        ToastUtils.toastShort(mContext, changePWDBaseBean.getMsg());
                    }
                }, RetrofitUtils::handleError);
    }

    private void getCode() {
        if (isDisable)
            return;
        // The timestamp is reset before the request, so it changes even if the request later
        // fails.
        lastGetCodeTime = (int) (System.currentTimeMillis() / 1000);
        /**
         * 获取验证码
         */
        RetrofitUtils.getChkCode(new CallRequest.ChkCodeCall(code, number, "forget"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkBaseBean -> {
                    if (checkBaseBean.getCode() == 0) {
                        ToastUtils.toastShort(mContext, "验证码已重新发送");
                        //倒计时
                        handler.removeMessages(1);
                        handler.sendEmptyMessage(1);

                    } else {
                        ToastUtils.toastShort(mContext, checkBaseBean.getMsg());
                    }
                }, RetrofitUtils::handleError);
    }

    /**
     * Each tick counts elapsed seconds from lastGetCodeTime. For example, with lastGetCodeTime 100
     * and a current time of 115, the delay is 15, so it shows "重发(45)" in grey and schedules the
     * next tick in 1 s. Once the delay exceeds 60, it turns the label green and clears isDisable
     * only once, then stops rescheduling.
     */
    public Handler handler = new Handler(msg -> {
        if (change_get_code != null) {
            int time = (int) (System.currentTimeMillis() / 1000);
            int delayTime = time - lastGetCodeTime;
            if (delayTime > 60) {
                if (isDisable) {
                    change_get_code.setTextColor(0xff49D281);
                    change_get_code.setText("重新获取");
                    isDisable = false;
                }
            } else {
                change_get_code.setTextColor(0xffADADAD);
                isDisable = true;
                int tme = 60 - delayTime;
                change_get_code.setText(String.format("重发(%d)", tme));

                ChangPasswordActivity.this.handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
        return true;
    });

    @Override
    protected void onDestroy() {
        // Drops pending ticks, so the handler stops rescheduling itself after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
