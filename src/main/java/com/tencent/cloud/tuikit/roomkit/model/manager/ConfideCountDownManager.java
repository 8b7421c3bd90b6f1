/*
 * Runs the confide countdown on the main looper once a CALL_CONNECTED UI event arrives. It sends a
 * remaining-seconds tick each second and leaves the room when time runs out. The constructor
 * subscribes to CALL_CONNECTED and destroy unsubscribes, stops ticking and releases the
 * last-three-minutes notice player. Each tick reads the remaining time again from
 * TrtcCallBusinessUtil rather than counting down locally. Consultation calls neither start nor
 * resync the countdown.
 */
package com.tencent.cloud.tuikit.roomkit.model.manager;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.tuikit.roomkit.common.utils.ConfideLast3MinNoticePlayer;
import com.tencent.cloud.tuikit.roomkit.common.utils.TrtcCallBusinessUtil;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceState;

import java.util.HashMap;
import java.util.Map;

/**
 * 倒计时业务控制器（时间到后退出会议）。
 *
 * <p>收到 {@code CALL_CONNECTED} 事件后启动计时任务。</p>
 *
 * <h3>职责</h3>
 * <ul>
 *   <li>接收 {@code CALL_CONNECTED} 后启动计时任务</li>
 *   <li>每秒更新剩余时间事件</li>
 *   <li>剩余时间为 0 或负数时停止计时并退出房间</li>
 * </ul>
 *
 * <h3>输出事件</h3>
 * <ul>
 *   <li>{@code CONFIDE_COUNTDOWN_TICK}：{@code remainSeconds}</li>
 *   <li>{@code CONFIDE_TIME_UP}：倒计时归零后的事件载荷</li>
 * </ul>
 */
public class ConfideCountDownManager implements ConferenceEventCenter.RoomKitUIEventResponder {

    private static final String TAG = "ConfideCountDownManager";
    private static final long TICK_INTERVAL_MS = 1000L;

    private final ConferenceController mController;
    private final ConferenceState mConferenceState;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ConfideLast3MinNoticePlayer mLast3MinNoticePlayer = new ConfideLast3MinNoticePlayer();

    /**
     * True while mTickRunnable is posted. Start and sync check it so they do not post a second
     * runnable, which would double the tick rate.
     */
    private boolean mTickScheduled;

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared first so that when the state has become inactive and the loop ends here, a
            // later start or sync can schedule again.
            mTickScheduled = false;
            if (!mConferenceState.getConfideCountDownState().isActive()) {
                return;
            }

            int remainSeconds = TrtcCallBusinessUtil.getConfideCountDownRemainSeconds();
            notifyTick(remainSeconds);

            // The tick carrying 0 or a negative value is still sent before the time-up handling
            // runs.
            if (remainSeconds <= 0) {
                handleTimeUp();
                return;
            }
            scheduleNextTick();
        }
    };

    public ConfideCountDownManager(ConferenceController controller, ConferenceState conferenceState) {
        mController = controller;
        mConferenceState = conferenceState;
        ConferenceEventCenter.getInstance().subscribeUIEvent(
                "CALL_CONNECTED", this);
    }

    @Override
    public void onNotifyUIEvent(String key, Map<String, Object> params) {
        if ("CALL_CONNECTED".equals(key)) {
            startCountDownOnConnected();
        }
    }

    public void destroy() {
        stop();
        mLast3MinNoticePlayer.release();
        ConferenceEventCenter.getInstance().unsubscribeUIEvent(
                "CALL_CONNECTED", this);
    }

    /**
     * 倒计时进行中时，重新同步剩余时间展示并恢复计时
     */
    public void syncDisplayIfActive() {
        // Resyncs only a running countdown. It refreshes the display at once and restarts the loop
        // if no tick is pending, for example after stop.
        if (TrtcCallBusinessUtil.isConsultationCall() || !mConferenceState.getConfideCountDownState().isActive()) {
            return;
        }
        int remainSeconds = TrtcCallBusinessUtil.getConfideCountDownRemainSeconds();
        // An expired countdown is not handled here; time-up comes from a tick or from
        // startCountDownOnConnected.
        if (remainSeconds <= 0) {
            return;
        }
        notifyTick(remainSeconds);
        if (!mTickScheduled) {
            scheduleNextTick();
        }
    }

    private void startCountDownOnConnected() {
        if (TrtcCallBusinessUtil.isConsultationCall()) {
            return;
        }
        // Makes sure an end time exists before the remaining seconds are read from it.
        TrtcCallBusinessUtil.ensureConfideCountDownEndTime();

        int remainSeconds = TrtcCallBusinessUtil.getConfideCountDownRemainSeconds();
        if (remainSeconds <= 0) {
            // Already expired on connect: time-up runs only when the countdown state is active;
            // otherwise nothing happens.
            if (mConferenceState.getConfideCountDownState().isActive()) {
                handleTimeUp();
            }
            return;
        }

        notifyTick(remainSeconds);
        if (!mTickScheduled) {
            scheduleNextTick();
        }
    }

    /**
     * Removes any pending tick but leaves the countdown state and player as they are, so
     * syncDisplayIfActive can resume.
     */
    public void stop() {
        mMainHandler.removeCallbacks(mTickRunnable);
        mTickScheduled = false;
    }

    private void scheduleNextTick() {
        mTickScheduled = true;
        mMainHandler.postDelayed(mTickRunnable, TICK_INTERVAL_MS);
    }

    private void notifyTick(int remainSeconds) {
        mLast3MinNoticePlayer.playIfNeeded(remainSeconds, mConferenceState.getConfideCountDownState());
        final Map<String, Object> params = new HashMap<>(1);
        params.put("remainSeconds", remainSeconds);
        ConferenceEventCenter.getInstance().notifyUIEvent(
                "CONFIDE_COUNTDOWN_TICK", params);
    }

    /**
     * Ticks stop first, then the player is released and the event payload is built before the
     * countdown state is cleared. The state's time-up callback runs before CONFIDE_TIME_UP is
     * sent, and the room is left last.
     */
    private void handleTimeUp() {
        stop();
        mLast3MinNoticePlayer.release();
        final Map<String, Object> timeUpParams = TrtcCallBusinessUtil.buildConfideTimeUpEventParams();

        mConferenceState.clearConfideCountDownState();

        Runnable callback = mConferenceState.getConfideTimeUpCallback();
        if (callback != null) {
            callback.run();
        }

        ConferenceEventCenter.getInstance().notifyUIEvent(
                "CONFIDE_TIME_UP", timeUpParams);
        mController.exitRoom(null);
    }
}
