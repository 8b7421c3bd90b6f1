/*
 * Splash screen shown at startup. It reads launch extras, hands contact numbers to a service,
 * fills shared static phrase lists, then either shows a start-page ad with a short countdown or
 * goes straight to MainActivity. The exits run through jump(), which removes the fallback runnable
 * and cancels the countdown timer before calling jumpToMain(). jumpToMain() does nothing while
 * isWaitForAd is true, so each path that leaves the ad clears that flag first. Tapping the ad
 * routes by link type to list tabs, detail pages or a web page, each started for result so that
 * coming back ends in jump().
 */
package com.welreno.zj.android.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jalvitra.im_base.business.DeliveryListener;
import com.welreno.common.view.glide.GlideApp;
import com.welreno.uikit.custom.AppC;
import com.welreno.zj.android.CGlobalInfo;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.ask_detail.AskDetailActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.activity.post.H5DiscussActivity;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.bean.GlobalInfo;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.h5.ShareDataH5;
import com.welreno.zj.android.service.AddContactService;
import com.welreno.zj.android.utils.LogUtil;
import com.welreno.zj.android.utils.LoginHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdvertActivity extends BaseActivity {
    /**
     * Global info from the launch intent; when absent, initGlob() skips all setup and goes
     * straight toward main.
     */
    private BaseBean<GlobalInfo> info;
    @BindView(R.id.tv_adver_num)
    TextView tvAdNum;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.tv_adver)
    TextView tvSkipAd;
    @BindView(R.id.ll_adv)
    LinearLayout llAdv;

    /**
     * Set only from intent extras; contacts are saved only when both are true.
     */
    private boolean readContact,writeContact;
    /**
     * Gate read by jumpToMain(): while true, navigation to main is suppressed so the ad stays on
     * screen.
     */
    boolean isWaitForAd=false;
    Timer timer;
    /**
     * Countdown value shown in tvAdNum; drops by one on each timer tick.
     */
    int adSeconds = 2;
    /**
     * Together with jumpRunnable, a fallback that calls jump() 6 seconds after init().
     */
    private Handler jumpHandle;
    private Runnable jumpRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_advert);
        ButterKnife.bind(this);
        // Extras must be read before init(), which depends on info and the contact flags.
        getParam();
        init();
    }
    private void getParam(){
        if (getIntent() != null){
            if (getIntent().hasExtra("readContact")){
                readContact = getIntent().getBooleanExtra("readContact",false);
            }
            if (getIntent().hasExtra("writeContact")){
                writeContact = getIntent().getBooleanExtra("writeContact",false);
            }
            if (getIntent().hasExtra("info")){
                // Unchecked cast; the extra is expected to hold a serialized BaseBean<GlobalInfo>.
                info = (BaseBean<GlobalInfo>) getIntent().getSerializableExtra("info");
            }
        }
    }


    private void saveContacts(List<GlobalInfo.GlobalData.TelePhone> telephones) {
        // Nothing is started for a null or empty list. Otherwise all numbers go in one service
        // intent named after the first entry, e.g. entries A and B give tels [A.tel, B.tel] and
        // contact_name A.name.
        if(telephones == null || telephones.size()<=0)
            return;
        ArrayList<String> tels = new ArrayList<>();
        for (GlobalInfo.GlobalData.TelePhone phone:telephones) {
            tels.add(phone.tel);
        }
        Intent intent = new Intent(this, AddContactService.class);
        intent.putStringArrayListExtra("tels",tels);
        intent.putExtra("contact_name",telephones.get(0).name);
        this.startService(intent);
    }

    private void init() {
        // initGlob() runs while jumpHandle is still null, so the handler checks inside it are
        // skipped; the 6-second fallback is posted only after it returns.
        initGlob();
        jumpHandle = new Handler();
        jumpRunnable = () -> jump();
        jumpHandle.postDelayed(jumpRunnable,6000);
    }

    /**
     * 处理传入的全局信息
     */
    private void initGlob() {
        // Without global info there is nothing to set up or show; clearing isWaitForAd lets
        // jumpToMain() go ahead.
        if (info == null){
            isWaitForAd = false;
            jumpToMain();
            return;
        }
        if (writeContact && readContact){//需要获取权限的条件满足
            saveContacts(info.getData().getInfo().telephones);
        }
        // showAd() reads CGlobalInfo.globalInfo rather than info, and may already call jump()
        // before the lines below run.
        showAd(); //广告展示
        LogUtil.D("global info image url : " + info.getData().getInfo().getStartingPage().getImage_url());
        //即刻回复
        DeliveryListener.popList = info.getData().getInfo().getInstantReply();
        //安慰别人
        for (GlobalInfo.GlobalData.ComforWords comforWords : info.getData().getInfo().getComfortWords()){
            // Each entry is converted and appended to the shared static AppC.comfortWords list.
            AppC.ConfortWord confortWord = new AppC.ConfortWord(comforWords.getWord(),comforWords.getType());
            AppC.comfortWords.add(confortWord);
        }
        initNewYearWords();
    }
    /*跳转*/
    final void jump() {
        // Removing the fallback and cancelling the timer keep either of them from calling jump()
        // again later.
        if (jumpHandle != null && jumpRunnable !=null){
            jumpHandle.removeCallbacks(jumpRunnable);
        }
        if (timer != null) {
            timer.cancel();
        }
        // Still blocked while isWaitForAd is true, so callers clear the flag first.
        jumpToMain();
    }

    /*初始化新年相关的数据*/
    private void initNewYearWords() {
        // Each link in the chain is null-checked; newYearSwitch is copied inside the loop, so it
        // changes only when there is at least one keyword.
        if(CGlobalInfo.globalInfo != null && CGlobalInfo.globalInfo.getInfo()!=null && CGlobalInfo.globalInfo.getInfo().newYearKeywords != null)
        for (GlobalInfo.GlobalData.NewYearKeyword keyword : CGlobalInfo.globalInfo.getInfo().newYearKeywords){
            AppC.newYearKeywords.add(new AppC.NewYearKeyword(keyword.comfortWord,keyword.effect,keyword.direction));
            AppC.newYearSwitch = CGlobalInfo.globalInfo.getInfo().newYearSwitch;
        }
    }

    /**
     * 展示广告
     */
    private void showAd() {
        try{
            // No image URL means no ad, so jump on at once. Any exception in this block, such as a
            // null starting page, also ends in jump() through the catch.
            if (CGlobalInfo.globalInfo == null || TextUtils.isEmpty(CGlobalInfo.globalInfo.getInfo().getStartingPage().getImage_url())) {
                isWaitForAd = false;
                LogUtil.D("fetch url failed");
                jump();
                return;
            }
            LogUtil.D("image url: " +CGlobalInfo.globalInfo.getInfo().getStartingPage().getImage_url());
            // While true, any jump() that fires, including the fallback, does not navigate.
            isWaitForAd = true;
            if (jumpHandle != null && jumpRunnable !=null){
                jumpHandle.removeCallbacks(jumpRunnable);
            }
            llAdv.setVisibility(View.VISIBLE);
            // Glide loads asynchronously with a 500 ms cross-fade; the countdown starts right
            // away, not when the image appears.
            GlideApp.with(this)
                    .load(CGlobalInfo.globalInfo.getInfo().getStartingPage().getImage_url())
                    .fitCenter()
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(ivSplash);
            countDownAdTimer();
            // Called after countDownAdTimer() because the ad click handler cancels timer.
            setAdPageEvent();
        }catch(Exception e){
                jump();
        }
    }
    /*设置广告事件*/
    private void setAdPageEvent() {
        ivSplash.setOnClickListener(v -> {
            // Stops the countdown so it cannot send the user to main while the ad target opens;
            // adJump() removes the fallback.
            timer.cancel();
            isWaitForAd = false;
            adJump(CGlobalInfo.globalInfo.getInfo().getStartingPage().getLink_type(),CGlobalInfo.globalInfo.getInfo().getStartingPage());
        });
        tvSkipAd.setOnClickListener(view -> {
            // Skip clears the flag and leaves at once; jump() cancels the timer.
            isWaitForAd = false;
            jump();
        });
    }

    private void countDownAdTimer() {
        // Ticks start at once and then every second on the Timer thread, each moving to the UI
        // thread because it touches views. With adSeconds = 2, the ticks at 0 s and 1 s show 2 and
        // 1; the tick at 2 s finds 0, cancels the timer and jumps, then still shows 0 and leaves
        // adSeconds at -1.
        timer =new Timer();
        timer.schedule(new TimerTask() {
            public void run(){
                runOnUiThread(() -> {
                    if (adSeconds <=0){
                        timer.cancel();
                        isWaitForAd = false;
                        jump();
                    }
                    tvAdNum.setText(adSeconds + "");
                    tvSkipAd.setText("跳过");
                    adSeconds --;
                });
            }
        },0,1000);
    }

    public void jumpToMain(){
        if (isWaitForAd){ //等待广告展示期间不跳转
            return;
        }
        // runOnUiThread runs this at once when already on the UI thread, else posts it there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(MainActivity.newIntent(AdvertActivity.this,true));
                // Finishing keeps the splash out of the back stack; the transition override comes
                // after startActivity and finish so it applies to this change.
                AdvertActivity.this.finish();
                AdvertActivity.this.overridePendingTransition(R.anim.activity_open_enter_anim, R.anim.activity_open_exit_anim);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks and the fallback so neither calls jump() after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (jumpHandle != null && jumpRunnable !=null){
            jumpHandle.removeCallbacks(jumpRunnable);
        }
    }
    /**
     * Request code for each screen opened from the ad; its result leads on to main through
     * onActivityResult.
     */
    private final int AD_REQUEST_CODE = 1000;
    private void adJump(String link_type, GlobalInfo.GlobalData.StartingPage startingPage) {
        if (jumpHandle != null && jumpRunnable !=null){//去掉倒计时跳转的回调
            jumpHandle.removeCallbacks(jumpRunnable);
        }
        // A link type of "1" or an unknown type opens nothing here and goes straight to main.
        switch (link_type) {
            case "1":
                jump();
                break;
            case "2"://跳转设置
                // Link type 2 opens an in-app target named by link_url, with share_url carrying
                // the id for single items; e.g. "postList" opens MainActivity on tab 2 with
                // from_sp set.
                switch (startingPage.getLink_url()){
                    case "activeList":
                        startActivityForResult(paraseIntent(1),AD_REQUEST_CODE);
                        break;
                    case "active":
                        jumpToAskDetails(startingPage.getShare_url());
                        break;
                    case "postList":
                        startActivityForResult(paraseIntent(2),AD_REQUEST_CODE);
                        break;
                    case "post":
                        jumpToH5Discuss(startingPage.getShare_url());
                        break;
                    default:
                        jump();
                        break;
                }
                break;
            case "3": //网页跳转
                // Type 3 opens link_url in the web page screen; share data is attached only when
                // share_url is non-empty.
                H5Params h5Params = new H5Params(startingPage.getLink_url());
                if (!TextUtils.isEmpty(startingPage.getShare_url())){
                    h5Params.setShare(new ShareDataH5(startingPage.getShare_url(),startingPage.getTitle(),startingPage.getImage_url(),startingPage.getDesc()));
                }
                NewH5Activity.startForResult(mContext,h5Params,AD_REQUEST_CODE);
                break;
            default:
                jump();
                break;

        }
    }
    private void jumpToH5Discuss(String id){
        try {
            Intent intent = new Intent(this, H5DiscussActivity.class);
            intent.putExtra("post_id", id);
            // POST_SEARCH is a format string filled with the post id and the login suffix; any
            // exception while building or starting the intent falls back to jump().
            String url = String.format(CGlobalInfo.POST_SEARCH,id,  LoginHelper.getInstance().getSuffixNo());
            intent.putExtra("url", url);
            startActivityForResult(intent, AD_REQUEST_CODE);
        } catch (Exception e){
            jump();
        }

    }
    /**
     * Opens MainActivity on the given tab with from_sp set to true; called with tab 1 or 2.
     */
    private Intent paraseIntent(int tab){
        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("tab",tab);
        intent.putExtra("from_sp",true);
        return intent;
    }
    private void jumpToAskDetails(String id) {
        Intent intent = new Intent(this, AskDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("position", -1);
        startActivityForResult(intent, AD_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.D("resultCode: "+ resultCode+"　requestCode:　"+requestCode);
        // Both AD_REQUEST_CODE and 44 end in jump(), whatever the result code; the ad click
        // handler already cleared isWaitForAd, so jumpToMain() goes ahead.
        if (requestCode == AD_REQUEST_CODE || requestCode == 44){
            jump();
        }
    }
}
