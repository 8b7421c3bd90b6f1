/*
 * Runs the main tabbed screen after login and starts the app's messaging and call services. On
 * create it asks the server for fresh user info. Whichever way that request ends, it calls
 * initViewPager, which builds the tab bar and fragments from MainPresent a single time and
 * switches to the tab at getCollegeCount. The Tencent IM login uses a signature fetched from the
 * server. A NIM online-status observer logs the user out on terminal states, and the
 * ensureTimLoggedInIfNeeded check is polled every 15 seconds while the app is in the foreground.
 * EventBus events and incoming intents pick tabs, badges and H5 pages, and the code reads and
 * writes static state in WebConfig, ImMessageHelper and UserRoleState.
 */
package com.welreno.zj.android.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.apm.insight.log.VLog;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.XXPermissions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.taobao.sophix.SophixManager;
import com.tencent.cloud.tuikit.roomkit.common.utils.UserModel;
import com.tencent.cloud.tuikit.roomkit.common.utils.UserModelManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.welreno.nimbase.api.model.main.LoginSyncDataStatusObserver;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.login.LoginSuccessUtils;
import com.welreno.zj.android.activity.msgdetail.MsgDeatilActiviry;
import com.welreno.zj.android.activity.post.H5DiscussActivity;
import com.welreno.zj.android.activity.post.Post_Flag;
import com.welreno.zj.android.advertisepop.AdvertisePageChangeListener;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.application.SophixStubApplication;
import com.welreno.zj.android.av_manager.av.YDLavManager;
import com.welreno.zj.android.av_manager.av.NetQualityViewUpdater;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.bean.GlobalInfo;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.h5.NewH5Fragment;
import com.welreno.zj.android.homepage.MainPresent;
import com.welreno.zj.android.homepage.tab.TabController;
import com.welreno.zj.android.homepage.tab.TabEntity;
import com.welreno.zj.android.im_ydl.CallSessionHelper;
import com.welreno.zj.android.im_ydl.ImNotificationHandler;
import com.welreno.zj.android.im_ydl.MsgReceiver;
import com.welreno.zj.android.im_ydl.NimSdkConfig;
import com.welreno.zj.android.manager.moudle.UserInfoBean;
import com.welreno.zj.android.permission.PermissionsUtils;
import com.welreno.zj.android.permission.PopupPermissionUtils;
import com.welreno.zj.android.utils.BadgeUtils;
import com.welreno.zj.android.utils.BatteryHelper;
import com.welreno.zj.android.utils.Logger;
import com.welreno.zj.android.utils.SpUtils;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.utils.UserHelper;
import com.welreno.zj.android.utils.UserRoleState;
import com.welreno.zj.android.view.CustomViewPager;
import com.welreno.zj.android.view.floatview.ConsultOrderTimeFloatViewHelper;
import com.welreno.zj.android.view.floatview.ToDoFloatViewHelper;

import de.greenrobot.event.EventBus;

import app.model.PostDetail;
import app.model.UserSession;

import app.event4.ToggleEvent;
import app.event4.ProgressEvent;
import app.event4.ToggleState;
import app.event4.MultiValueEvent;
import app.event4.NameEvent;
import event.MessageDetailEvent;
import app.event4.SwitchEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.dialog2.CommonDialog;

import app.common2.WebConfig;

import analytics.EventTracker;

import app.config2.ClickEventTracker;
import app.config2.PushManager;
import app.config2.UrlConfig;

import app.config.bean.ServiceSettingBean;

import consult.ConfideState;

import app.prefs.AppPrefs;

import app.notify.NotificationSettings;

import app.im.ImMessageHelper;

import app.course2.CourseProgressCache;

import app.chat3.ChatModuleRegistry;

import app.listen.ActivityBinder;

import app.log.AliyunLogReporter;

import tools.PackageUtils;
import app.util3.SoundPlayer;

import api.ApiClient;
import api.ApiRequestObserver;

import push.PushExtrasBean;

import network.ApiResponse;

import nim.ChatManager;

import progress.DialogMaker;

import signaling.CallSignalingListener;

import kotlin.Unit;

import video.UserSig;

import com.obtenia.ydl_router.manager.RouterFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the app status listener so that onForeground and onBackground can start and stop the
 * login poll. onCreate registers this activity as the listener and onDestroy unregisters it.
 */
public class MainActivity extends BaseActivity implements Utils.OnAppStatusChangedListener {

    private static final String TAG = "MainActivity";
    /**
     * Static, so it is shared by every instance in the process. compareAndSet in updateUserInfo
     * lets CourseProgressCache.uploadCached run at most once per process, even though
     * updateUserInfo runs again on each onResume and the activity may be recreated.
     */
    private static final AtomicBoolean courseProgressReported = new AtomicBoolean(false);

    @BindView(R.id.commontablayout)
    public TabController<TabEntity> commontablayout;
    @BindView(R.id.main_vp)
    public CustomViewPager mViewPager;
    /**
     * ImReceiver reads the string extra under this key and maps it to a tab index through
     * getCountForTab.
     */
    public static String INTENT_KEY_TAB_KEY = "tabKey";
    /**
     * newIntent stores its boolean argument under this key.
     */
    public static final String KEY_FROM_SP = "from_sp";

