/*
 * Host contract the chat module relies on for what it cannot do itself: chat identity and
 * nickname, temporary per-id storage, opening H5, Flutter and main screens, calls, team muting,
 * read reports, message deletion and page analytics. Implementations are stored per accid in
 * DeliveryListener, so each chat can have its own. Ids cross this interface in mixed types:
 * strings for accounts and teams, int for userId and the main-screen doctor_id, and Long for the
 * call.
 */
package com.jalvitra.im_base.business;

import android.app.Activity;
import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface P2PMoreListener {

    /**
     * ChatInfo holds doctor_id as a String, but jumpToMainActivity takes an int and
     * weldaZaAgora a Long. Callers must convert the value.
     */
    ChatInfo getChatInfo();
    
    String getImTempData(String id);
    void saveImTempData(String id,String data);
    String getNickName();


    void pauseUm(Activity activity);

    void resumeUm(Activity activity);

    void receiveMoneyH5(Activity activity);

    /**
     * requestCode lets the calling activity match the returned result in its own result callback.
     */
    void startFlutterActivityForResult(Activity activity, int requestCode);

    void h5ActivityStart(Context context1, String url, boolean isRightHeader);

    void h5NewActivity(Context context, String url);

    /**
     * userId is an int here, while ChatInfo keeps ids as strings, so callers must convert.
     */
    void uploadErrorMsg(String errMsg,int userId,String from);

    void isFromWeixin(String from);

    /**
     * Returned as an int code rather than a boolean; the implementation defines its values.
     */
    int getOnLineStatus();

    /**
     * 获取从微信导入用户的标志
     *
     * @return
     */
    boolean getFromWeiXin();

    void clickMoreIcon(Activity context);

    void showWeixinDialog(Context context);

    void uploadSendMessageError(int errorCode);

    /**
     * 获取订单
     *
     * @param context
     * @param nimAccid
     */
    void getOrders(Activity context, String nimAccid);

    /**
     * 跳转到主页面
     */
    void jumpToMainActivity(Activity context, int doctor_id);

    /**
     * 专家Agora通话
     */
    void weldaZaAgora(Activity Activity, Long doctor_id);

    /**
     * 设置团队禁言
     *
     * @param activity
     * @param TeamId               云信群id
     */
    void setTeamGag(Activity activity, String TeamId, int animationExpire, int animalAllDurationNum, MyCallBack myCallBack);

    /**
     * 用户确立关系接口
     */
    void confideAction(Activity activity, String message);

    /**
     * 获取用户角色
     */
    int getUserType();

    /**
     * 获取问诊流程
     */
    int getChatFlag();


    /**
     * 语音和视听标志
     *
     * @return 视听状态
     */
    boolean getAVChatStatus();

    /**
     * 通知服务器消息已读
     */
    void AlreadyReadToServer(String accountId, String serviceConfirmStatus, String todayStartDate, String doctorTag, String orderStatus);

    boolean deleteMessage(IMMessage message);

    void clear(String accountId);

    void hideAppFloat(Activity activity);

    void startAudioRecoed();

    void audio(Activity activity);

    void chatTeamHistoryTip(Activity activity);

    void buryPointPV(String pageName);

    void buryPointUV(String pageName);


}
