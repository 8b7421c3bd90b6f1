/*
 * Wires the IM SDK and the chat UI kit for this app and opens chat sessions, all through static
 * members and static state. init registers the custom attachment parser with MsgService, maps each
 * attachment class to its view holder, installs the avatar listener and the robot and audio/video
 * filters, and hands the audio/video, team and recent-contact customizations to NimUIKit. The open
 * and start methods choose a SessionCustomization, building and caching it in a static field on
 * first use, then pass it to SessionLauncher or SessionRouter. The customizations share
 * applyAntiSpam for outgoing messages and one popup menu whose entries clear a session's history.
 */
package com.welreno.zj.android.im_ydl.session;

import app.im.TimeFormatter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.welreno.nimbase.api.model.recent.RecentCustomization;
import com.welreno.nimbase.api.model.session.SessionCustomization;
import com.welreno.nimbase.business.session.actions.BaseAction;
import com.welreno.nimbase.impl.cache.TeamDataCache;
import com.welreno.nimbase.impl.customization.DefaultRecentCustomization;
import com.welreno.uikit.api.wrapper.NimMessageRevokeObserver;
import com.welreno.uikit.business.session.actions.ImageAction;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.im_ydl.ImRuntimeState;
import com.welreno.zj.android.im_ydl.session.action.AVChatAction;
import com.welreno.zj.android.im_ydl.session.action.ConsultIntroduceAction;
import com.welreno.zj.android.im_ydl.session.action.DangerousHelpAction;
import com.welreno.zj.android.im_ydl.session.action.EvaluateAction;
import com.welreno.zj.android.im_ydl.session.action.HelpAction;
import com.welreno.zj.android.im_ydl.session.action.IntroCardAction;
import com.welreno.zj.android.im_ydl.session.action.RecommendAction;
import com.welreno.zj.android.im_ydl.session.action.ReplyAction;
import com.welreno.zj.android.im_ydl.session.action.SendStoreAction;
import com.welreno.zj.android.im_ydl.session.action.TestAction;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConfideAppointmentSuccess;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConfideOrderExpiration;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConfidePaySuccess;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultCallStatus;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultCompleteOrReceived;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultConfirm;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultConfirmComplete;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultPerfectData;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultSubScript;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachDoctorIntroCard;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachFillingInformation;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachFillingInformationConfirm;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachInfoSure;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachModifyTime;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachModifyTimeOldFailTip;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachOnlineNotice;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachOnlineRemind;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachOrderAutoConfirmTip;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachOrderConfirmTip;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachOrderReservedWaitSure;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachParser;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayCancelTip;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayHint;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayRefund;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayRefundFail;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayRefundSuccess;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPaySuccessTip;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPayTimeOutTip;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPleaseSubscribeConsultDate;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachReceivedMoney;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachRedPacket;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachReportComplete;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachSubScriptTime;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachSubmitCommentsTip;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachTimeRemaining;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachWantToKnow;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachment;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentConsult;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentEvaluate;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentFilter;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentOrderStatus;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentPhoneCallRedPacket;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentRecommendAssistant;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentRedStatus;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentRemoteSystemNotice;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentRouter;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentShareMsg;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentStoreInfo;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentTest;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentTextConfide;
import com.welreno.zj.android.im_ydl.session.extension.DefaultCustomAttachment;
import com.welreno.zj.android.im_ydl.session.extension.GroupChatEndAttachment;
import com.welreno.zj.android.im_ydl.session.extension.StickerAttachment;
import chat.item.StickerMessageItem;
import com.welreno.zj.android.utils.UrlLogger;
import com.welreno.zj.android.utils.UserHelper;

import router.SessionLauncher;
import router.SessionRouter;

import app.model.UserSession;

import dialog.HintDialog;
import dialog.OptionDialog;

