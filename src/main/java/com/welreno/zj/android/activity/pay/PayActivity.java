/*
 * Shows an order passed in through intent extras and pays it from the user's account balance or
 * through WeChat or Alipay. onCreate reads the extras and requests fresh user info; the returned
 * balance reaches setUI, which sets the amounts and which sections show. The pay button then picks
 * a path from the pay type, the balance and pay_way, a selection shared with the two wallet icons.
 * A balance payment calls onSuccess directly; wallet results arrive as EventBus events, and those
 * marked successful also end in onSuccess, which sets result 45 and closes the screen.
 */
package com.welreno.zj.android.activity.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.welreno.zj.android.R;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.manager.moudle.UserInfoBean;
import com.welreno.zj.android.utils.AlipayHelper;
import com.welreno.zj.android.utils.LogUtil;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.utils.UserManager;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.RoundCornerButton;

import de.greenrobot.event.EventBus;

import app.event4.ErrorCodeEvent;
import app.event4.ErrorEvent;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import api.ApiClient;
import api.ApiRequestObserver;

import app.util3.AppUtils;

public class PayActivity extends BaseActivity {
    /**
     * Type labels compared with pay_type: the recharge label skips setUI and always pays through a
     * wallet, and the course label changes the success feedback.
     */
    public static final String PAY_TYPE_LISTEN = "电话倾诉";
    public static final String PAY_TYPE_SEND_THX = "送感谢";
    public static final String PAY_TYPE_RECHARGE = "充值";
    public static final String COURSE = "课程";
    /**
     * Extra keys written by both start methods and read back in parseIntent.
     */
    public static final String PAY_COUNT = "pay_count";
    public static final String PAY_TYPE = "pay_type";
    public static final String PAY_ID = "pay_id";
    public static final String PAY_SUCC = "pay_succ";
    @BindView(R.id.jtv_pay_money)
    public JumpTextView jtvPayMoney;
    @BindView(R.id.jtv_type)
    public JumpTextView jtvType;
    @BindView(R.id.iv_wechat)
    public ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    public ImageView ivAlipay;
    @BindView(R.id.jtv_can_use_money)
    public JumpTextView jtvCanUseMoney;
    @BindView(R.id.jtv_should_pay)
    public JumpTextView jtvShouldPay;
    @BindView(R.id.ll_can_use_money)
    public LinearLayout llCanUseMoney;
    @BindView(R.id.ll_should_pay)
    public LinearLayout llShouldPay;
    @BindView(R.id.ll_select_pay)
    public LinearLayout llSelectPay;
    @BindView(R.id.rcb_pay)
    public RoundCornerButton rcbPay;
    // pay_way 0:微信;1:支付宝
    private int pay_way = 0;
    /**
     * Copied from the extras by parseIntent; any extra that was not supplied stays null.
     */
    private String pay_type;
    private String pay_count;
    private String pay_id;
    /**
     * Passed to H5Params to open a page after success, but only when it is not empty.
     */
    private String succ;
    /**
     * Created in onCreate and used by both WeChat paths for the support check, app registration
     * and sending the request.
     */
    private IWXAPI iwxapi;
    /**
     * Stay 0 until setUI runs, and setUI never runs for the recharge type or when the user info
     * request does not return code "200".
     */
    private float canUserMoneyNum, needPayNum, differ;

    /**
     * Feedback is picked in order: course type gets an image toast, otherwise a non-empty succ
     * opens a page, otherwise a short text toast. Each branch then sets result 45 and finishes.
     */
    private void onSuccess() {
        if (PayActivity.COURSE.equals(pay_type)) {
            ToastUtils2.showImageToast(mContext, R.drawable.pay_success);
        } else if (!TextUtils.isEmpty(succ)) {
            NewH5Activity.start(mContext, new H5Params(succ));
        } else {
            ToastUtils2.showShortToast(this, "付款成功");

        }
        // Only a caller that used startPayActivityForResult receives this code.
        setResult(45);
        finish();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // pay_count is kept as text; setUI parses it later.
        pay_count = intent.getStringExtra(PAY_COUNT);
        pay_type = intent.getStringExtra(PAY_TYPE);
        pay_id = intent.getStringExtra(PAY_ID);
        succ = intent.getStringExtra(PAY_SUCC);
    }

