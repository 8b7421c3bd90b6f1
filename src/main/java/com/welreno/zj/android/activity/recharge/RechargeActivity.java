/*
 * Lets the user pick a top-up amount from a six-button grid or type one, checks it, asks the
 * server for a recharge id, and hands the amount and id to PayActivity. charge_money is the shared
 * state: grid taps set it, revealing or tapping the input field resets it to 0, and judge either
 * keeps a grid value or replaces it with the typed number. onCreate must bind views before initGV
 * and setListener, since both use the bound fields. The Next button runs judge and then
 * getChargeId.
 */
package com.welreno.zj.android.activity.recharge;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.pay.PayActivity;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.view.RecharGridView;
import com.welreno.zj.android.view.RoundCornerButton;

import app.model.RechargeRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import api.ApiClient;

/**
 * 余额充值界面
 */
public class RechargeActivity extends BaseActivity{
    @BindView(R.id.recharge_rgv)
    public RecharGridView rechargeRgv;
    @BindView(R.id.recharge_design)
    public TextView rechargeDesign;
    @BindView(R.id.recharge_tv)
    public TextView rechargeTv;
    @BindView(R.id.recharge_et)
    public EditText rechargeEt;
    @BindView(R.id.rcb_next)
    public RoundCornerButton rcbNext;
    /**
     * Filled by initGV; a grid position indexes straight into this list.
     */
    private List<Integer> prices = new ArrayList<>();
    /**
     * The grid's buttons, kept so every button can be repainted when the selection changes.
     */
    public List<RoundCornerButton> mChild;
    /**
     * Amount to charge. 0 means no grid amount is selected, which makes judge require typed input.
     */
    public int charge_money;

    /**
     * Runs the request on the io scheduler and handles the reply on the main thread, where
     * PayActivity is started and toasts are shown. The amount is passed as its decimal string, so
     * 150 becomes "150". Any error only shows a retry toast.
     */
    private void getChargeId() {
        ApiClient.getChargeId2(new ApiParams.MoneyParams(charge_money))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean<RechargeRecord>>() {
                    @Override
                    public void call(BaseBean<RechargeRecord> chargeMoneyRecordBaseBean) {
                        RechargeRecord data = chargeMoneyRecordBaseBean.getData();
                        String rechargeId = data.getRechargeId();
                        PayActivity.startPayActivity(mContext, String.valueOf(charge_money), "充值", rechargeId, null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils2.showToast(RechargeActivity.this, "请求失败，请重试");
                    }
                });
    }

    private void initGV() {
        // Amounts are 50 + i*50, giving 50, 100, 150, 200, 250 and 300. The first, 50, starts as
        // the chosen amount.
        for (int i = 0; i < 6; i++) {
            prices.add(50 + i * 50);
        }
        rechargeRgv.setTexts(prices);
        charge_money = prices.get(0);
        mChild = rechargeRgv.getChildList();
        rechargeRgv.setItemClickListener(new RecharGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing typed text matters because judge uses the grid amount only while the
                // field is empty.
                if (rechargeEt.getVisibility() == View.VISIBLE) {
                    rechargeEt.setText("");
                    rechargeEt.setCursorVisible(false);
                }
                // Resets every button to the unselected colours, then highlights only the tapped
                // one.
                for (int i = 0; i < mChild.size(); i++) {
                    mChild.get(i).setBg(0xffeeeeee);
                    mChild.get(i).setTextColor(0xff000000);
                }
                charge_money = prices.get(position);
                mChild.get(position).setBg(0xff3fca69);
                mChild.get(position).setTextColor(0xffffffff);
            }
        });

    }

    /**
     * Returns true with charge_money holding the amount to pay. A grid amount with an empty field
     * passes at once. Otherwise the typed text is used: typing 250 sets charge_money to 250, while
     * an empty field or text such as "05" shows a toast, clears the field and returns false.
     */
    private boolean judge() {
        if (charge_money != 0 && TextUtils.isEmpty(rechargeEt.getText())) {
            return true;
        }
        String realMon = rechargeEt.getText().toString();
        if (TextUtils.isEmpty(realMon)) {
            ToastUtils2.showToast(this, "请输入金额");
            rechargeEt.setText("");
            return false;
        }
        if (realMon.charAt(0) == '0') {
            ToastUtils2.showToast(this, "金额不能以0开头");
            rechargeEt.setText("");
            return false;
        }
        charge_money = Integer.valueOf(realMon);
        return true;
    }

    public static void startRecharge(Context context){
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }
    /**
     * Bound through the generated view binding, which wraps it in a debouncing listener. No
     * request is sent unless judge passes.
     */
    @OnClick({R.id.rcb_next})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rcb_next:
                if (judge()) {
                    getChargeId();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initGV();
        setListener();
    }

    private void setListener() {
        rechargeTv.setOnClickListener(view -> {
            // Disabled so the reveal animation runs only once; nothing here enables it again.
            rechargeTv.setClickable(false);
            Animation animation = AnimationUtils.loadAnimation(RechargeActivity.this, R.anim.recharge_text);
            rechargeTv.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Clearing the selection and zeroing charge_money here means judge now demands
                    // a typed amount.
                    for (int i = 0; i < mChild.size(); i++) {
                        mChild.get(i).setBg(0xffeeeeee);
                        mChild.get(i).setTextColor(0xff000000);
                    }
                    charge_money = 0;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rechargeEt.setVisibility(View.VISIBLE);
                    rechargeEt.requestFocus();
                    // Tapping the field again drops any grid choice made after the reveal.
                    rechargeEt.setOnClickListener(v -> {
                        rechargeEt.setCursorVisible(true);
                        for (int i = 0; i < mChild.size(); i++) {
                            mChild.get(i).setBg(0xffeeeeee);
                            mChild.get(i).setTextColor(0xff000000);
                        }
                        charge_money = 0;
                    });
                    // Screen coordinates of the field's top-left corner, captured now and used
                    // later by the delayed tap.
                    int[] location = new int[2];
                    rechargeEt.getLocationOnScreen(location);
                    // after a delay, simulate a tap on the input field
                    Observable.timer(500, TimeUnit.MILLISECONDS, Schedulers.io())
                            .subscribe(aLong->{
                                Instrumentation inst = new Instrumentation();
                                // A down followed by an up at the same point forms one tap on the
                                // field.
                                inst.sendPointerSync(
                                        MotionEvent.obtain(
                                                SystemClock.uptimeMillis(),
                                                SystemClock.uptimeMillis(),
                                                MotionEvent.ACTION_DOWN,
                                                location[0], location[1], 0
                                        )
                                );
                                inst.sendPointerSync(
                                        MotionEvent.obtain(
                                                SystemClock.uptimeMillis(),
                                                SystemClock.uptimeMillis(),
                                                MotionEvent.ACTION_UP,
                                                location[0], location[1], 0
                                        )
                                );
                            }, throwable -> {
                            });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });
    }
}
