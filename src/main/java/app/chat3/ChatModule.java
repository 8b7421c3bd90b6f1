/*
 * Declares the operations a pluggable chat implementation must supply: opening screens from an
 * Activity, SDK, push and audio setup, friend, draft and session handling on NetEase NIM types,
 * and permission dialogs. Implementations are stored by app key in ChatModuleRegistry, and several
 * operations answer through this package's callback interfaces rather than through return values.
 */
package app.chat3;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;

import app.assistant.StoreInfo;
import app.callback2.PermissionCallback2;

public interface ChatModule {
    void openTab(Activity context, int i);

    void openSettings(Activity context);

    void openPage(Activity context, int i);

    void openChat(Activity context, boolean b, String content, String secureType);

    void openFriendRequest(Activity context, String s);

    boolean isLoggedIn();

    int getUnreadCount();

    void initSdk(Context context);

    void openTeam(Activity context, Long teamId);

    boolean canRecall(IMMessage message);

    /**
     * The text parts are varargs, so a call may pass no strings or several after the session id.
     */
    void sendText(String sessionId, String... args);

    void setStatus(int status);

    void setConfigCallback(ConfigCallback callback);

    void initPush(Context applicationContext);

    void setAccountId(String accountId);

    /**
     * The SuccessCallback carries no data, since its onSuccess takes no arguments.
     */
    void checkFriend(String userId, SuccessCallback userKey);

    void removeFriend(String userId);

    /**
     * Varargs form of checkPermissionListWithDialog; both take reason and denied-hint texts plus a
     * PermissionCallback2.
     */
    void checkPermissionsWithDialog(Activity context, String reason, String deniedHint, PermissionCallback2 permissionCallback2, String... permissions);

    void reportEvent(String module, String action, String action1, String sdkvc, String agentType, Map<String, String> properties);

    /**
     * ListCallback has two result paths, a SessionItem list or a single string, and loadHistory
     * uses the same type.
     */
    void loadMenuItems(String id, ListCallback callback);

    void queryOrder(long subId, int type, MessageResultCallback callback);

    void sendCustom(String toUserId, String actionType, String toHeadUrl,
                    String toRealName, String message);

    void openCompose(Activity context);

    void reset();

    /**
     * This returns a boxed Boolean, so a null return is possible, and unboxing it directly would
     * throw NullPointerException.
     */
    Boolean isChatForbidden();

    void sendNotice(String toUserId, int action, String message);

    ChatUser getUser();

    void openUserCard(Activity context, String userId);

    void saveDraft(String sessionId, String draft);

    void openSearch(Activity context);

    /**
     * The result is delivered as a ProfileInfo to ProfileCallback.onSuccess, which has no failure
     * method.
     */
    void queryProfile(String toUserId, String userKey, ProfileCallback callback);

    void setSignCallback(EventCallback signCallback);

    void openTeamCard(Activity context, String userId);

    void openBrowser(Activity context, String currentUrl);

    void joinRoom(Long accid);

    void addListener(BoolResultCallback listener2);

    void initAudio(Context applicationContext);

    int getTotalUnread();

    boolean isEnabled();

    void checkPermissionListWithDialog(Activity context, String reason, String deniedHint, PermissionCallback2 permissionCallback2, List<String> permissions);

    void openWeb(Context context, String url);

    int countMessages(List<IMMessage> messages);

    void showDialog(Activity context, String title, String hint, String send, String no, View.OnClickListener onClick0, View.OnClickListener onClick1);

    /**
     * The session is identified by both its id and a NIM SessionTypeEnum.
     */
    void chooseStoreToSend(Activity activity, String sessionId, SessionTypeEnum type, List<StoreInfo> checkedInfos);

    int getSessionCount();

    int getChatUserType();

    void clearCache();

    /**
     * MessageCallback reports a boolean outcome and, separately, a dismissal through onDismiss.
     */
    void fetchAiReply(Context context, boolean metaBoolean, String sessionId, String patientInfo, String patientItem, MessageCallback callback);

    void deleteSession(String toUserId);

    void openGroup(Activity context);

    void openImagePreview(Context context, String url, boolean autoDestroy);

    void clearHistory(String userId);

    /**
     * The assessment arrives as an XlAssessmentInfoBean through AssessmentCallback.
     */
    void fetchAssessment(int guideId, AssessmentCallback callback);

    int getVersion();

    String getDraft(String sessionId);

    void openHome(Activity context);

    void markRead(String toUserId);

    void openProfile(Activity context);

    String getReportDoctorId();

    void openNotification(Activity context);

    void openHelp(Activity context);

    void openScan(Activity context);

    /**
     * Takes two int positions beside the session id, and results come back through the same
     * ListCallback type as loadMenuItems.
     */
    void loadHistory(Activity context, String sessionId, int first, int lastItemPosition, ListCallback callback);

    String getChatTitle();

    void openMain(Activity appCompatActivity);

    void openAbout(Activity context);
}
