package com.welreno.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer;
import com.welreno.nimbase.api.model.session.SessionCustomization;
import com.welreno.uikit.R;
import com.welreno.uikit.business.session.activity.widget.TitleBar;
import com.welreno.uikit.business.session.fragment.MessageFragment;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.chat3.ChatModule;
import app.chat3.ChatModuleRegistry;
import app.chat3.ListCallback;
import chat.SessionItem;
import config.RtcConfig;
import event.AppendTextEvent;
import event.AudioPlayerEvent;
import event.RecommendReplyEvent;
import event.SetTextEvent;
import event.UnreadCountEvent;
import friend.FriendDataChangedObserver;
import app.im.ImMessageHelper;
import kit.KitProviders;
import prefs.NotificationPrefs;
import app.common3.ConfigStore;
import user.UserInfoObserver;
import userinfo.UserInfoUtils;
import app.util3.Logger;

/**
 * One-to-one chat screen for the peer in sessionId. It hosts a MessageFragment and looks up the
 * per-account ChatModule through ChatModuleRegistry. Observers are registered in onCreate and unregistered
 * in onDestroy.
 */
public class P2PMessageActivity extends BaseMessageActivity {
    public static final int SEND_MESSAGE_RESULT_CODE = 500;

    private TitleBar titleBar;
    private boolean isResume = false;

    public QCloudFlashRecognizer fileFlashRecognizer;