import app.chat.message.AvChatItem;
import app.chat.message.FillingInformationHolder;
import app.chat.message.StoreInfoHolder;
import app.chat.message.OrderConfirmTipHolder;
import app.chat.message.ConsultConfirmItem;
import app.chat.message.SubmitCommentsTipHolder;
import app.chat.message.FillingInfoTipHolder;
import app.chat.message.ConsultPerfectDataItem;
import app.chat.message.SubscriptTimeItem;
import app.chat.message.ConfideOrderExpirationHolder;
import app.chat.message.GroupChatEndHolder;
import app.chat.message.PhoneCallRedPacketItem;
import app.chat.message.ConfideTextLinkItem;
import app.chat.message.ConsultConfirmCompleteItem;
import app.chat.message.ConsultItem;
import app.chat.message.InfoSureItem;
import app.chat.message.ReservedWaitSureHolder;
import app.chat.message.OrderStatusItem;
import app.chat.message.AvChatCallItem;
import app.chat.message.TimeRemainingHolder;
import app.chat.message.PayCancelTipHolder;
import app.chat.message.ConsultSubscribeDateHolder;
import holder.ConsultRedirectItem;
import app.chat.message.ReceivedMoneyHolder;
import app.chat.message.WantToKnowHolder;
import app.chat.message.ConsultOrderViewHolder;
import app.chat.message.PayRefundHintItem;
import app.chat.message.RecommendAssistantViewHolder;
import app.chat.message.ModifyTimeItem;
import app.chat.message.PayRefundFailTip;
import app.chat.message.RedPacketViewHolder;
import app.chat.message.ModifyTimeOldFailTip;
import app.chat.message.PayRefundSuccessHolder;
import app.chat.message.OnlineNoticeViewHolder;
import app.chat.message.RedPacketStatusViewHolder;
import app.chat.message.RemoteSystemNoticeViewHolder;
import app.chat.message.ConsultSubscribeItem;
import app.chat.message.OnlineRemindItem;
import app.chat.message.PaySuccessTipHolder;
import holder.CustomAttachHolder;
import app.chat.message.ReportCompleteHolder;
import app.chat.message.DoctorIntroCard;
import app.chat.message.PayTimeOutTipHolder;
import app.chat.message.RouteCardHolder;
import app.chat.message.EvaluateItem;
import app.chat.message.OrderAutoConfirmTipHolder;
import app.chat.message.TestItem;
import app.chat.message.ConfideShareItem;
import app.chat.message.PayHintHolder;
import app.chat.message.ConfidePaySuccessItem;
import app.chat.message.ConfideAppointmentSuccessHolder;

import java.util.ArrayList;
import java.util.List;

import popup.SessionPopupWindow;
import popup.PopupItem;

import app.chat3.ChatModule;

import app.util3.ToastUtils2;

import item.ChatFilterItem;
import chat.item.UnknownMessageItem;

import com.welreno.uikit.api.NimUIKit;

import callback.AvChatFilter;
import callback.AvatarListener;
import callback.RobotFilter;

import app.common3.MessageEventBus;

import api.ApiClient;

import app.dialog2.CommonDialog;

import app.chat.ChatSessionController;

/**
 * Has only static members, so every customization cache here is shared by all callers in the
 * process. The getters fill their caches lazily without any locking, so two threads calling a
 * getter at once could each build an object.
 */
public class SessionHelper {

    /**
     * Lazily built by getP2pCustomization and reused afterwards; null until the first call.
     */
    public static SessionCustomization p2pCustomization;
    /**
     * Holds whichever object was stored last: getAvChatCustomization fills it only while it is
     * null, and getCustomizationForType replaces it every time the requested type changes.
     */
    public static SessionCustomization avChatCustomization;
    /**
     * Plain and advanced team customizations, both built on the first getTeamCustomization call;
     * the team's cached type decides which one is returned.
     */
    public static SessionCustomization teamCustomization;
    public static SessionCustomization advancedTeamCustomization;
    public static SessionCustomization cacheCustomization;

    /**
     * Built once by getRecentCustomization and reused.
     */
    public static RecentCustomization recentCustomization;
    public static SessionPopupWindow popupWindow;
    public static List<PopupItem> popupItems;

    public final static boolean ENABLED = true;

    /***
     * 初始化
     */
    static public void init() {
        // Installs CustomAttachParser with the SDK's MsgService as the parser for custom
        // attachments; the holder mapping registered next is keyed by attachment class.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        SessionHelper.registerAttachmentParsers();
        SessionHelper.registerAvatarListener();
        SessionHelper.registerRobotFilter();
        registerAvChatFilter();
        // Set customization
        NimUIKit.setAvChatCustomization(SessionHelper.getAvChatCustomization());
        // A null tid makes getTeamCustomization return the plain team customization, and this
        // first call builds both team variants.
        NimUIKit.setTeamCustomization(SessionHelper.getTeamCustomization(null));
        NimUIKit.setRecentCustomization(SessionHelper.getRecentCustomization());
    }

