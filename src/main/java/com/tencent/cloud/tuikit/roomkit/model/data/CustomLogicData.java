package com.tencent.cloud.tuikit.roomkit.model.data;

/**
 * Per-room business data. inviteId and peerUserId start as "" and their setters map null to "", so
 * those getters never return null. noteTitle and trtcCallInfo have no such guard and may be null.
 */
public class CustomLogicData {
    private boolean     isDoctor;
    private TRTCCallInfo   trtcCallInfo;
    private String inviteId = "";
    private String peerUserId = "";
    private String noteTitle;

    /**
     * 构造函数 - 自定义逻辑数据
     *
     * @param isDoctor 当前用户是否为医生
     * @param trtcCallInfo 业务相关信息
     */
    public CustomLogicData(boolean isDoctor, TRTCCallInfo trtcCallInfo) {
        // Leaves noteTitle null, and leaves inviteId and peerUserId at "".
        this.isDoctor = isDoctor;
        this.trtcCallInfo = trtcCallInfo;
    }

    /**
     * Same as the two-argument form, plus a title that is stored as given, null included.
     */
    public CustomLogicData(boolean isDoctor, String noteTitle, TRTCCallInfo trtcCallInfo) {
        this.isDoctor = isDoctor;
        this.noteTitle = noteTitle;
        this.trtcCallInfo = trtcCallInfo;
    }

    /**
     * 获取邀请业务 ID（invite_id）
     *
     * @return 业务唯一 ID
     */
    public String getInviteId() {
        return inviteId;
    }

    /**
     * 获取房间日志标题
     * @return 待保存的标题内容
     */
    public String getNoteTitle() {
        return noteTitle;
    }

    /**
     * 获取当前业务的对端用户 ID（user_id）
     *
     * @return 对端用户 ID
     */
    public String getPeerUserId() {
        return peerUserId;
    }

    /**
     * 获取业务相关信息
     *
     * @return TRTCCallInfo 对象，包含详细的通话信息
     */
    public TRTCCallInfo getTrtcCallInfo() {
        return trtcCallInfo;
    }

    /**
     * 判断当前用户是否为医生
     *
     * @return true表示当前用户为医生，false表示为患者
     */
    public boolean isDoctor() {
        return isDoctor;
    }

    public void setDoctor(boolean doctor) {
        isDoctor = doctor;
    }

    /**
     * 设置邀请业务 ID（invite_id）
     *
     * @param inviteId 业务唯一 ID
     */
    public void setInviteId(String inviteId) {
        this.inviteId = inviteId == null ? "" : inviteId;
    }

    /**
     * 设置房间日志标题
     *
     * @param noteTitle 标题内容
     */
    public void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    /**
     * 设置当前业务的对端用户 ID（user_id）
     *
     * @param peerUserId 对端用户 ID
     */
    public void setPeerUserId(String peerUserId) {
        this.peerUserId = peerUserId == null ? "" : peerUserId;
    }

    /**
     * 设置业务相关信息
     *
     * @param trtcCallInfo TRTCCallInfo 对象，包含详细的通话信息
     */
    public void setTrtcCallInfo(TRTCCallInfo trtcCallInfo) {
        this.trtcCallInfo = trtcCallInfo;
    }
}