    @Override
    public int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    public MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        arguments.putString("toUid", sessionId);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }
    public boolean isRiskClient = false;
    public void initQCloudSpeechToText() {
        // Only one recognizer is ever built; repeated calls keep the existing one.
        if (fileFlashRecognizer != null) {
            return;
        }

        RtcConfig.Companion config = RtcConfig.Companion;
        String appId = config.getQcloudAppId();
        String secretId = config.getQcloudSecretId();
        String secretKey = config.getQcloudSecretKey();

        // Any empty credential leaves fileFlashRecognizer null, so users of the public field must
        // check for null.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secretId) || TextUtils.isEmpty(secretKey)) {
            Logger.log("P2PMessageActivity", "initQCloudSpeechToText credentials empty, speechToText disabled");
            return;
        }

        try {
            fileFlashRecognizer = new QCloudFlashRecognizer(appId, secretId, secretKey);
        } catch (Exception e) {
            fileFlashRecognizer = null;
            Logger.log("P2PMessageActivity", "initQCloudSpeechToText failed: " + e.getMessage());
        }
    }

    @Override
    public void initToolBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setListener(new TitleBar.Listener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAboutClick() {
                if (ChatModuleRegistry.getModule(sessionId) != null) {
                    ChatModuleRegistry.getModule(sessionId).openAbout(P2PMessageActivity.this);
                }
            }

            @Override
            public void onTitleClick() {

            }

        });
        titleBar.setUnreadNumText(ConfigStore.unreadNum);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes: 45 inserts one "msg", and 46/47 insert each non-null entry of "messages".
        // Only messages whose session matches this screen are inserted; others are silently
        // dropped.
        if (resultCode == 45) { // 插入一条MSG
            IMMessage msg = (IMMessage) data.getSerializableExtra("msg");
            if (sessionId.equals(msg.getSessionId())) {
                messageFragment.getMessageListPanel().insertMessage(msg); // 刷新聊天列表
            }
        } else if (resultCode == 46) {
            IMMessage[] messages = (IMMessage[]) data.getSerializableExtra("messages");
            for (int i = 0; i < messages.length; i++) {
                if (messages[i] != null && sessionId.equals(messages[i].getSessionId())) {
                    messageFragment.getMessageListPanel().insertMessage(messages[i]); // 刷新聊天列表
                }
            }
        }else if (resultCode == 47) {
            IMMessage[] messages;
            try {
                messages = (IMMessage[]) data.getSerializableExtra("messages");
            }catch (ClassCastException e){
                messages = ImMessageHelper.recentMessages;
            }
            for (int i = 0; i < messages.length; i++) {
                if (messages[i] != null && sessionId.equals(messages[i].getSessionId())) {
                    messageFragment.getMessageListPanel().insertMessage(messages[i]); // 刷新聊天列表
                }
            }
        } else if (resultCode == P2PMessageActivity.SEND_MESSAGE_RESULT_CODE) {
            IMMessage msg = (IMMessage) data.getSerializableExtra("msg");
            if (sessionId.equals(msg.getSessionId())) {
                messageFragment.sendMessage(msg);
            }
        } else if (resultCode == 501) {
            Object selectMess = data.getSerializableExtra("selectMessage");
            messageFragment.getInputPanel().setInputText(selectMess.toString());
        }
    }

    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Notifications for another session or a non-P2P session are ignored, so this screen
            // reacts only to its own peer.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            // Updates for other accounts are skipped.
            if (!accounts.contains(sessionId)) {
                return;
            }
            requestBuddyInfo();
        }
    };

    private FriendDataChangedObserver friendDataChangedObserver = new FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Friend and blacklist changes refresh the title without checking which accounts
            // changed.
            setTitle(UserInfoUtils.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoUtils.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> accounts) {
            setTitle(UserInfoUtils.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> accounts) {
            setTitle(UserInfoUtils.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
    };

    private com.welreno.nimbase.api.model.main.OnlineStateObserver onlineStateChangeObserver = new com.welreno.nimbase.api.model.main.OnlineStateObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 P2P 对方用户在线状态
            if (!accounts.contains(sessionId)) {
                return;
            }
            displayOnlineState();
        }
    };

    public void showCommandMessage(CustomNotification message) {
        // Commands are ignored between onStop and the next onResume. onPause does not clear the
        // flag, so a paused but visible screen still shows typing.
        if (!isResume) {
            return;
        }

        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            // getIntValue yields 0 when "id" is absent, so only an explicit id of 1 shows the
            // typing title. Content that cannot be parsed lands in the catch and is ignored.
            int id = json.getIntValue("id");
            if (id == 1) {
                titleBar.setTitle("对方正在输入...");
                ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
                // After 3 seconds the title is restored from the module's current session. This
                // runs on the executor thread, which is why requestBuddyInfo posts to the UI
                // thread.
                executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        requestBuddyInfo();
                    }
                }, 3, TimeUnit.SECONDS);
                // the delayed task still runs; the worker thread ends afterwards
                executor.shutdown();
            }
        } catch (Exception e) {

        }

    }

    private void displayOnlineState() {
        if (!KitProviders.isOnlineStateEnabled()) {
            return;
        }
        String detailContent = KitProviders.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        requestBuddyInfo();
        displayOnlineState();
        initQCloudSpeechToText();
        registerObservers(true);
        // Menu items are loaded only when a listener exists and sessionId is non-empty.
        if (p2PMoreListener != null && !TextUtils.isEmpty(sessionId)){
            p2PMoreListener.loadMenuItems(sessionId, new ListCallback() {
                @Override
                public void onResult(String errorMsg) {

                }

                @Override
                public void onItemsLoaded(List<SessionItem> items) {
                    // An empty result leaves the current menu untouched.
                    if(items.size()>0){
                        titleBar.setMenuItems(items);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if(p2PMoreListener != null){
            p2PMoreListener.clearCache();
        }
        if(ChatModuleRegistry.getModule(sessionId) != null){
            ChatModuleRegistry.getModule(sessionId).deleteSession(sessionId);
        }

        // Unregistering must mirror registerObservers(true) from onCreate, using the same observer
        // instances.
        registerObservers(false);
        super.onDestroy();
    }

    public void onEventMainThread(AudioPlayerEvent event) {
        if (event != null) {
            messageFragment.getMessageListPanel().updateAudioPlayer(event.data);
        }
    }

    public void onEvent(SetTextEvent event) {
        // This handler runs on the poster's thread, hence runOnUiThread. The onEventMainThread
        // handlers are already delivered on the main thread.
        runOnUiThread(() -> messageFragment.getInputPanel().setInputText(event.text));
    }

    public void onEventMainThread(AppendTextEvent event) {
        if (event != null) {
            messageFragment.getInputPanel().appendText(event.text);
        }
    }

    public void onEventMainThread(RecommendReplyEvent event) {
        if (event != null) {
            if(p2PMoreListener!=null){
                HashMap<String,String> msg = new HashMap<>();
                // The event is reported before the recommended reply replaces the input text.
                msg.put("doctor_id",p2PMoreListener.getReportDoctorId());
                msg.put("user_id",sessionId);
                msg.put("recommand_reply",event.reply);
                p2PMoreListener.reportEvent("get_recommand_reply_success","msg_detail_page","input_box","input_box","输入框",msg);
            }
            messageFragment.getInputPanel().setInputText(event.reply);
            KeyboardUtils.showSoftInput();
            messageFragment.onInputPanelExpand();
        }
    }

    public void onEventMainThread(UnreadCountEvent event) {
        if (event != null && titleBar != null) {
            // The badge is capped at 99, e.g. a count of 150 shows 99.
            titleBar.setUnreadNumText(event.count > 99 ? 99 : event.count);
        }
    }

    /**
     * 发起单聊
     *
     * @param context        上下文
     * @param account        聊天对象账号
     * @param sessionCustom  定制化单聊界面
     * @param anchor         指定消息
     */


    public static void start(Context context, String account, SessionCustomization sessionCustom, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", sessionCustom);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void start(Context context, String account, SessionCustomization sessionCustom, IMMessage anchor, ChatModule receiverResponse) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", sessionCustom);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        // hasModule is checked before putModule below, so it reflects whether a chat for this
        // account was already registered. Only then is SINGLE_TOP added, letting an existing top
        // instance receive the intent instead of a new one.
        if (ChatModuleRegistry.hasModule(account)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        ChatModuleRegistry.registerModule(receiverResponse, account);
        context.startActivity(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Draft handling happens only when the screen is really closing. A lone "@" is cleared,
        // then the remaining input is handed to setAlias. This must happen before removeModule,
        // because the module lookup is needed to save it.
        if (isFinishing()) {
            if (messageFragment != null) {
                if (messageFragment.getInputPanel().getInputText().equals("@")) {
                    messageFragment.getInputPanel().setInputText("");
                }
                if (ChatModuleRegistry.getModule(sessionId) != null) {
                    ChatModuleRegistry.getModule(sessionId).saveDraft(sessionId, messageFragment.getInputPanel().getInputText());
                }
            }
            if (ChatModuleRegistry.getModule(sessionId) != null) {
                ChatModuleRegistry.getModule(sessionId).deleteSession(sessionId);
            }
            ChatModuleRegistry.removeModule(sessionId);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        startScreenShotListen();
        // The input is prefilled from the module only when it is null or empty, so text already
        // typed is not overwritten.
        if (ChatModuleRegistry.getModule(sessionId) != null && (messageFragment.getInputPanel().getInputText() == null ||
                messageFragment.getInputPanel().getInputText().equals(""))) {
            messageFragment.getInputPanel().setInputText(ChatModuleRegistry.getModule(sessionId).getDraft(sessionId));
        }
        // openProfile runs on every resume while the module reports enabled.
        if (ChatModuleRegistry.getModule(sessionId) != null && ChatModuleRegistry.getModule(sessionId).isEnabled()) {
            ChatModuleRegistry.getModule(sessionId).openProfile(this);
        }
    }

    @Override
    public boolean enableSensor() {
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
        stopScreenShotListen();
    }

    private void requestBuddyInfo() {

        // titleBar is assigned in initToolBar; until then there is nothing to update.
        if (titleBar == null) {
            return;
        }

        // Without a module for this session the title is left unchanged.
        if (ChatModuleRegistry.getModule(sessionId) == null) {
            return;
        }

        // Callers include the executor thread and IM observers, so the title update is marshalled
        // to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleBar.setTitle(ChatModuleRegistry.getModule(sessionId).getChatTitle()).
                        setNotifyState(NotificationPrefs.getNotifyState());
            }
        });
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        KitProviders.getUserInfoProvider().registerObserver(userInfoObserver, register);
        KitProviders.getFriendProvider().registerObserver(friendDataChangedObserver, register);
        // The online-state listener is registered only when the feature is enabled. The same check
        // guards unregistering, keeping both calls paired.
        if (KitProviders.isOnlineStateEnabled()) {
            KitProviders.getOnlineStateContentProvider().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    private void startScreenShotListen() {
    }

    private void stopScreenShotListen() {
    }

}