    public static void registerRobotFilter() {
        NimUIKit.addRobotFilter(new RobotFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // The message type is checked first and && short-circuits, so the cast to
                // RobotAttachment only runs on robot messages that have an attachment; only robot
                // messages flagged as robot-sent are ignored, other robot messages still pass.
                return message.getMsgType() == MsgTypeEnum.robot
                        && message.getAttachment() != null && ((RobotAttachment) message.getAttachment()).isRobotSend();
            }
        });
    }

    /**
     * 音视频会话过滤
     */
    public static void registerAvChatFilter() {
        NimUIKit.addAvChatFilter(new AvChatFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Two cases are ignored: any message carrying an AVChatAttachment, and (next
                // check) any message whose session id equals the logged-in account id from
                // ImRuntimeState. Every other message returns false and is kept.
                if (message.getAttachment() != null && message.getAttachment() instanceof AVChatAttachment){
                    return true;
                }
                if (ImRuntimeState.getAccountId().equals(message.getSessionId())){
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * ***************************************** 账号、好友资料 ********************************************
     */

    public static void registerAvatarListener() {
        NimUIKit.setAvatarListener(new AvatarListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // Only P2P avatars react: the session id, which for a P2P session is the other
                // user's account, becomes the clientUid query value of an H5 page under
                // ApiClient.mBaseUrl, opened in NewH5Activity. Team avatar clicks do nothing.
                if (message.getSessionType() == SessionTypeEnum.P2P){
                    String url = ApiClient.mBaseUrl + "ydl-h5-ssr/visitor/detail?clientUid=" + message.getSessionId();
                    NewH5Activity.start(context, new H5Params(url));
                }
            }

            // The ack and long-click callbacks are left empty, so those gestures have no effect
            // here.
            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {

            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {

            }
        });
    }

    /**
     * 注册消息撤回观察者
     */
    public static void registerRevokeObserver() {
        // Passes true to start observing revoked messages with NimMessageRevokeObserver; init does
        // not call this method, so it has to be called separately.
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new NimMessageRevokeObserver(), true);
    }

    /**
     * Runs the SDK's local anti-spam check on the message text and returns whether the message may
     * be sent, editing the message in place when the result asks for it.
     */
    public static boolean applyAntiSpam(IMMessage message) {
        LocalAntiSpamResult result = NIMClient.getService(MsgService.class)
                .checkLocalAntiSpam(message.getContent(), "**");
        // A null result is treated as operator 0, so the message goes through unchanged.
        int operator = (result == null) ? 0 : result.getOperator();
        switch (operator) {
            // Operator 1 replaces the message text with the content returned by the check, then
            // allows the send.
            case 1:
                message.setContent((result.getContent()));
                break;
            // Operator 2 is the only case that blocks sending.
            case 2:
                return false;
            // Operator 3 still sends but flags the message with setClientAntiSpam(true).
            case 3:
                message.setClientAntiSpam(true);
                break;
            case 0:
            // Unknown operator values land here and are allowed.
            default:
                break;
        }
        return true;
    }

    /**
     * Builds the entries for the session popup menu. Example: a Team session gets one item,
     * TYPE_CLEAR_MESSAGE; a P2P session gets two, that one followed by TYPE_CLEAR_P2P_MESSAGE.
     * Labels come from the application context's string resources, while each item keeps the
     * caller's context, which the click listener later uses to show its dialogs.
     */
    public static List<PopupItem> buildPopupItems(Context context, String sessionId, SessionTypeEnum sessionType) {
        List<PopupItem> items = new ArrayList<PopupItem>();
        items.add(new PopupItem(context, TYPE_CLEAR_MESSAGE, sessionId, sessionType,
                ImRuntimeState.getAppContext().getString(R.string.message_clear)));

        if (sessionType == SessionTypeEnum.P2P) {
            items.add(new PopupItem(context, TYPE_CLEAR_P2P_MESSAGE, sessionId, sessionType
                    , ImRuntimeState.getAppContext().getString(R.string.message_p2p_clear)));
        }

        return items;
    }

    /**
     * Shared by every popup window built in showPopupWindow; it dispatches on the item type set in
     * buildPopupItems and reads the session id, session type and context back from the clicked
     * item.
     */
    public static SessionPopupWindow.PopupClickListener popupClickListener = new SessionPopupWindow.PopupClickListener() {
        @Override
        public void onItemClick(final PopupItem item) {
            switch (item.getType()) {
                case TYPE_CLEAR_MESSAGE:
                    // Local clear: asks for confirmation, then clears the chat history through
                    // clearChattingHistory and calls MessageEventBus.clearSessionMessages with the
                    // same session id; cancel does nothing.
                    HintDialog.showConfirm(item.getContext(), null, "确定要清空吗？", true,
                            new HintDialog.OkCancelCallback() {
                                @Override
                                public void doOkAction() {
                                    NIMClient.getService(MsgService.class)
                                            .clearChattingHistory(item.getSessionId(), item.getSessionType());

                                    MessageEventBus.getInstance().clearSessionMessages(item.getSessionId());
                                }

                                @Override
                                public void doCancelAction() {

                                }
                            }).show();

                    break;
                // Server clear: an OptionDialog offers three buttons. The confirm button calls
                // clearServerHistory with session id and type, the keep-roam button calls the
                // overload that takes false as a third argument, and cancel does nothing. Both
                // clearing buttons also clear the session in MessageEventBus.
                case TYPE_CLEAR_P2P_MESSAGE:
                    String string = item.getContext().getString(R.string.message_p2p_clear_tips);
                    OptionDialog dialog = new OptionDialog(item.getContext());
                    dialog.setText(string);
                    dialog.addButton("确定", new OptionDialog.OptionClickListener() {
                        @Override
                        public void onClick() {
                            NIMClient.getService(MsgService.class)
                                    .clearServerHistory(item.getSessionId(), item.getSessionType());

                            MessageEventBus.getInstance().clearSessionMessages(item.getSessionId());
                        }
                    });
                    // Same as the confirm button except for the trailing false argument passed to
                    // clearServerHistory.
                    dialog.addButton(item.getContext().getString(R.string.sure_keep_roam), new OptionDialog.OptionClickListener() {
                        @Override
                        public void onClick() {
                            NIMClient.getService(MsgService.class)
                                    .clearServerHistory(item.getSessionId(), item.getSessionType(), false);

                            MessageEventBus.getInstance().clearSessionMessages(item.getSessionId());
                        }
                    });
                    dialog.addButton("取消", new OptionDialog.OptionClickListener() {
                        @Override
                        public void onClick() {

                        }
                    });
                    dialog.show();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Chooses the customization by who is being opened. Example: logged in as A and opening B with
     * a chatModule whose chat user type is 2 launches with getCustomizationForType(2); opening B
     * with a null chatModule only shows an error toast. Opening A itself, or any account while the
     * UI kit has no current account, launches with the P2P customization and passes chatModule on
     * as given, possibly null.
     */
    public static void openP2pSessionChecked(Context context, String account, IMMessage anchor, ChatModule chatModule) {
        if (NimUIKit.getCurrentAccount() != null && !NimUIKit.getCurrentAccount().equals(account)) {
            if (chatModule != null) {
                SessionLauncher.launch(context, account, SessionTypeEnum.P2P,
                        getCustomizationForType(chatModule.getChatUserType()), anchor, chatModule);
            } else {
                ToastUtils2.showToast(context, "页面参数错误，请刷新页面后重试");
            }
        } else {
            SessionLauncher.launch(context, account, SessionTypeEnum.P2P, getP2pCustomization(), anchor, chatModule);
        }
    }

    /**
     * Delegates straight to openP2pSessionChecked; loginAndOpenSession opens sessions through this
     * method.
     */
    public static void openP2pSession(Context context, String account, IMMessage anchor, ChatModule chatModule) {
        openP2pSessionChecked(context, account, anchor, chatModule);
    }

    /**
     * Opens a P2P chat with no anchor message.
     */
    public static void startP2pChatDefault(Context context, String accId) {
        startP2pChat(context, accId, null);
    }

    /**
     * Compares against ImRuntimeState's account id rather than NimUIKit's. Another user's chat is
     * routed with SessionRouter's own defaults, while a chat with one's own account gets the P2P
     * customization. A null accId takes the first branch because equals(null) is false.
     */
    public static void startP2pChat(Context context, String accId, IMMessage anchor) {
        if (!ImRuntimeState.getAccountId().equals(accId)) {
            SessionRouter.routeP2pChat(context, accId, anchor);
        } else {
            SessionRouter.routeP2pChatWithCustomization(context, accId, SessionTypeEnum.P2P, getP2pCustomization(), anchor);
        }
    }

    /**
     * Built once and cached in p2pCustomization; later calls return the same object, so changes to
     * its actions or buttons affect every session that uses it.
     */
    public static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization() {

                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // Request code 4 with RESULT_OK is the only result handled. A reason of
                    // RESULT_EXTRA_REASON_CREATE with a non-empty team id under the
                    // RESULET_EXTRA_DATA key opens that team's session and finishes the current
                    // activity; a missing reason or an empty id returns without doing anything.
                    if (requestCode == 4) {
                        if (resultCode == Activity.RESULT_OK) {
                            String result = data.getStringExtra("RESULT_EXTRA_REASON");
                            if (result == null) {
                                return;
                            }
                            if (result.equals("RESULT_EXTRA_REASON_CREATE")) {
                                //create
                                final String tid = data.getStringExtra("RESULET_EXTRA_DATA");
                                if (TextUtils.isEmpty(tid)) {
                                    return;
                                }
                                openCreatedTeamSession(activity, tid);
                                // finish runs after openCreatedTeamSession has started the team
                                // chat using this activity as context.
                                activity.finish();
                            }
                        }
                    }
                }

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return new StickerAttachment(category, item);
                }

                // Outgoing messages pass through applyAntiSpam, which may edit or block them.
                @Override
                public boolean isAllowSendMessage(IMMessage message) {
                    return isMessageAllowed(message);
                }
            };

            // The P2P customization's action list stays empty.
            ArrayList<BaseAction> actions = new ArrayList<>();

            p2pCustomization.actions = actions;

            ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();    // UI显示右上角弹出聊天记录
            // The button's onClick passes its name argument on as the session id of the popup
            // menu, always as a P2P session, so the menu includes the server-clear entry.
            SessionCustomization.OptionsButton clearButton = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String name) {
                    showPopupMenu(context, view, name, SessionTypeEnum.P2P);
                }
            };
            clearButton.iconId = R.drawable.nim_ic_messge_history;
            buttons.add(clearButton);
            p2pCustomization.buttons = buttons;
        }

        return p2pCustomization;
    }

    /**
     * Used by the isAllowSendMessage overrides of the P2P, team and audio/video customizations; it
     * returns applyAntiSpam's verdict.
     */
    public static boolean isMessageAllowed(IMMessage message) {
        return applyAntiSpam(message);
    }

    /**
     * *************************************  群组 ********************************************
     */
    public static void openTeamSessionChecked(Context context, String tid, IMMessage anchor, ChatModule chatModule) {
        // Unlike openP2pSessionChecked, a chatModule is always required here; without one only an
        // error toast is shown. The team id selects the plain or advanced team customization.
        if (chatModule != null) {
            SessionLauncher.launch(context, tid, SessionTypeEnum.Team, getTeamCustomization(tid), anchor, chatModule);
        } else {
            ToastUtils2.showToast(context, "页面参数错误，请刷新页面后重试");
        }
    }

    /**
     * Called from the P2P customization's onActivityResult after a team is created; opens that
     * team without an anchor message.
     */
    public static void openCreatedTeamSession(Context context, String tid) {
        openTeamSession(context, tid, null);
    }

    /**
     * 打开群聊界面
     *
     * @param context
     * @param tid
     * @param anchor
     */
    public static void openTeamSession(Context context, String tid, IMMessage anchor) {
        SessionRouter.routeTeamChat(context, tid, getTeamCustomization(tid), anchor);
    }

    /**
     * 打开群聊界面
     *
     * @param context
     * @param tid
     * @param anchor
     * @param chatSessionController
     */
    public static void openTeamSessionWithCallback(Context context, String tid, IMMessage anchor, ChatSessionController chatSessionController) {
        // Same customization choice as openTeamSession; the controller is passed through to
        // SessionRouter unchanged.
        SessionRouter.routeTeamChatWithCallback(context, tid, SessionTypeEnum.Team, getTeamCustomization(tid), anchor, chatSessionController);
    }

    /**
     * 打开群聊界面
     *
     * @param context
     * @param tid
     * @param activityClz
     * @param anchor
     */
    public static void openTeamSessionWithActivity(Context context, String tid, Class<? extends Activity> activityClz, IMMessage anchor) {
        // Lets the caller pick the activity class that hosts the team chat; the customization
        // still comes from getTeamCustomization.
        SessionRouter.routeTeamChatWithActivity(context, tid, SessionTypeEnum.Team, getTeamCustomization(tid), activityClz, anchor);
    }

    /**
     * Both cached team customizations are built on the first call whatever tid is given. Each
     * offers only ImageAction, shows the shared popup menu from its listener's initPopupWindow and
     * checks outgoing messages with isMessageAllowed; the account-selection callbacks are left
     * empty.
     */
    public static SessionCustomization getTeamCustomization(String tid) {
        if (teamCustomization == null) {
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new ImageAction());
            SessionTeamCustomization.SessionTeamCustomListener listener = new SessionTeamCustomization.SessionTeamCustomListener() {
                @Override
                public void onSelectedAccountsResult(ArrayList<String> accounts) {
                }

                @Override
                public void onSelectedAccountFail() {
                }

                @Override
                public void initPopupWindow(Context context, View view, String sessionId, SessionTypeEnum sessionType) {
                    showPopupMenu(context, view, sessionId, sessionType);
                }
            };
            teamCustomization = new SessionTeamCustomization(listener) {

                @Override
                public boolean isAllowSendMessage(IMMessage message) {
                    return isMessageAllowed(message);

                }
            };

            teamCustomization.actions = actions;
        }

        if (advancedTeamCustomization == null) {
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new ImageAction());
            SessionTeamCustomization.SessionTeamCustomListener listener = new SessionTeamCustomization.SessionTeamCustomListener() {
                @Override
                public void onSelectedAccountsResult(ArrayList<String> accounts) {
                }

                @Override
                public void onSelectedAccountFail() {
                }

                @Override
                public void initPopupWindow(Context context, View view, String sessionId, SessionTypeEnum sessionType) {
                    showPopupMenu(context, view, sessionId, sessionType);
                }
            };
            advancedTeamCustomization = new SessionTeamCustomization(listener) {
                @Override
                public boolean isAllowSendMessage(IMMessage message) {
                    return isMessageAllowed(message);
                }

            };

            advancedTeamCustomization.actions = actions;

        }

        // An empty or null tid returns the plain variant. Otherwise the team is looked up in
        // TeamDataCache, and only a cached team of type Advanced gets advancedTeamCustomization,
        // so a team not yet in the cache also gets the plain one.
        if (TextUtils.isEmpty(tid)) {
            return teamCustomization;
        }

        Team team = TeamDataCache.getInstance().getTeamById(tid);
        if (team != null && team.getType() == TeamTypeEnum.Advanced) {
            return advancedTeamCustomization;
        } else {
            return teamCustomization;
        }
    }

    // 上次创建定制化时的类型，-1 表示尚未创建
    public static int lastCustomizationType = -1;

    /**
     * Rebuilds only when the requested type differs from the last one. Example: calls with 2, 2,
     * then 5 build on the first call, reuse on the second and build again on the third. The result
     * is stored in avChatCustomization, replacing whatever getAvChatCustomization had cached
     * there, while the object handed to NimUIKit in init stays the one NimUIKit holds. A first
     * call with -1 builds nothing and returns the current field, which may still be null.
     */
    static public SessionCustomization getCustomizationForType(int badgeCount) {
        if (badgeCount != lastCustomizationType) {
            lastCustomizationType = badgeCount;

            // This customization has no isAllowSendMessage override, so its sends do not go
            // through isMessageAllowed here, and it gets no options button.
            SessionCustomization customization = new SessionCustomization() {
                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return new StickerAttachment(category, item);
                }

                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }

            };

            // Eleven actions in this fixed order, including an audio-only call action; withSticker
            // is set to true for this customization.
            ArrayList<BaseAction> actions = new ArrayList<>();

            actions.add(new TestAction());
            actions.add(new ReplyAction());
            actions.add(new EvaluateAction());
            actions.add(new SendStoreAction());
            actions.add(new ImageAction());
            actions.add(new DangerousHelpAction());
            actions.add(new AVChatAction(AVChatType.AUDIO));
            actions.add(new ConsultIntroduceAction());
            actions.add(new HelpAction());
            actions.add(new IntroCardAction());
            actions.add(new RecommendAction());

            customization.actions = actions;
            customization.withSticker = true;

            avChatCustomization = customization;
        }

        return avChatCustomization;
    }

    /**
     * 未登录云信时先登录，再打开点对点会话
     *
     * @param context
     */
    public static void loginAndOpenSession(final Context context, final String accountId, final IMMessage anchor, ChatModule chatModule) {

        // Only the UNLOGIN status triggers a login; any other status opens the session right away.
        if (NIMClient.getStatus() == StatusCode.UNLOGIN) {

            final UserSession users = UserHelper.getInstance().getUserInfo2();

            // Login needs the stored user's uid and hxpwd; if the user record or either value is
            // missing, a toast is shown and no session is opened.
            if (users==null || TextUtils.isEmpty(users.getUid()) || TextUtils.isEmpty(users.getHxpwd())) {
                ToastUtils2.showLongToast(context, "未登录，请重新登录！");
                return;
            }

            LoginInfo loginInfo = new LoginInfo(users.getUid(), users.getHxpwd());

            RequestCallback<LoginInfo> callback =
                    new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                            openP2pSession(context, accountId, anchor, chatModule);
                        }

                        @Override
                        public void onFailed(int code) {
                            UrlLogger.INSTANCE.log("WYYXLogin", code, "login IM failed");
                            // Codes 408 and 415 get a non-dismissable dialog suggesting a network
                            // switch; any other code is shown as a bare number in a toast.
                            if (code == 408 || code == 415) {
                                new CommonDialog(context).setMessage("连接超时，请切换网络(4G/wifi)尝试")
                                        .setConfirmButton("知道了", null).setDismissable(false).show();
                            } else {
                                ToastUtils2.showLongToast(context, "" + code);
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {
                            ToastUtils2.showToastGlobal("throwable" + exception.getMessage());
                            // Logging is wrapped so an exception from it cannot escape the SDK
                            // callback; the toast above is shown first.
                            try {
                                UrlLogger.INSTANCE.log("IMLogin",-1,exception.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };

            // The uid is handed to NimUIKit before login starts, so it is set even if the login
            // then fails.
            NimUIKit.setCurrentUid(users.getUid());
            NimUIKit.login(loginInfo, callback);
            // Returns so the session is not opened twice, since the success callback already opens
            // it.
            return;
        }
        openP2pSession(context, accountId, anchor, chatModule);
    }

    public static void showPopupWindow(Context context, View view, String sessionId, SessionTypeEnum sessionType) {
        // A new window and item list are created for each call with the caller's context, and
        // neither is kept in a static field. refresh() must follow the fill so that the window
        // shows the new entries.
        List<PopupItem> items = new ArrayList<>();
        SessionPopupWindow window = new SessionPopupWindow(context, items, popupClickListener);
        items.addAll(buildPopupItems(context, sessionId, sessionType));
        window.refresh();
        window.show(view);
    }

    /**
     * Entry used by the options buttons and the team listeners; delegates to showPopupWindow.
     */
    public static void showPopupMenu(Context context, View v, String sessionId, SessionTypeEnum sessionType) {
        showPopupWindow(context, v, sessionId, sessionType);
    }

    /**
     * Maps each attachment class to the view holder class SessionRouter uses to render it.
     * ConsultRedirectItem is registered through registerDefaultItem instead of being tied to one
     * attachment class, and DefaultCustomAttachment is shown with UnknownMessageItem.
     */
    public static void registerAttachmentParsers() {
        SessionRouter.registerItem(AVChatAttachment.class, AvChatItem.class);
        SessionRouter.registerItem(CustomAttachment.class, CustomAttachHolder.class);//默认的文本消息解析器
        SessionRouter.registerItem(CustomAttachmentTest.class, TestItem.class);
        SessionRouter.registerItem(StickerAttachment.class, StickerMessageItem.class);
        SessionRouter.registerItem(CustomAttachmentEvaluate.class, EvaluateItem.class);
        SessionRouter.registerItem(CustomAttachmentConsult.class, ConsultItem.class);
        SessionRouter.registerItem(CustomAttachmentRecommendAssistant.class, RecommendAssistantViewHolder.class);//推荐助理
        SessionRouter.registerItem(CustomAttachRedPacket.class, RedPacketViewHolder.class);//红包
        SessionRouter.registerItem(CustomAttachReceivedMoney.class, ReceivedMoneyHolder.class);//领取红包
        SessionRouter.registerDefaultItem(ConsultRedirectItem.class);
        SessionRouter.registerItem(CustomAttachmentRedStatus.class, RedPacketStatusViewHolder.class);
        SessionRouter.registerItem(DefaultCustomAttachment.class, UnknownMessageItem.class);
        SessionRouter.registerItem(CustomAttachSubScriptTime.class, SubscriptTimeItem.class);//咨询订阅时间变更
        SessionRouter.registerItem(CustomAttachmentOrderStatus.class, OrderStatusItem.class);//订单状态
        SessionRouter.registerItem(CustomAttachModifyTime.class, ModifyTimeItem.class);//订阅者修改了咨询时间
        SessionRouter.registerItem(CustomAttachmentPhoneCallRedPacket.class, PhoneCallRedPacketItem.class);
        SessionRouter.registerItem(CustomAttachmentRemoteSystemNotice.class, RemoteSystemNoticeViewHolder.class);//远程系统消息
        SessionRouter.registerItem(CustomAttachConsultSubScript.class, ConsultSubscribeItem.class);//订阅约定时间
        SessionRouter.registerItem(CustomAttachConsultPerfectData.class, ConsultPerfectDataItem.class);//完善咨询前资料
        SessionRouter.registerItem(CustomAttachPleaseSubscribeConsultDate.class, ConsultSubscribeDateHolder.class);//请预定咨询
        SessionRouter.registerItem(CustomAttachmentShareMsg.class, ConfideShareItem.class);//分享消息
        SessionRouter.registerItem(CustomAttachConsultCallStatus.class, AvChatCallItem.class);//通话状态
        SessionRouter.registerItem(CustomAttachConsultConfirm.class, ConsultConfirmItem.class);
        SessionRouter.registerItem(CustomAttachConsultCompleteOrReceived.class, ConsultOrderViewHolder.class);
        SessionRouter.registerItem(GroupChatEndAttachment.class, GroupChatEndHolder.class);
        SessionRouter.registerItem(CustomAttachmentFilter.class, ChatFilterItem.class);
        SessionRouter.registerItem(CustomAttachDoctorIntroCard.class, DoctorIntroCard.class);// 老师推荐名片专用消息类型
        SessionRouter.registerItem(CustomAttachPayHint.class, PayHintHolder.class);
        SessionRouter.registerItem(CustomAttachPaySuccessTip.class, PaySuccessTipHolder.class);// 支付成功提示
        SessionRouter.registerItem(CustomAttachPayTimeOutTip.class, PayTimeOutTipHolder.class);
        SessionRouter.registerItem(CustomAttachPayCancelTip.class, PayCancelTipHolder.class);
        SessionRouter.registerItem(CustomAttachTimeRemaining.class, TimeRemainingHolder.class);
        SessionRouter.registerItem(CustomAttachOrderConfirmTip.class, OrderConfirmTipHolder.class);
        SessionRouter.registerItem(CustomAttachOrderAutoConfirmTip.class, OrderAutoConfirmTipHolder.class);// 自动完单提示
        SessionRouter.registerItem(CustomAttachWantToKnow.class, WantToKnowHolder.class);// 我想知道
        SessionRouter.registerItem(CustomAttachSubmitCommentsTip.class, SubmitCommentsTipHolder.class);
        SessionRouter.registerItem(CustomAttachPayRefund.class, PayRefundHintItem.class);// 正在退款中
        SessionRouter.registerItem(CustomAttachPayRefundFail.class, PayRefundFailTip.class);// 退款失败
        SessionRouter.registerItem(CustomAttachPayRefundSuccess.class, PayRefundSuccessHolder.class);// 退款成功
        SessionRouter.registerItem(CustomAttachModifyTimeOldFailTip.class, ModifyTimeOldFailTip.class);// 旧时间改约失败
        SessionRouter.registerItem(CustomAttachConfidePaySuccess.class, ConfidePaySuccessItem.class);// 支付成功
        SessionRouter.registerItem(CustomAttachConfideOrderExpiration.class, ConfideOrderExpirationHolder.class);// 订单过期
        SessionRouter.registerItem(CustomAttachOrderReservedWaitSure.class, ReservedWaitSureHolder.class);// 待预约
        SessionRouter.registerItem(CustomAttachConsultConfirmComplete.class, ConsultConfirmCompleteItem.class);// 确认完单
        SessionRouter.registerItem(CustomAttachReportComplete.class, ReportCompleteHolder.class);
        SessionRouter.registerItem(CustomAttachInfoSure.class, InfoSureItem.class);
        SessionRouter.registerItem(CustomAttachFillingInformation.class, FillingInformationHolder.class);// 售后信息填写
        SessionRouter.registerItem(CustomAttachFillingInformationConfirm.class, FillingInfoTipHolder.class);// 信息填写确认提示
        SessionRouter.registerItem(CustomAttachmentStoreInfo.class, StoreInfoHolder.class);// 商圈信息
        SessionRouter.registerItem(CustomAttachmentRouter.class, RouteCardHolder.class);// 通过自定义消息实现路由功能
        SessionRouter.registerItem(CustomAttachmentTextConfide.class, ConfideTextLinkItem.class);//倾诉文本消息
        SessionRouter.registerItem(CustomAttachConfideAppointmentSuccess.class, ConfideAppointmentSuccessHolder.class);//预约倾诉成功
        SessionRouter.registerItem(CustomAttachOnlineRemind.class, OnlineRemindItem.class);
        SessionRouter.registerItem(CustomAttachOnlineNotice.class, OnlineNoticeViewHolder.class);
    }

    /**
     * Built only while the field is null, so it is skipped once getCustomizationForType has stored
     * its own object there. It offers audio and video call actions, checks outgoing messages with
     * isMessageAllowed and adds the history popup button, which treats the button name as a P2P
     * session id.
     */
    public static SessionCustomization getAvChatCustomization() {
        if (avChatCustomization == null) {
            avChatCustomization = new SessionCustomization() {

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return new StickerAttachment(category, item);
                }

                @Override
                public boolean isAllowSendMessage(IMMessage message) {
                    return isMessageAllowed(message);
                }

                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }

            };

            ArrayList<BaseAction> actions = new ArrayList<>();

            actions.add(new AVChatAction(AVChatType.AUDIO));
            actions.add(new AVChatAction(AVChatType.VIDEO));

            avChatCustomization.actions = actions;

            ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();    // UI显示右上角弹出聊天记录
            SessionCustomization.OptionsButton clearButton = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String name) {
                    showPopupMenu(context, view, name, SessionTypeEnum.P2P);
                }
            };
            clearButton.iconId = R.drawable.nim_ic_messge_history;
            buttons.add(clearButton);
            avChatCustomization.buttons = buttons;
        }

        return avChatCustomization;
    }

    /**
     * 最近联系人摘要定制，音视频通话消息显示通话状态
     */
    public static RecentCustomization getRecentCustomization() {
        // Built once; only avchat digests are customized.
        if (recentCustomization == null) {
            recentCustomization = new DefaultRecentCustomization() {
                @Override
                public String getDefaultDigest(RecentContact recent) {
                    switch (recent.getMsgType()) {
                        case avchat:
                            AVChatAttachment attachment = (AVChatAttachment) recent.getAttachment();
                            // A missed call from someone else shows the missed-call label for its
                            // call type; a missed call whose sender is the current account falls
                            // through to the plain label below.
                            if (attachment.getState() == AVChatRecordState.Missed
                                    && !(recent.getFromAccount().equals(NimUIKit.getCurrentAccount()))) {
                                StringBuilder sb = new StringBuilder("[未接");
                                if (attachment.getType() == AVChatType.VIDEO)
                                    sb.append("视频电话]");
                                else
                                    sb.append("音频电话]");
                                return sb.toString();
                            }

                            // A completed call appends the formatted duration. Example: a
                            // successful video call yields "[视频电话]: " followed by
                            // TimeFormatter.formatDuration of its duration; an audio call uses the
                            // audio label instead.
                            if (attachment.getState() == AVChatRecordState.Success) {
                                StringBuilder sb = new StringBuilder();
                                if (attachment.getType() == AVChatType.VIDEO) {
                                    sb.append("[视频电话]");
                                    sb.append(": ");
                                } else {
                                    sb.append("[音频电话]");
                                    sb.append(": ");
                                }
                                sb.append(TimeFormatter.formatDuration(attachment.getDuration()));
                                return sb.toString();
                            }

                            // Any other call state shows just the call-type label.
                            if (attachment.getType() == AVChatType.VIDEO)
                                return "[视频电话]";
                            else
                                return "[音频电话]";
                    }

                    // Non-avchat message types use DefaultRecentCustomization's digest.
                    return super.getDefaultDigest(recent);
                }
            };
        }

        return recentCustomization;
    }


    public static final int TYPE_NONE = 0;

    public static final int TYPE_DEFAULT = 1;

    /**
     * Popup item type for clearing the local history of any session.
     */
    public static final int TYPE_CLEAR_MESSAGE = 2;

    /**
     * Popup item type for clearing server history; buildPopupItems adds it only for P2P sessions.
     */
    public static final int TYPE_CLEAR_P2P_MESSAGE = 3;

}
