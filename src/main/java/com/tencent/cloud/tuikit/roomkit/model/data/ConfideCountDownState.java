package com.tencent.cloud.tuikit.roomkit.model.data;

import android.text.TextUtils;

public class ConfideCountDownState {

    private String  mInviteId          = "";
    private long    mEndTimeMs         = 0;
    private boolean mHasPlayedLast3Min = false;

    /**
     * 绑定业务倒计时状态
     *
     * @param inviteId 业务唯一 ID（当前复用 invite_id）
     * @param endTimeMs 目标结束时间戳（毫秒）
     */
    public void bind(String inviteId, long endTimeMs) {
        // Null is stored as "", so getInviteId never returns null. The last-3-minute flag is not
        // reset here, so rebinding keeps it until clear().
        mInviteId = inviteId == null ? "" : inviteId;
        mEndTimeMs = endTimeMs;
    }

    /**
     * 清空倒计时状态
     */
    public void clear() {
        mInviteId = "";
        mEndTimeMs = 0;
        mHasPlayedLast3Min = false;
    }

    /**
     * 获取当前剩余秒数
     *
     * @return 剩余秒数
     */
    public int getRemainSeconds() {
        if (mEndTimeMs <= 0) {
            return 0;
        }
        // Integer division truncates toward zero. For example, 179,900 ms left gives 179 s, and an
        // end time 500 ms in the past also gives 0, so the clamp only matters once the deadline is
        // a full second past.
        return (int) Math.max(0L, (mEndTimeMs - System.currentTimeMillis()) / 1000L);
    }

    /**
     * 当前结束时间戳
     *
     * @return 毫秒时间戳
     */
    public long getEndTimeMs() {
        return mEndTimeMs;
    }

    /**
     * 当前绑定的业务 ID
     *
     * @return 业务唯一 ID
     */
    public String getInviteId() {
        return mInviteId;
    }

    /**
     * 是否已播放过最后 3 分钟提醒
     *
     * @return true 表示已播放
     */
    public boolean hasPlayedLast3MinNotice() {
        return mHasPlayedLast3Min;
    }

    /**
     * 当前状态是否有效（已绑定 end_time）
     *
     * @return true 表示有效
     */
    public boolean isActive() {
        return mEndTimeMs > 0;
    }

    /**
     * 当前绑定是否属于指定业务
     *
     * @param inviteId 待校验业务 ID
     * @return true 表示属于该业务
     */
    public boolean isBoundToInvite(String inviteId) {
        // An empty or null argument never matches, even though an unbound state holds "".
        return isActive() && !TextUtils.isEmpty(inviteId) && TextUtils.equals(inviteId, mInviteId);
    }

    /**
     * 标记最后 3 分钟提醒已播放
     */
    public void markLast3MinNoticePlayed() {
        mHasPlayedLast3Min = true;
    }
}