    /**
     * Starts the screen without expecting a result; money is the amount as text and succ may be
     * null.
     */
    public static void startPayActivity(Context ctx, String money, String pay_type, String pay_id, String succ) {
        Intent intent = new Intent(ctx, PayActivity.class);
        intent.putExtra(PAY_COUNT, money);
        intent.putExtra(PAY_TYPE, pay_type);
        intent.putExtra(PAY_ID, pay_id);
        intent.putExtra(PAY_SUCC, succ);
        ctx.startActivity(intent);
    }

    /**
     * Same extras as startPayActivity, but the caller gets result 45 in onActivityResult when
     * payment succeeds.
     */
    public static void startPayActivityForResult(Activity ctx, String money, String pay_type, String pay_id, String succ, int requestCode) {
        Intent intent = new Intent(ctx, PayActivity.class);
        intent.putExtra(PAY_COUNT, money);
        intent.putExtra(PAY_TYPE, pay_type);
        intent.putExtra(PAY_ID, pay_id);
        intent.putExtra(PAY_SUCC, succ);
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * Reloads the user's info so the balance shown is current. It sends the access token, the push
     * registration id, a fixed type of 2, the uid and the app version name. On code "200" it
     * updates the chat profile, passes the available money to setUI and stores the new info in
     * UserManager. Request errors go to ApiClient.handleRequestError.
     */
    private void updateLoginInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", UserManager.getInstance().getUserInfo2().getAccessToken());
        params.put("channelId", JPushInterface.getRegistrationID(MyApplication.getInstance()));
        params.put("type", 2);
        params.put("uid", UserManager.getInstance().getUserInfo2().getUid());
        params.put("version", AppUtils.getVersionName(MyApplication.getInstance()));
        ApiClient
                .getUserInfo3(params)
                .compose(new ApiRequestObserver<>(this, true, true, ""))
                .subscribe(loginDataGenericData -> {
                    // The code is a string here, unlike the numeric getCode() checks in the
                    // payment methods.
                    if (loginDataGenericData.code.equals("200")) {
                        UserInfoBean data = loginDataGenericData.data.getUserInfo();
                        String realName = data.getRealName();
                        String nickName = data.getNickName();
                        // A real name takes priority over the nick name for the chat display name.
                        if (TextUtils.isEmpty(realName)) {
                            // String.valueOf turns a null nick name into the text "null".
                            TUIConfig.setSelfNickName(String.valueOf(nickName));//设置昵称
                        } else {
                            TUIConfig.setSelfNickName(realName);//设置昵称
                        }
                        // A missing head image becomes an empty string.
                        TUIConfig.setSelfFaceUrl(data.getHead() != null ? data.getHead() : "");//设置头像
                        setUI(loginDataGenericData.data.getUserInfo().getAvailableMoney());
                        UserManager.getInstance().getUserInfo2().setUserInfo(loginDataGenericData.data.getUserInfo());
                    }
                }, ApiClient::handleRequestError);
    }

    /**
     * Works out what the order still needs. Example: balance "30" and pay_count "50" give
     * needPayNum 50.0 and differ 20.0, shown as "20.00"; since 30 < 50, all three sections show.
     * With balance "80", only the balance section shows. With balance "0", only the wallet choice
     * shows.
     */
    private void setUI(String canUserMoney) {
        // Recharge orders skip all of this; onCreate shows their amount directly.
        if (!PAY_TYPE_RECHARGE.equals(pay_type)) {
            // Not inside the try, so a balance that is not a number throws out of this method.
            canUserMoneyNum = Float.parseFloat(canUserMoney);
            try {
                // A null or non-numeric pay_count is caught here, and needPayNum keeps its earlier
                // value, which starts at 0.
                needPayNum = Float.parseFloat(pay_count);
            } catch (Exception e) {
                e.printStackTrace();
            }
            differ = needPayNum - canUserMoneyNum;
            jtvShouldPay.setRightText(String.format("%.2f", differ));
            jtvType.setRightText(pay_type);
            // Concatenating a float gives Java's float text, such as "50.0", not two decimals.
            jtvPayMoney.setRightText("" + needPayNum);
            jtvCanUseMoney.setRightText("" + canUserMoneyNum);
            // This check comes first, so a zero or negative balance always shows the wallet
            // choice, even when the amount is also 0.
            if (canUserMoneyNum <= 0) {
                jtvPayMoney.setRighttextColor(0xffec7100);
                llCanUseMoney.setVisibility(View.GONE);
                llShouldPay.setVisibility(View.GONE);
                llSelectPay.setVisibility(View.VISIBLE);
                rcbPay.setText("支付");
            } else if (canUserMoneyNum >= needPayNum) {
                llCanUseMoney.setVisibility(View.VISIBLE);
                llShouldPay.setVisibility(View.GONE);
                llSelectPay.setVisibility(View.GONE);
                if (PAY_TYPE_RECHARGE.equals(pay_type)) {
                    rcbPay.setText("确认");
                } else {
                    rcbPay.setText("支付");
                }
            } else if (canUserMoneyNum < needPayNum) {
                llCanUseMoney.setVisibility(View.VISIBLE);
                llShouldPay.setVisibility(View.VISIBLE);
                llSelectPay.setVisibility(View.VISIBLE);
                rcbPay.setText("支付");
            }
        }
    }

