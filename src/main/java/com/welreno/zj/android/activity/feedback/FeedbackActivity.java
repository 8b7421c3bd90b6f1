/*
 * Lets a signed-in user send free-text feedback from the title bar's right-hand action. The tap
 * handler allows only one successful submission every ten minutes, tracked by a static timestamp,
 * and refuses blank text. It then posts the trimmed text with the stored user's phone number on an
 * IO thread and handles the reply on the main thread. On success it shows a thank-you toast,
 * closes the screen and hides the keyboard.
 */
package com.welreno.zj.android.activity.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welreno.zj.android.R;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.utils.EditTextUtils;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.view.TitleBar;

import api.ApiClient;

import app.config2.UserInfoStore;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    public TitleBar tb_title;
    @BindView(R.id.et_feed_back)
    public EditText et_feed_back;//输入内容

    /**
     * Epoch seconds of the last accepted submission. It is static, so the window survives closing
     * and reopening this screen within the same process. Starting at 0 lets the first submission
     * pass.
     */
    private static long lastTime = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Binding has to come before init(), which uses the bound title bar and text field.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        tb_title.setOnRightTextClick((view, isPlaying) ->
                {
                    long time = System.currentTimeMillis() / 1000;
                    // The window is checked in seconds. With lastTime at 1000, a tap at 1500 gives
                    // 500, which is not above 600, so it is refused; a tap at 1601 passes.
                    if (time - lastTime > 10 * 60){
                        if (!TextUtils.isEmpty(et_feed_back.getText().toString().trim())) {
                            ApiClient.getFeedBackResponse2(new ApiParams.PhoneContentParams(et_feed_back.getText().toString().trim(), UserInfoStore.INSTANCE.getUserinfo().getUserInfo().getPhone())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseBean -> {
                                        // Code 300002 shows the server's message and leaves the
                                        // screen open without updating lastTime.
                                        if (baseBean.getCode() == 300002) {
                                            ToastUtils2.showShortToast(mContext, baseBean.getMsg());
                                        } else {
                                            ToastUtils2.showShortToast(mContext, "谢谢您的反馈");
                                            finish();
                                            // Only a successful reply records the time, so
                                            // refused, blank or failed attempts never start the
                                            // window.
                                            lastTime = time;//提交时间
                                            EditTextUtils.hideKeyboard(et_feed_back);
                                        }
                                    },
                                    ApiClient::handleRequestError);
                        }else{
                            ToastUtils2.showShortToast(mContext, "内容不能为空");
                        }
                    }else{
                        ToastUtils2.showShortToast(mContext, "十分钟之内只能提交一次,请稍后再试");
                    }

                }
        );
    }
}
