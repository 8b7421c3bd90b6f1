/*
 * Account settings screen. The phone and WeChat binding labels come from the cached user info in
 * UserHelper; they are set once in initView and again in every onResume, so changes made on other
 * screens show on return. clickBtn routes taps to other settings screens, to the password-reset
 * flow (only with a bound phone), to logout, or to the account-deletion dialog, whose confirmation
 * calls the server and logs out on success. Binding WeChat runs an OAuth step through UMShareAPI,
 * whose result onActivityResult must forward; the returned ids then go to the server and the
 * cached flag is updated.
 */
package com.welreno.zj.android.activity.account_setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.login.VerificationCodeActivity;
import com.welreno.zj.android.activity.notifications.NotificationsSettingActivity;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.homepage.CenterTextView;
import com.welreno.zj.android.permission.BackgroudPermissionSetActivity;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.utils.UserHelper;
import com.welreno.zj.android.utils.LogUtil;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.RoundCornerButton;

import java.util.Map;

import app.dialog2.CommonDialog;

import prefs.NotificationPrefs;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import api.ApiClient;

/**
 * View fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
 */
public class AccountSettingActivity extends BaseActivity {

    @BindView(R.id.person_phone)
    public JumpTextView mPhone;

    @BindView(R.id.person_change_password)
    public JumpTextView mChange;

    @BindView(R.id.ll_change_password)
    public LinearLayout llChangePassword;

    @BindView(R.id.jtv_wechat)
    public JumpTextView mWeChat;

    @BindView(R.id.person_talk_setting)
    public JumpTextView person_talk_setting;

    @BindView(R.id.person_notify_setting)
    public JumpTextView person_notify_setting;

    @BindView(2131362434)
    public CenterTextView ctv_setting;

    @BindView(R.id.tb_eare)
    public ToggleButton tb_eare;

    @BindView(R.id.setting_quit)
    public RoundCornerButton setting_quit;

    @BindView(R.id.setting_forbid)
    public RoundCornerButton setting_forbid;

    @BindView(R.id.person_language_setting)
    public JumpTextView personLanguageSetting;

    @BindView(R.id.tv_permissionSet)
    public JumpTextView tv_permissionSet;

    /**
     * Built on the first showForget and reused for later taps, so its buttons and text are set
     * only once.
     */
    public CommonDialog mForgetDialog;

