package com.welreno.zj.android.im_ydl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tencent.cloud.tuikit.roomkit.common.utils.UserModel;
import com.tencent.cloud.tuikit.roomkit.common.utils.UserModelManager;
import com.welreno.avchatkit.AVChatKit;
import com.welreno.zj.android.activity.select.RecommendSelectActivity;
import com.welreno.zj.android.im_ydl.session.SessionHelper;
import com.welreno.zj.android.utils.LogUtil;
import com.welreno.zj.android.utils.UserHelper;

import api.ApiClient;
import app.chat.ChatSessionController;
import app.chat3.ChatModuleRegistry;
import userinfo.UserInfoUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Opens chats with clients and keeps the keys the calls sign in with up to date. */
public class CallSessionHelper {

    /** Opens the one-to-one chat with the account (sessionId), titled with the name IM knows it by. */
    public static void requestSession(Activity activity, String sessionId, int type) {
        if (activity == null || TextUtils.isEmpty(sessionId)) return;
        requestSessionWithShare(activity, sessionId, UserInfoUtils.getUserTitleName(sessionId, SessionTypeEnum.P2P), type);
    }

    /** Opens the chat with the user (uid, titled name) as the 私聊 list does: with its chat module and 推荐's page. */
    public static void requestSessionWithShare(Context context, String uid, String name, int type) {
        SessionHelper.loginAndOpenSession(context, uid, null, new ChatSessionController(uid, 0, name, 1, 0));
        ChatModuleRegistry.setListener(RecommendSelectActivity::startRecommend);
    }

    /** Starts a NIM audio call to the account on the call screen; channelId is the dial request's channel. */
    public static void startNimCall(Activity activity, String account, String channelId) {
        if (activity == null || TextUtils.isEmpty(account)) return;
        LogUtil.E("startNimCall", account + " " + channelId);
        AVChatKit.outgoingCall(activity, account, UserInfoUtils.getUserTitleName(account, SessionTypeEnum.P2P), AVChatType.AUDIO.getValue(), 1);
    }

    /** Renews the TRTC signature of the logged-in counsellor that the call screens use. */
    public static void fetchCallKeys() {
        String uid = UserHelper.getInstance().getUserInfo2().getUid();
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) return;
        ApiClient.getTrtcUserSign().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (!"200".equals(resp.code) || resp.data == null) return;
                    UserModel model = UserModelManager.getInstance().getUserModel();
                    model.appId = resp.data.getSdkAppId();
                    model.userId = uid;
                    model.userSig = resp.data.getUserSig();
                    UserModelManager.getInstance().setUserModel(model);
                }, e -> LogUtil.E("fetchCallKeys", String.valueOf(e)));
    }
}
