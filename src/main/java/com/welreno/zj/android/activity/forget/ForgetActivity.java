/*
 * First step of password recovery. The user picks a country, which defaults to "中国" with code
 * "0086", enters a phone number, and can open the protocol page. "Next" checks that the number has
 * 11 characters, asks the server to send a verification code, and then opens ChangPasswordActivity
 * with type "forget". The chosen country comes back through onActivityResult from
 * CountryListActivity, and its code is what gets passed on to both the code request and the next
 * screen.
 */
package com.welreno.zj.android.activity.forget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.changepwd.ChangPasswordActivity;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.CallRequest;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.utils.ToastUtils;
import com.welreno.zj.android.view.DeleteEditTextView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.RoundCornerButton;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetActivity extends BaseActivity {
    @BindView(R.id.jtv_country)
    JumpTextView jtv_country;
    @BindView(R.id.detv_phone)
    DeleteEditTextView detv_phone;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.rcb_next)
    RoundCornerButton rcb_next;
    /**
     * Replaced by the values returned from CountryListActivity.
     */
    private String code = "0086";
    private String name = "中国";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        // Renders, for example, "中国   +0086", with three spaces between name and code.
        jtv_country.setLeftText(String.format("%s   +%s", name, code));
    }

    @OnClick({R.id.tv_protocol, R.id.rcb_next, R.id.jtv_country})
    void click(View view) {
        switch (view.getId()) {
            case R.id.jtv_country:
                // Request code 44 is matched in onActivityResult.
                startActivityForResult(new Intent(mContext, CountryListActivity.class), 44);
                break;
            case R.id.tv_protocol:
                NewH5Activity.start(mContext, new H5Params("https://m.app-portal.example/Protol/RegisterProtol?"));
                break;
            case R.id.rcb_next:
                //如果手机不是11位
                if (detv_phone.getText().toString().length() != 11) {
                    ToastUtils.toastShort(mContext, "请输入11位手机号");
                    return;
                }
                ForgetActivity activity = this;
                /**
                 * 获取验证码
                 */
                RetrofitUtils.getChkCode(new CallRequest.ChkCodeCall(code, detv_phone.getText().toString(),"forget"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(checkBaseBean -> {
                            // The next screen opens once any response arrives; a failed request
                            // goes to handleError instead.
                            Intent intent = new Intent(activity.mContext, ChangPasswordActivity.class);
                            intent.putExtra("number", activity.detv_phone.getText().toString());
                            // Passed in seconds so that ChangPasswordActivity's 60-second
                            // countdown starts from this request.
                            intent.putExtra("lastGetCodeTime", (int) (System.currentTimeMillis() / 1000));
                            intent.putExtra("code",activity.code);
                            intent.putExtra("type","forget");
                            activity.startActivity(intent);


                        },RetrofitUtils::handleError);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair is handled; CountryListActivity always puts the three
        // extras in its result intent.
        if (requestCode == 44 && resultCode == 45) {
            code = data.getStringExtra("code");
            name = data.getStringExtra("name");
            data.getStringExtra("en_name");
            jtv_country.setLeftText(String.format("%s   +%s", name, code));
        }
    }
}