    @SuppressLint("NonConstantResourceId")
    @OnClick(
            {
                    R.id.person_language_setting, R.id.person_change_password,
                    R.id.person_notify_setting, R.id.personalize_setting,
                    R.id.person_talk_setting, R.id.tv_permissionSet,
                    R.id.setting_quit, R.id.setting_forbid,
            }
    )
    public void clickBtn(View v) {
        // Receives taps from the ids in the @OnClick list. personalize_setting has no bound field
        // here but still reaches its case.
        switch (v.getId()) {
            case R.id.person_change_password:
                // A bindPhone of 0 means no phone is bound, so the reset flow, which needs a phone
                // number and country code, is not started.
                if (UserHelper.getInstance().getUserInfo2().getUserInfo().getBindPhone() == 0) {
                    ToastUtils2.showShortToast(this, "您还未绑定手机");
                } else {
                    VerificationCodeActivity.Companion.startWithoutBind(this,
                            UserHelper.getInstance().getUserInfo2().getUserInfo().getPhone(),
                            UserHelper.getInstance().getUserInfo2().getUserInfo().getCountryCode(),
                            VerificationCodeActivity.Companion.getStatusForgetPwd());

                    // The settings screen closes once the forget-password verification screen has
                    // been started.
                    finish();
                }
                break;
            case R.id.person_talk_setting:
                startActivity(new Intent(mContext, TalkSettingActivity.class));
                break;
            case R.id.personalize_setting:
                startActivity(new Intent(this, PersionalizeSettingActivity.class));
                break;
            case R.id.person_notify_setting:
                startActivity(new Intent(mContext, NotificationsSettingActivity.class));
                break;
            case R.id.setting_quit:
                // Same call as the one made after a successful account deletion.
                UserHelper.getInstance().logout2(this, false);
                break;
            case R.id.setting_forbid:
                showForget();
                break;
            case R.id.person_language_setting:
                startActivity(new Intent(mContext, LanguageSettingActivity.class));
                break;
            case R.id.tv_permissionSet:
                startActivity(new Intent(mContext, BackgroudPermissionSetActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // decodeBool yields false for an absent key, so the banner shows until the flag has been
        // stored as true.
        if (MMKV.defaultMMKV().decodeBool("MMKV_PERMISSION_GUIDE_SHOWN")) {
            ctv_setting.setVisibility(View.GONE);
        } else {
            ctv_setting.setVisibility(View.VISIBLE);
        }

        // The listener from initView is already attached, so this fires it only when the stored
        // value differs from the toggle, and the listener writes the same value back.
        if (NotificationPrefs.isEnabled()) {
            tb_eare.setChecked(true);
        } else {
            tb_eare.setChecked(false);
        }

        // Repeats initView's labels so that a phone or WeChat binding made while this screen was
        // in the background shows up.
        if (UserHelper.getInstance().getUserInfo2().getUserInfo().getBindPhone() == 1) {
            mPhone.setRightText(UserHelper.getInstance().getUserInfo2().getUserInfo().getPhone());
        } else {
            mPhone.setRightText("未绑定手机");
        }
        if (UserHelper.getInstance().getUserInfo2().getUserInfo().getBindWeixin() == 1) {
            mWeChat.setRightText("已绑定");
        } else {
            mWeChat.setRightText("未绑定");
        }
    }

    /**
     * Called once from onCreate, after the views are bound.
     */
    public void initView() {
        if (UserHelper.getInstance().getUserInfo2().getUserInfo().getBindPhone() == 1) {
            mPhone.setRightText(UserHelper.getInstance().getUserInfo2().getUserInfo().getPhone());
        } else {
            mPhone.setRightText("未绑定手机");
        }

        if (UserHelper.getInstance().getUserInfo2().getUserInfo().getBindWeixin() == 1) {
            mWeChat.setRightText("已绑定");
        } else {
            mWeChat.setRightText("未绑定");
            // The click listener is attached only if WeChat was unbound when the screen was
            // created. The check inside repeats the test at tap time, so a tap after a successful
            // bind does nothing.
            mWeChat.setOnClickListener((v) -> {
                if (UserHelper.getInstance().getUserInfo2().getUserInfo().getBindWeixin() != 1) {
                    bindWeChat();
                }
            });
        }

        // The talk setting row is hidden unless entryStatus is 1.
        if (UserHelper.getInstance().getUserInfo2().getUserInfo().getEntryStatus() != 1) {
            person_talk_setting.setVisibility(View.GONE);
        }

        // The toggle writes straight to NotificationPrefs on every change, with no server call.
        tb_eare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    NotificationPrefs.setEnabled(true);
                } else {
                    NotificationPrefs.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs this result to deliver the OAuth callbacks set up in jumpToWechat.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void jumpToWechat() {
        UMShareConfig config = new UMShareConfig();
        // Asks for authorization when user info is fetched, then starts OAuth for WeChat; the
        // results arrive in the listener below.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(mContext).doOauthVerify(mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                LogUtil.V("TAG", "开始授权微信登录---------");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtil.V("TAG", "微信授权成功--------");
                // A null map ends the flow silently. Otherwise the ids go to bind and the local
                // authorization is removed.
                if (map != null) {
                    bind(map);
                    UMShareAPI.get(AccountSettingActivity.this).deleteOauth(AccountSettingActivity.this, SHARE_MEDIA.WEIXIN, this);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Only errors whose text contains that code get the install prompt; every error is
                // logged.
                if (throwable.toString().contains("2008")) {
                    ToastUtils2.showShortToast(AccountSettingActivity.this, "未安装微信,请先安装微信");
                }
                LogUtil.V("TAG", throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtil.V("TAG", "");
            }
        });
    }

    /**
     * 显示注销对话框
     */
    private void showForget() {
        // Confirm leaves the dialog showing and calls userForbidLogin directly; only cancel
        // dismisses it.
        if (mForgetDialog == null) {
            mForgetDialog = new CommonDialog(this)
                    .setTitleText("确定注销账号？")
                    .setMessage("您的账号内如有剩余金额，如未用完，视为放弃将被清零；\n\n您的订单（咨询、倾诉）将由平台完成退款。")
                    .setCancelButton("下次再说", (v) -> {
                        mForgetDialog.dismiss();
                    })
                    .setConfirmButton("确定", (v) -> {
                        userForbidLogin();
                    })
                    .setCancelVisibility(View.VISIBLE)
                    .setDismissable(true);
        }
        mForgetDialog.show();
    }

    /**
     * 注销
     */
    private void userForbidLogin() {
        // Success needs the string code "200", a true data flag and an activity that is not
        // finishing. Any other response shows the server's message, and a thrown error shows a
        // generic failure toast.
        ApiClient.userForbidLogin2().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((resultVo) -> {
                    if ("200".equals(resultVo.code) && !isFinishing() && resultVo.data) {
                        ToastUtils2.showShortToast(this, "账号已注销");
                        UserHelper.getInstance().logout2(this, false);
                    } else {
                        ToastUtils2.showShortToast(this, resultVo.msg);
                    }
                }, (throwable) -> {
                    throwable.printStackTrace();
                    ToastUtils2.showShortToast(this, "注销失败，请稍后重试");
                });
    }

    //通过微信openid，绑定用户
    private void bind(Map<String, String> map) {
        // Either id is null if the OAuth map lacks that key.
        String openId = map.get("openid");
        String unionId = map.get("unionid");

        ApiClient.bindWeChat2(new ApiParams.OpenIdParams(openId, unionId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bean) -> {
                    // Here success is a numeric code of 0, unlike the string "200" checked in
                    // userForbidLogin.
                    if (bean.getCode() == 0) {
                        ToastUtils2.showShortToast(mContext, "绑定成功");
                        // Updating the cached flag makes later onResume calls and the mWeChat
                        // click guard treat the account as bound.
                        UserHelper.getInstance().getUserInfo2().getUserInfo().setBindWeixin(1);
                        mWeChat.setRightText("已绑定");
                    } else {
                        ToastUtils2.showShortToast(mContext, bean.getMsg());
                    }
                }, ApiClient::handleRequestError);
    }

    /**
     * The only entry point to the OAuth flow; it is reached from the mWeChat click listener.
     */
    private void bindWeChat() {
        jumpToWechat();
    }
}