    /**
     * Nine views are bound, but only the two wallet icons and the pay button change state in this
     * method.
     */
    @OnClick({R.id.iv_wechat, R.id.iv_alipay, R.id.ll_can_use_money, R.id.ll_should_pay, R.id.ll_select_pay, R.id.rcb_pay, R.id.itb_service, R.id.btn_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat:
                // Choosing the method that is already selected returns early, so the images are
                // not set again.
                if (pay_way == 0) return;
                // Swaps the two check images so the chosen method shows R.drawable.ok_h and the
                // other shows R.drawable.ok_n.
                ivWechat.setImageDrawable(getResources().getDrawable(R.drawable.ok_h));
                ivAlipay.setImageDrawable(getResources().getDrawable(R.drawable.ok_n));
                pay_way = 0;
                break;
            case R.id.iv_alipay:
                if (pay_way == 1) return;
                pay_way = 1;
                ivWechat.setImageDrawable(getResources().getDrawable(R.drawable.ok_n));
                ivAlipay.setImageDrawable(getResources().getDrawable(R.drawable.ok_h));
                break;
            case R.id.rcb_pay:
                // A recharge ignores the balance and always goes to a wallet, using payWeChat
                // rather than wechatPay for WeChat.
                if (PAY_TYPE_RECHARGE.equals(pay_type)) {
                    switch (pay_way) {
                        case 0://wechat
                            payWeChat();
                            break;
                        case 1://alipay
                            payAiPay();
                            break;
                    }
                } else {
                    // Uses the amounts from setUI. When the balance covers the amount, the order
                    // is paid from the balance; otherwise it goes through the selected wallet.
                    if (canUserMoneyNum >= needPayNum) {
                        pay();
                    } else if (canUserMoneyNum < needPayNum) {
                        switch (pay_way) {
                            case 0://wechat
                                wechatPay();
                                break;
                            case 1://alipay
                                payAiPay();
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Pays the order from the balance: the request runs on the io scheduler and its result is
     * handled on the main thread. The progress dialog opens on subscribe and closes after either
     * outcome. Code 0 leads to onSuccess; any other code or an error shows a toast.
     */
    private void pay() {
        ApiClient
                .pay3(new ApiParams.PayIdParams(pay_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(null))
                .doAfterTerminate(this::dismissProgressDialog)
                .subscribe(responseInfo -> {
                    if (responseInfo.getCode() == 0) {
                        onSuccess();
                    } else {
                        ToastUtils2.showShortToast(this, responseInfo.getMsg());
                    }
                }, throwable -> {
                    ToastUtils2.showShortToast(this, throwable.getMessage());
                });
    }

    /**
     * Fetches the signed Alipay order string for pay_id and hands it to AlipayHelper.pay2. Nothing
     * here calls onSuccess, so completion can only arrive through the event handlers below.
     */
    private void payAiPay() {
        ApiClient.getAliPayChargeId2(new ApiParams.AliPayParams(pay_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(null))
                .doAfterTerminate(this::dismissProgressDialog)
                .subscribe(bean -> {
                    AlipayHelper alipayHelper = new AlipayHelper(PayActivity.this, bean.getData().aliSign);
                    alipayHelper.pay2();
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
        // Runs right after subscribing, before the request finishes, because the request is
        // asynchronous.
        LogUtil.V("ali pay");
    }

    /**
     * WeChat path for recharge orders. Once the charge data arrives, it checks that WeChat is
     * installed and supports payment before looking at the response code. On code 0 it registers
     * the app id returned by the server and sends a PayReq built from the returned option.
     */
    private void payWeChat() {
        ApiClient.getWeChatChargeId2(new ApiParams.RechargeParams(pay_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(null))
                .doAfterTerminate(this::dismissProgressDialog)
                .subscribe(bean -> {
                    // A missing or too old WeChat gives a support level below
                    // PAY_SUPPORTED_SDK_INT; the method then shows a toast and stops.
                    boolean isPaySupported = iwxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                    if (!isPaySupported) {
                        ToastUtils2.showShortToast(this, "目前您的微信版本过低或未安装微信，需要安装微信才能使用");
                        return;

                    }
                    if (bean.getCode() == 0) {
                        PayReq payReq = new PayReq();
                        // The app is registered with the server's app id before sendReq, so the
                        // request goes out under that id.
                        iwxapi.registerApp(bean.getData().getOption().getAppid());
                        payReq.appId = bean.getData().getOption().getAppid();
                        payReq.partnerId = bean.getData().getOption().getPartnerid();
                        payReq.prepayId = bean.getData().getOption().getPrepayid();
                        // WeChat's app payment API expects this fixed package value.
                        payReq.packageValue = "Sign=WXPay";
                        payReq.nonceStr = bean.getData().getOption().getNoncestr();
                        payReq.timeStamp = bean.getData().getOption().getTimestamp();
                        payReq.sign = bean.getData().getOption().getSign();
                        iwxapi.sendReq(payReq);
                    } else {
                        ToastUtils2.showShortToast(mContext, bean.getMsg());
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
        LogUtil.V("wechat pay");
    }

    /**
     * WeChat path for paying the rest of a non-recharge order. It follows the same steps as
     * payWeChat but calls a different endpoint and reads the option's public fields instead of
     * getters.
     */
    private void wechatPay() {
        ApiClient
                .wxPay2(new ApiParams.WxPayParams(pay_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(null))
                .doAfterTerminate(this::dismissProgressDialog)
                .subscribe(bean -> {
                    boolean isPaySupported = iwxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                    if (!isPaySupported) {
                        ToastUtils2.showShortToast(this, "目前您的微信版本过低或未安装微信，需要安装微信才能使用");
                        return;

                    }
                    if (bean.getCode() == 0) {
                        PayReq payReq = new PayReq();
                        iwxapi.registerApp(bean.getData().option.appId);
                        payReq.appId = bean.getData().option.appId;
                        payReq.partnerId = bean.getData().option.partnerId;
                        payReq.prepayId = bean.getData().option.prepayId;
                        payReq.packageValue = "Sign=WXPay";
                        payReq.nonceStr = bean.getData().option.nonceStr;
                        payReq.timeStamp = bean.getData().option.timeStamp;
                        payReq.sign = bean.getData().option.sign;
                        iwxapi.sendReq(payReq);
                    } else {
                        ToastUtils2.showShortToast(mContext, bean.getMsg());
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * The order matters: views are bound before setRightText, and the extras are read before
     * updateLoginInfo, whose response calls setUI with pay_type and pay_count.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        parseIntent();
        updateLoginInfo();
        jtvType.setRightText(pay_type);
        if (PAY_TYPE_RECHARGE.equals(pay_type)) {
            // setUI skips recharge orders, so their amount is shown here as given; a missing extra
            // shows as "null".
            jtvPayMoney.setRightText("" + pay_count);
        }
        // Registering lets the two event handlers receive wallet results; onDestroy unregisters so
        // events stop reaching a closed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers onEvent on the posting thread, so onSuccess's UI calls depend on the event
     * being posted from the main thread. Only errCode 0 counts as success.
     */
    public void onEvent(ErrorCodeEvent event) {
        if (event.errCode == 0) {
            onSuccess();
        } else {
            ToastUtils2.showImageToast(this, R.drawable.dialog_pay_not_success);
        }
    }

    /**
     * Delivered on the main thread; only errCode 9000 counts as success, and any other code shows
     * the failure image.
     */
    public void onEventMainThread(ErrorEvent event) {
        if (event.errCode == 9000) {
            onSuccess();
        } else {
            ToastUtils2.showImageToast(this, R.drawable.dialog_pay_not_success);
        }
    }
}