    private MainPresent mMainPresent;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press after launch always shows the toast.
     */
    private long mExitTime;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays false until initViewPager has run once. It keeps the pager from being built twice,
     * lets onResume refresh user info only after the first build, and keeps the restart dialog in
     * updateUserInfo from showing before the tabs exist.
     */
    private boolean viewCreated = false;
    /**
     * Either null or the live 15-second interval. startTimLoginPolling checks it so that onCreate
     * and onForeground together cannot start two intervals.
     */
    private Subscription mTimLoginPollSubscription;
    /**
     * Assigned only when setIMOverDeviceMonitor runs, which requires entryStatus 1. It is kept so
     * that onDestroy can unregister the same observer instance.
     */
    private Observer<StatusCode> mOnlineStatusObserver;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Issues the user info request before setContentView. The response handlers call
        // initViewPager and getExpertFileUnRed, and both of those use the views that ButterKnife
        // binds below.
        AliyunLogReporter.Companion.getInstance().addConsultantLog("Other", "MainActivity onCreate()," + "pushId:" + JPushInterface.getRegistrationID(this));
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(this);
        // Registering the listener does not by itself start the poll. If the app is already in the
        // foreground the poll starts here; otherwise onForeground starts it later.
        if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            startTimLoginPolling();
        }
        ToDoFloatViewHelper.INSTANCE.requestTodo();
        UserSession user = UserHelper.getInstance().getUserInfo2();
        updateUserInfo(user);
        String uid = user.getUid();
        // An empty uid or the string "0" means there is no logged-in user, so the IM nickname and
        // avatar setup, the call manager login and the signature fetch are all skipped.
        if (!TextUtils.isEmpty(uid) && !TextUtils.equals("0", uid)) {
            UserInfoBean userInfo = user.getUserInfo();
            String realName = userInfo.getRealName();
            String nickName = userInfo.getNickName();
            // Uses the real name when it is present and falls back to the nickname when it is
            // empty. String.valueOf keeps setSelfNickName from being handed a null reference.
            if (TextUtils.isEmpty(realName)) {
                TUIConfig.setSelfNickName(String.valueOf(nickName));
            } else {
                TUIConfig.setSelfNickName(realName);
            }
            TUIConfig.setSelfFaceUrl(userInfo.getHead()!=null?userInfo.getHead():"");
            YDLavManager.Companion.getInstance().login(UserHelper.getInstance().getUserInfo2().getUid());
            getSecret(user);
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Sets the same flag again in onNewIntent, so WebConfig.IS_ALLOW_NEW_GOOD is "1" whenever
        // this activity is created or reused.
        switchPermitNewGood();
        mMainPresent = new MainPresent();
        init();
        // Chooses the starting tab from the intent. observerSyncDataComplete then covers the
        // screen with a progress dialog until data sync finishes, and isWillingnessList may open
        // an H5 page on top.
        ImReceiver(getIntent());
        observerSyncDataComplete();
        isWillingnessList(getIntent());
        // The deep link is routed after a two-second timer. No observeOn is applied, so the router
        // call runs on the scheduler Observable.timer uses by default in RxJava 1, not on the main
        // thread.
        if (getIntent() != null && getIntent().getData() != null) {
            // 外部链接打开App router
            Observable.timer(2, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    RouterFacade.Companion.router(getIntent().getData().toString());
                }
            });
        }
        ConsultOrderTimeFloatViewHelper.INSTANCE.requestRemindInfo(this);
    }


    /**
     * Shows the badge text "1" on the tab at the index returned by getMineCount.
     */
    public void setUpdate() {
        commontablayout.showMsg(mMainPresent.getMineCount(), "1");
    }

    /**
     * Fetches a signature from the server and copies the app id, uid, signature, avatar and name
     * into the shared UserModel, then logs in to Tencent IM with it. The success callback first
     * adds the signaling listener and then sets the user's own profile. TUIConfig is updated only
     * if setSelfInfo succeeds. A non-200 code or a request error is only logged, and nothing is
     * retried.
     */
    private void getSecret(UserSession user) {
        UserModelManager instance = UserModelManager.getInstance();
        UserModel userModel = instance.getUserModel();
        ApiClient.getTrtcUserSign()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(trtcInfoResp -> {
                    if (trtcInfoResp.code.equals("200")) {
                        UserSig tencentInfo = trtcInfoResp.data;
                        userModel.appId = tencentInfo.getSdkAppId();
                        userModel.userId = user.getUid();
                        userModel.userSig = tencentInfo.getUserSig();
                        userModel.userAvatar = tencentInfo.getAvatarUrl();
                        userModel.userName = tencentInfo.getUserName();
                        instance.setUserModel(userModel);
                        LoginSuccessUtils.INSTANCE.loginTencentIm(getApplicationContext(), userModel, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                V2TIMManager.getSignalingManager().addSignalingListener(CallSignalingListener.INSTANCE);
                                V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
                                userFullInfo.setNickname(tencentInfo.getUserName());
                                userFullInfo.setFaceUrl(tencentInfo.getAvatarUrl());
                                V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        TUIConfig.setSelfNickName(tencentInfo.getUserName());
                                        TUIConfig.setSelfFaceUrl(tencentInfo.getAvatarUrl());
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        AliyunLogReporter.Companion.getInstance().addConsultantLog("Tencent", "setSelfInfo onError" + code + desc);
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        }, new Function2<Integer, String, Unit>() {
                            @Override
                            public Unit invoke(Integer integer, String s) {
                                return null;
                            }
                        });
                    } else {
                        AliyunLogReporter.Companion.getInstance().addConsultantLog("API", "mdt获取秘钥失败，接口：video/secret 非200 code : " + trtcInfoResp.code);
                    }
                }, e1 -> {
                    AliyunLogReporter.Companion.getInstance().addConsultantLog("API", "mdt获取秘钥失败，接口：video/secret error: " + e1.getMessage() + "");
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the three post result codes (edit, post, delete) go to the presenter. This happens
        // before super, whatever the request code was.
        if (resultCode == Post_Flag.DEIT_POST || resultCode == Post_Flag.POST_POST || resultCode == Post_Flag.DELETE_POST) {
            mMainPresent.dispatchCommunityResult(resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens an H5 page when the intent extras carry a non-empty redirect_url. A null intent,
     * missing extras or an empty value does nothing.
     */
    private void isWillingnessList(Intent intent) {
        if (intent == null || intent.getExtras() == null || TextUtils.isEmpty(intent.getExtras().getString("redirect_url"))) {
            return;
        }

        NewH5Activity.start(this, new H5Params(intent.getExtras().getString("redirect_url")));
    }

    /**
     * Reads value1 and value2 of the app_use_status_strategy config as integers into AppPrefs.
     * When a value is null the defaults are 2 and 60. Results with a non-200 code and request
     * errors leave the stored values as they were.
     */
    private void getUseStatusConfig() {// 获取tip提示显示的条件，容量，倒计时
        ApiClient.getSystemConfigUseStatus2("app_use_status_strategy")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code.equals("200")) {
                        AppPrefs.setPendingCount(bean.data.getValue1() != null ? Integer.parseInt(bean.data.getValue1()) : 2);
                        AppPrefs.setCountdownSeconds(bean.data.getValue2() != null ? Integer.parseInt(bean.data.getValue2()) : 60);
                    }
                }, e1 -> {
                });

        //获取弱网提示开关和弱网提示的时间
        NetQualityViewUpdater.Companion.preloadSounds(this);
        // Stores value1 of network_quality_config under the same key in default MMKV, or 0 when
        // value1 is null.
        ApiClient.getSystemConfigUseStatus2("network_quality_config")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code.equals("200")) {
                        MMKV.defaultMMKV().putInt("network_quality_config", bean.data.getValue1() != null ? Integer.parseInt(bean.data.getValue1()) : 0);
                    }
                }, e1 -> {
                });
    }


    /**
     * 检查专家是否标记过good field
     */
    private void getExpertFileUnRed() {
        // Uses the doctor id of the cached session. A count above 0 shows the red dot, and the
        // same boolean is saved under good_expert_field. For example, data 3 shows the dot and
        // stores true, while data 0 hides it and stores false.
        ApiClient.getExpertFileUnRed2(UserHelper.getInstance().getUserInfo2().getUserInfo().getDoctorId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean->{
            if(bean.code.equals("200")){
                commontablayout.showRedDot(bean.data>0);
                MMKV.defaultMMKV().encode("good_expert_field",bean.data>0);
            }
        },e1 -> {

        });
    }

    // 请求聊天在线状态
    private void requestChatStatus() {
        // Sends the request only while the temporary flag has_show_dialog is false. A code of 0
        // with is_chat_online equal to 2 posts ToggleEvent(true); any other answer posts nothing.
        if (!SpUtils.getTempBoolean("has_show_dialog")) {
            ApiClient.getIMChatStatus2(new ApiParams.UidParams(UserHelper.getInstance().getUserInfo2().getUid()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (bean.getCode() == 0) {
                            if (bean.getData().getIs_chat_online() == 2) {
                                EventBus.getDefault().post(new ToggleEvent(true));
                            }
                        }
                    }, e1 -> {

                    });
        }
    }

    private void init() {
        // Runs once from onCreate. It is the only place where this activity registers with
        // EventBus, and onDestroy holds the matching unregister.
        NotificationSettings.Companion.init();
        MsgReceiver.queryRecentContacts2();
        MsgReceiver.registerChatCallback();
        ImNotificationHandler.Companion.getInstance().observeMessages(true);
        EventBus.getDefault().register(this);
        setChannel();
        getUseStatusConfig();
        // The NIM online-status observer is installed only for users whose entryStatus is 1.
        if (UserHelper.getInstance().getUserInfo2().getUserInfo().getEntryStatus() == 1) {
            setIMOverDeviceMonitor();
        }
        // WebConfig.isFromView is a one-shot static flag. When it is set, the post detail is
        // fetched behind a progress dialog and then the discussion page opens. The flag is cleared
        // right after the request is issued, so a later init does not open the page again.
        if (WebConfig.isFromView) {
            ApiClient.detailPost2(new ApiParams.DetailPostParams(WebConfig.post_id, 2))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> showProgressDialog(null))
                    .doAfterTerminate(this::dismissProgressDialog).subscribe(this::gotoDiscuss, ApiClient::handleRequestError);
            WebConfig.isFromView = false;
        }
    }

    /**
     * The response body is not read here. The URL is built from WebConfig.post_id and the signed
     * default parameters, so post_id must still hold the same id that was requested.
     */
    private void gotoDiscuss(BaseBean<PostDetail> resp) {
        Intent intent = new Intent(mContext, H5DiscussActivity.class);
        intent.putExtra("url", String.format(WebConfig.POST_SEARCH, WebConfig.post_id, UserHelper.getInstance().signDefaultParams()));
        intent.putExtra("post_id", WebConfig.post_id);
        startActivity(intent);
    }

    private void initBottomNav(final ArrayList<TabEntity> tabs) {
        commontablayout.setTabSelectListener(new TabController.TabSelectListener() {
            @Override
            public boolean onInterceptTabSelect(int position) {// 点击tab监听，做埋点
                if (0 <= position && position < tabs.size()) {
                    TabEntity tab = tabs.get(position);
                    if (tab != null && !TextUtils.isEmpty(tab.getLabel())) {
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("part", "ydl_expert_my_page");
                        param.put("position", "foot_column");
                        param.put("element", "tab");
                        param.put("content", tab.getLabel());
                        EventTracker.trackEvent("page_tp_click", param);
                    }
                }
                // A user whose cached type is two may open any tab. Anyone else may open only the
                // college, mine and community positions. For example, a user not cached as type
                // two who taps the message tab gets gotoCertificate and the method returns true;
                // tapping the mine tab returns false.
                boolean providePermission = UserRoleState.UserRoleChecker.isCachedUserTypeTwo() || position == mMainPresent.getCollegeCount() || position == mMainPresent.getMineCount() || position == mMainPresent.getCommunityCount();

                if (providePermission) {
                    return false;
                } else {
                    gotoCertificate();
                }
                return true;
            }

            @Override
            public void onTabSelect(int position) {
                // Moves the pager to the tapped tab. The pager's own page listener then calls
                // selectTab, and this callback also calls reselectTab on the presenter.
                mViewPager.setCurrentItem(position);
                mMainPresent.reselectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                mMainPresent.deselectTab(position);
            }
        });
        commontablayout.onPageScrolled(-5592149, -14408668);
        // Hands over the tab list together with getCollegeCount, which is also the position that
        // initViewPagerData and goToDefaultTab open.
        commontablayout.setEntities(tabs, mMainPresent.getCollegeCount());
    }

    /**
     * Passes an empty listener. showTipDialog calls the listener only from the cancel button, and
     * that button exists only when entryStatus is 0.
     */
    private void gotoCertificate() {
        gotoCertificate(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Refreshes the user session from the server before deciding which dialog to show. If the user
     * has just become type two while the cached type is not two, it offers an app restart. A sole
     * consultant doctor gets the student notice. Everyone else gets the entry tip for the fresh
     * entryStatus. A null activity is only logged.
     */
    public static void gotoCertificate(final Activity activity, View.OnClickListener listener) {
        if (activity == null) {
            AliyunLogReporter.Companion.getInstance().addConsultantLog("gotoCertificate", "activity is null");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("accessToken", UserHelper.getInstance().getUserInfo2().getAccessToken());
        map.put("channelId", JPushInterface.getRegistrationID(MyApplication.getInstance()));
        map.put("type", 2);
        map.put("uid", UserHelper.getInstance().getUserInfo2().getUid());
        map.put("version", PackageUtils.getVersionName(MyApplication.getInstance()));
        // Read before the request so that the error path can still show a tip dialog when the
        // network call fails.
        final int entryStatus = UserHelper.getInstance().getUserInfo2().getUserInfo().getEntryStatus();
        ApiClient.getUserInfo3(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<UserSession>>() {
                    @Override
                    public void call(ApiResponse<UserSession> userSessionApiResponse) {
                        if (userSessionApiResponse.code.equals("200")) {
                            UserInfoBean userInfo = userSessionApiResponse.data.getUserInfo();
                            String realName = userInfo.getRealName();
                            String nickName = userInfo.getNickName();
                            if (TextUtils.isEmpty(realName)) {
                                TUIConfig.setSelfNickName(String.valueOf(nickName));
                            } else {
                                TUIConfig.setSelfNickName(realName);
                            }
                            TUIConfig.setSelfFaceUrl(userInfo.getHead()!=null?userInfo.getHead():"");
                            // Shadows the value captured before the request, so the success path
                            // uses the server's fresh status.
                            int entryStatus = userInfo.getEntryStatus();
                            // The session is saved before the EventBus post and before the role
                            // checks below run.
                            UserHelper.getInstance().saveUserInfo(userSessionApiResponse.data);
                            if (userSessionApiResponse.data != null) {
                                EventBus.getDefault().post(userSessionApiResponse.data);
                                if (UserRoleState.UserRoleChecker.isUserTypeTwo() && !UserRoleState.UserRoleChecker.isCachedUserTypeTwo()) {//入驻通过，首次跳转
                                    showVerifySuccessDialog(activity);
                                } else if (UserRoleState.UserRoleChecker.isSoleConsultantDoctor()) {
                                    showStudentTipDialog(activity);
                                } else {
                                    showTipDialog(activity, entryStatus, listener);
                                }
                            }
                        } else {
                            // A 401 code logs the user out through logout2 with false. Any other
                            // failure code shows its message only when the message is non-empty.
                            if (userSessionApiResponse.code.equals("401")) {
                                //显示授权异常,重新登录
                                UserHelper.getInstance().logout2(activity, false);
                            } else if (!TextUtils.isEmpty(userSessionApiResponse.msg)) {
                                ToastUtils.showShort(userSessionApiResponse.msg);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showTipDialog(activity, entryStatus, listener);
                    }
                });
    }


    /**
     * The dialog cannot be dismissed from outside and has no cancel button; its only action is the
     * confirm button, whose listener is empty.
     */
    private static void showStudentTipDialog(final Activity activity) {
        CommonDialog dialog = new CommonDialog(activity)
                .setDismissable(false)
                .setTitleText("提醒")
                .setMessage("学员暂未开放此功能")
                .setCancelVisibility(View.GONE)
                .setConfirmButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.show();
    }


    /**
     * The dialog has a single action in the cancel slot, labelled as an immediate restart, which
     * relaunches the app through AppUtils. It cannot be dismissed from outside.
     */
    private static void showVerifySuccessDialog(Activity activity) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setMessage("入驻审核已通过，请重启App");
        dialog.setCancelTextSize(16);
        dialog.setConfirmTextSize(16);
        dialog.setDismissable(false);
        dialog.setTitleText("提示");
        dialog.setCancelButton("立即重启", v -> {
            com.blankj.utilcode.util.AppUtils.relaunchApp();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * entryStatus picks the dialog's shape. With 0 a cancel button appears that dismisses the
     * dialog and then calls the listener. With 3 or 2 the dialog becomes dismissable and the
     * confirm text changes. Any other value keeps the default text and stays non-dismissable.
     */
    private static void showTipDialog(final Activity activity, int entryStatus, View.OnClickListener listener) {
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setMessage("使用该功能，需要先完成入驻");
        dialog.setCancelTextSize(16);
        dialog.setConfirmTextSize(16);
        dialog.setDismissable(false);
        dialog.setTitleText("提示");
        if (entryStatus == 0) {
            dialog.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onClick(v);
                }
            });
        }
        dialog.setConfirmTextColor(-15296257);
        String tips;
        if (entryStatus == 3) {
            dialog.setDismissable(true);
            tips = "入驻失败,重新提交";
        } else if (entryStatus == 2) {
            dialog.setDismissable(true);
            tips = "审核中";
        } else {
            tips = "去入驻";
        }

        dialog.setConfirmButton(tips, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid and token are appended straight after the notice URL, so that URL must
                // already end where a query can continue. For example, a notice URL ending in "?"
                // with uid 42 and token abc becomes "...?uid=42&accessToken=abc".
                NewH5Activity.start(activity, new H5Params(UrlConfig.INSTANCE.getNoticeUrl() +
                        "uid=" + UserHelper.getInstance().getUserInfo2().getUid() +
                        "&accessToken=" + UserHelper.getInstance().getUserInfo2().getAccessToken()));
            }
        });
        dialog.show();
    }

    public static Intent newIntent(Context context, boolean fromSp) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_FROM_SP, fromSp);
        return intent;
    }

    /**
     * Ignored unless the user is type two. The event's message is mapped to a tab index first, and
     * -1 falls back to the event code. For example, an unknown message with code 3 scrolls
     * smoothly to tab 3.
     */
    public void onEventMainThread(MultiValueEvent event) {
        if (!UserRoleState.UserRoleChecker.isUserTypeTwo()) {
            return;
        }
        int count = mMainPresent.getCountForTab(event.getMessage());
        if (count == -1) count = event.getCode();
        changeTab(count, true);
    }

    /**
     * Always scrolls smoothly to index 2, whatever the event holds.
     */
    public void onEventMainThread(ToggleState event) {
        changeTab(2, true);
    }

    public void onEventMainThread(NameEvent event) {
        NewH5Activity.start(this, new H5Params(event.getName()));
    }

    public void onEventMainThread(MessageDetailEvent event) {
        Intent intent = new Intent(this, MsgDeatilActiviry.class);
        intent.putExtra("type", 10);
        startActivity(intent);
    }


    /**
     * The tab badge shows nothing and is hidden at 0, is capped at "99", and otherwise shows the
     * number itself. The launcher badge gets the raw value, so a progress of 150 shows "99" on the
     * tab and 150 on the app icon.
     */
    public void onEventMainThread(ProgressEvent event) {
        if (UserRoleState.UserRoleChecker.isSoleConsultantDoctor()) {
            return;
        }
        if (event == null) {
            return;
        }

        int msgCount = mMainPresent.getMessageCount();
        StringBuilder progress = new StringBuilder();
        if (event.getProgress() == 0) {
            progress.append("");
        } else if (event.getProgress() > 99) {
            progress.append("99");
        } else {
            progress.append(event.getProgress());
        }
        if (event.getProgress() == 0) {
            commontablayout.hideMsg(msgCount);
        } else {
            commontablayout.showMsg(msgCount, progress.toString());
        }
        BadgeUtils.INSTANCE.setBadgeCount(this, event.getProgress());
    }

    private void changeTab(int index, boolean smoothScroll) {
        mViewPager.setCurrentItem(index, smoothScroll);
    }

    /**
     * The int extra "tab" is a direct page index. The default -1 means the extra is absent, and
     * then the current page is kept.
     */
    @Deprecated
    private void changeTabByIndex(Intent intent) {
        int page = intent.getIntExtra("tab", -1);
        if (page != -1) {
            changeTab(page, false);
        }
    }

    /**
     * Priority order: a NIM notification payload opens the message tab. Otherwise a tabKey that
     * maps to a tab opens that tab. An unmapped or missing tabKey falls back to the int "tab"
     * extra. Sole consultant doctors and null intents are ignored.
     */
    private void ImReceiver(Intent intent) {
        if (UserRoleState.UserRoleChecker.isSoleConsultantDoctor()) {
            return;
        }
        if (intent == null) {
            return;
        }
        ArrayList messages = (ArrayList) intent
                .getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages != null) {
            changeTab(mMainPresent.getMessageCount(), false);
        } else {
            String tabKey = intent.getStringExtra(INTENT_KEY_TAB_KEY);
            if (!TextUtils.isEmpty(tabKey)) {
                int count = mMainPresent.getCountForTab(tabKey);
                if (count != -1) {
                    changeTab(count, false);
                } else {
                    changeTabByIndex(intent);
                }
            } else {
                changeTabByIndex(intent);
            }

        }
    }

    /**
     * Only JSON containing "relationId" is parsed into push extras. TRUE is returned only when the
     * parsed relationId is non-null, and a parse failure returns FALSE. The extras are posted
     * sticky after 500 ms, so a subscriber that registers later still receives the last value.
     */
    private Boolean showAuto(String content) {
        if (content.contains("relationId")) {
            try {
                PushExtrasBean extras = new Gson().fromJson(content, new TypeToken<PushExtrasBean>() {
                }.getType());
                if (extras.getRelationId() != null) {
                    ClickEventTracker.setCurrentEvent(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().postSticky(extras);
                        }
                    }, 500L);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            } catch (Exception e) {
                e.printStackTrace();
                return Boolean.FALSE;
            }
        }
        return Boolean.FALSE;
    }

    @Override
    public void onBackground(Activity activity) {
        stopTimLoginPolling();
    }

    @Override
    public void onForeground(Activity activity) {
        ToDoFloatViewHelper.INSTANCE.requestTodo();
        startTimLoginPolling();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 1200) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                AliyunLogReporter.Companion.getInstance().addConsultantLog("Other", "双击后退关闭APP");
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        AliyunLogReporter.Companion.getInstance().addConsultantLog("Other", "MainActivity onStop()");
    }

    /**
     * Runs at most once per instance. The page listener keeps the tab bar in step when the pager
     * moves by code and calls setCurrentTab only when the tab differs, then always calls selectTab
     * on the presenter.
     */
    private void initViewPager() {
        if (viewCreated) {
            return;
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position != commontablayout.getCurrentTab()) {
                    commontablayout.setCurrentTab(position);
                }
                mMainPresent.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        Pair<ArrayList<TabEntity>, ArrayList<Fragment>> tabs = mMainPresent.buildTabs();
        initBottomNav(tabs.getFirst());
        initViewPagerData(tabs.getSecond());
        goToDefaultTab();
        // The user type is cached only after the first build. Later updateUserInfo responses
        // compare the fresh type with this cached one to decide whether to offer the restart
        // dialog.
        UserRoleState.UserRoleChecker.cacheUserType();
        viewCreated = true;
    }

    private void goToDefaultTab() {
        changeTab(mMainPresent.getCollegeCount(), true);
    }

    /**
     * The offscreen limit equals the fragment count, so every tab's fragment stays alive once
     * created. The pager starts on the getCollegeCount position.
     */
    private void initViewPagerData(final ArrayList<Fragment> fragments) {
        mViewPager.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setScanScroll(false);
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(mMainPresent.getCollegeCount());
        mViewPager.addOnPageChangeListener(new AdvertisePageChangeListener(fragments, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AliyunLogReporter.Companion.getInstance().addConsultantLog("Other", "MainActivity onDestroy()");
        // Releases the sound player, the app status listener, the poll, the NIM observer (when one
        // was installed) and the EventBus registration, in that order.
        SoundPlayer.INSTANCE.release();
        com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(this);
        stopTimLoginPolling();
        if (mOnlineStatusObserver != null) {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mOnlineStatusObserver, false);
        }
        EventBus.getDefault().unregister(this);
        // The static flag is cleared before the process is killed, so only the first onDestroy
        // after a patch is applied kills the process.
        if (SophixStubApplication.patchApplied) {
            SophixStubApplication.patchApplied = false;
            SophixManager.getInstance().killProcessSafely();
        }
    }

    /**
     * The first tick fires at once and then every 15 seconds. Ticks are observed on the main
     * thread, and each tick logs and calls ensureTimLoggedInIfNeeded.
     */
    private void startTimLoginPolling() {
        if (mTimLoginPollSubscription != null && !mTimLoginPollSubscription.isUnsubscribed()) return;
        // 定时检查TIM登录状态
        mTimLoginPollSubscription = Observable.interval(0L, 15L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    AliyunLogReporter.Companion.getInstance().addConsultantLog("Other", "MainActivity#轮询检查TIM");
                    LoginSuccessUtils.INSTANCE.ensureTimLoggedInIfNeeded();
                });
    }

    /**
     * 停止TIM登录轮询
     */
    private void stopTimLoginPolling() {
        // The field is set to null even when the subscription had already ended, so the next
        // startTimLoginPolling always creates a fresh interval.
        if (mTimLoginPollSubscription != null && !mTimLoginPollSubscription.isUnsubscribed()) {
            mTimLoginPollSubscription.unsubscribe();
        }
        mTimLoginPollSubscription = null;
    }

    /**
     * Uses the same request parameters as gotoCertificate. On a 200 response it saves the session,
     * uploads cached course progress once per process, posts the session on EventBus and, once the
     * tabs exist, offers a restart when the user has newly become type two. A non-200 response
     * only shows a toast. Both response paths then build the pager, but the red-dot request runs
     * only after a response, not after an error.
     */
    private void updateUserInfo(UserSession user) {
        Map<String, Object> map = new HashMap<>();
        map.put("accessToken", user.getAccessToken());
        map.put("channelId", JPushInterface.getRegistrationID(MyApplication.getInstance()));
        map.put("type", 2);
        map.put("uid", user.getUid());
        map.put("version", PackageUtils.getVersionName(MyApplication.getInstance()));
        ApiClient.getUserInfo3(map)
                .compose(new ApiRequestObserver<>(this, true, false, ""))
                .subscribe(new Action1<ApiResponse<UserSession>>() {
                    @Override
                    public void call(ApiResponse<UserSession> userSessionApiResponse) {
                        if ("200".equals(userSessionApiResponse.code)) {
                            UserHelper.getInstance().saveUserInfo(userSessionApiResponse.data);
                            if (userSessionApiResponse.data != null) {
                                if (courseProgressReported.compareAndSet(false, true)) {
                                    CourseProgressCache.INSTANCE.uploadCached();
                                }
                                EventBus.getDefault().post(userSessionApiResponse.data);
                                if (viewCreated) {
                                    if (UserRoleState.UserRoleChecker.isUserTypeTwo() && !UserRoleState.UserRoleChecker.isCachedUserTypeTwo()) {//入驻通过，首次跳转
                                        showVerifySuccessDialog(MainActivity.this);
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showShort("更新专家信息失败请检查网络正常后重启APP");
                        }
                        initViewPager();
                        getExpertFileUnRed();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort("更新专家信息失败请检查网络正常后重启APP");
                        initViewPager();
                    }
                });
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Routes deep links first, then opens any redirect_url page, then picks the tab. Unlike
        // onCreate, this path routes the link at once with no two-second delay.
        super.onNewIntent(intent);
        handleExternalLinks(intent);
        isWillingnessList(intent);
        ImReceiver(intent);
        switchPermitNewGood();
    }


    /**
     * 处理外部链接打开App
     *
     * @param intent
     */
    private void handleExternalLinks(Intent intent) {
        // Reads the "params" query value as JSON and takes its url. If "params" is missing, param
        // stays empty, new JSONObject("") throws, and url stays empty, so the whole data URI goes
        // to the router. A url whose host differs from the H5 base host opens nothing at all.
        if (intent == null || intent.getData() == null) {
            return;
        }
        AliyunLogReporter.Companion.getInstance().addConsultantLog("Other", "MainActivity onNewIntent()"
                + "#handleExternalLinks#" + "intent data:" + intent.getData().toString());
        Uri uri = Uri.parse(intent.getData().toString());
        String url = "";
        String param = "";
        try {
            // getQueryParameter has already decoded the value; a missing one leaves param empty.
            param = java.util.Objects.requireNonNull(uri.getQueryParameter("params"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(param);
            url = jsonObj.optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(url)) {
            // Only a page on the app's own H5 host opens from an outside link.
            if (Uri.parse(ApiClient.H5_BASE_URL).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
                NewH5Activity.start(this, new H5Params(url));
            }
        } else {
            RouterFacade.Companion.router(intent.getData().toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AliyunLogReporter.Companion.getInstance().addConsultantLog("Other", "MainActivity onResume()" + ",wifi:" + NetworkUtils.isWifiConnected());
        UserSession user = UserHelper.getInstance().getUserInfo2();
        // The first user info request comes from onCreate, so this refresh runs only on later
        // resumes, after the tabs exist.
        if (viewCreated) {
            updateUserInfo(user);
        }
        // When the call status is not 3 it queries the online state. When it is 3, the login is
        // renewed only if the token has expired.
        if (user != null && !"0".equals(user.getUid())) {
            if (YDLavManager.Companion.getCallStatus() != 3) {
                YDLavManager.Companion.getInstance().queryRtmOnline(user.getUid());
            } else {
                if (YDLavManager.Companion.getInstance().isTokenExpired()) {
                    YDLavManager.Companion.getInstance().renewRtmLogin(user.getUid());
                }
            }
        }
        CallSessionHelper.fetchCallKeys();
        requestChatStatus();
        voiceInit();

        // Fetched only while WebConfig.globalInfo is null, and the response fills it. After a
        // successful fetch later resumes skip this request.
        if (WebConfig.globalInfo == null) {
            ApiClient.getGlobalInfo(new ApiParams.AppTypeParams())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        WebConfig.globalInfo = bean.getData();
                        ChatModuleRegistry.pendingIds = bean.getData().getInfo().getInstantReply();
                        // The comfort-word sessions are static and kept across fetches, so they
                        // are filled only when the list is empty. This keeps the same words from
                        // being added twice.
                        if(ImMessageHelper.sessions.size()==0) {
                            for (GlobalInfo.GlobalData.ComforWords info : bean.getData().getInfo().getComfortWords()) {
                                ImMessageHelper.sessions.add(new ImMessageHelper.Session(info.getWord(), info.getType()));
                            }
                        }
                        if (WebConfig.globalInfo != null && WebConfig.globalInfo.getInfo() != null && WebConfig.globalInfo.getInfo().newYearKeywords != null) {
                            // The keyword entries are cleared and rebuilt on each fetch. mode is
                            // written inside the loop, so an empty keyword list leaves mode
                            // unchanged.
                            ImMessageHelper.keywordEntries.clear();
                            for (GlobalInfo.GlobalData.NewYearKeyword keywords : WebConfig.globalInfo.getInfo().newYearKeywords) {
                                ImMessageHelper.keywordEntries.add(new ImMessageHelper.KeywordEntry(keywords.comfortWord, keywords.effect, keywords.direction));
                                ImMessageHelper.mode = WebConfig.globalInfo.getInfo().newYearSwitch;
                            }
                        }

                        Logger.v("tag", "global successful");
                    }, e1 -> {
                    });
        }

        EventBus.getDefault().post(new SwitchEvent(true));
        uploadPermission();
        LoginSuccessUtils.INSTANCE.ensureTimLoggedInIfNeeded();

        Boolean hasPhoneNumber = UserHelper.getInstance().hasPhoneBound();
        // The service permission check runs only when a phone number is bound.
        if (hasPhoneNumber) {
            checkConfidePermission();
        }
    }

    /**
     * Scans the service settings and, for each entry of type 2, sets the confide flag to whether
     * its permission status is 1. With several such entries the last one wins, and with none the
     * flag keeps its previous value.
     */
    private void checkConfidePermission() {
        ApiClient.havePermission2().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(havePermissionResp -> {
                    if (havePermissionResp.code.equals("200")) {
                        if (havePermissionResp.data != null && havePermissionResp.data.getDoctorServiceSwitchUnionRespDtos().size() > 0) {
                            for (ServiceSettingBean serviceSetting : havePermissionResp.data.getDoctorServiceSwitchUnionRespDtos()) {
                                if (serviceSetting.getType() == 2) {
                                    ConfideState.Companion.setHasConfidePermission(serviceSetting.getPermissionStatus() == 1);
                                }
                            }
                        }
                    }
                }, e -> {
                });
    }

    private void switchPermitNewGood() {
        WebConfig.IS_ALLOW_NEW_GOOD = "1";
    }


    /**
     * Forwards the call only when the adapter is a FragmentPagerAdapter and its item at position 1
     * is a NewH5Fragment; otherwise nothing happens.
     */
    public void callJSFunc(String jsFuncName) {
        if (mViewPager.getAdapter() instanceof FragmentPagerAdapter) {
            Fragment fragment = ((FragmentPagerAdapter) mViewPager.getAdapter()).getItem(1);
            if (fragment instanceof NewH5Fragment) {
                ((NewH5Fragment) fragment).callJSFunc(jsFuncName);
            }
        }
    }

    private void observerSyncDataComplete() {
        // 等待同步数据完成
        boolean syncCompleted = LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent(v -> DialogMaker.dismissProgressDialog());
        if (!syncCompleted) {
            DialogMaker.showProgressDialog(MainActivity.this, getString(R.string.prepare_data)).setCanceledOnTouchOutside(false);
        }
    }

    //setting Channel
    private void setChannel() {
        // Brand push tags are updated only after the device info upload succeeds. A failure is
        // ignored.
        ApiClient.setChannelId2(new ApiParams.DeviceInfoParams(getApplicationContext()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    Logger.v("setChannel", "success");
                    PushManager.INSTANCE.updateBrandTags(MyApplication.getInstance(), true);
                }, e1 -> {
                });
    }


    /**
     * Checks run in a fixed order. LOGINED initialises the call kit and later queries the online
     * state before returning. Any state that will never auto-login, other than FORBIDDEN and
     * PWD_ERROR, shows the other-device toast and calls logout2 with true without returning, so
     * the re-login check still runs. FORBIDDEN and PWD_ERROR call logout2 with false.
     */
    private void setIMOverDeviceMonitor() {
        mOnlineStatusObserver = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {

                Logger.e("云信回调监听 code" + statusCode + "");
                if (statusCode == StatusCode.LOGINED) {
                    VLog.i(TAG, "nim auth logined.");
                    NimSdkConfig.initCallKit(MainActivity.this);
                }
                if (statusCode.wontAutoLoginForever() && statusCode != StatusCode.FORBIDDEN && statusCode != StatusCode.PWD_ERROR) {
                    ToastUtils2.showShortToast(MainActivity.this.mContext, "当前账号已在别处登陆，如有疑问请联系客服");
                    UserHelper.getInstance().logout2(MainActivity.this, true);
                }
                if (statusCode == StatusCode.FORBIDDEN) {
                    ToastUtils2.showShortToast(MainActivity.this.mContext, "被服务器禁止登录");
                    UserHelper.getInstance().logout2(MainActivity.this, false);
                    return;
                }
                if (statusCode == StatusCode.PWD_ERROR) {
                    ToastUtils2.showShortToast(MainActivity.this.mContext, "IM的用户名或密码错误");
                    UserHelper.getInstance().logout2(MainActivity.this, false);
                    return;
                }
                if (statusCode == StatusCode.LOGINED) {
                    if (YDLavManager.Companion.getCallStatus() != 3) {
                        YDLavManager.Companion.getInstance().queryRtmOnline(UserHelper.getInstance().getUserInfo2().getUid());
                    }
                    return;
                }
                // A re-login is attempted only when the status calls for it and a phone number is
                // bound. After a two-second timer it logs in with the uid and the getHxpwd value,
                // and the login result is ignored.
                if (statusCode.shouldReLogin() && UserHelper.getInstance().hasPhoneBound()) {
                    Observable.timer(2000, TimeUnit.MILLISECONDS).subscribe(l1 -> {
                        LoginInfo info = new LoginInfo(UserHelper.getInstance().getUserInfo2().getUid(), UserHelper.getInstance().getUserInfo2().getHxpwd());
                        String accounts = info.getAccount();
                        ChatManager.setAccount(accounts);
                        ChatManager.login(info, new RequestCallbackWrapper<LoginInfo>() {
                            @Override
                            public void onResult(int code, LoginInfo loginInfo, Throwable exception) {
                            }
                        });
                    });
                }

            }
        };
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mOnlineStatusObserver, true);
    }


    // 上报悬浮窗、通知、弹窗、录音、摄像权限，并记录电池优化和后台运行受限状态
    private void uploadPermission() {
        // Uploads five permission booleans keyed by uid, and the response is ignored. The battery
        // optimisation and background restriction states are only written to the log, not
        // uploaded.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserHelper.getInstance().getUserInfo2().getUid());
        map.put("floating", PermissionsUtils.hasFloatPermission(this));
        map.put("notice", PermissionsUtils.hasNotificationPermission(this));
        map.put("popup", PopupPermissionUtils.INSTANCE.hasPopupPermission(this));
        map.put("recording", XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO"));
        map.put("videoing", XXPermissions.isGranted(this, "android.permission.CAMERA"));
        ApiClient.uploadPermission2(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
        }, e1 -> {
        });

        boolean isIgnoringBatteryOptimization = BatteryHelper.INSTANCE.isIgnoringBatteryOptimization(this);
        boolean isBackgroundRestricted = BatteryHelper.INSTANCE.isBackgroundRestricted(this);
        String logContent = "开启白名单：" + isIgnoringBatteryOptimization + "后台运行受限：" + isBackgroundRestricted;
        AliyunLogReporter.Companion.getInstance().addConsultantLog("PERMISSION", logContent);

    }

    private void voiceInit() {
        ActivityBinder.Companion.getOrCreate(mContext);
    }
}
