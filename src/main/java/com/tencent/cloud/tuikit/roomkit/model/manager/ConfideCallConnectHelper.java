/*
 * Decides whether both parties of a confide call are present in the room, and fires a one-time
 * connected notification. checkActiveConfideCall resolves the caller and callee ids and returns
 * early on missing input or a cached connected flag. Otherwise it pages through the room's user
 * list with fetchAllRoomUsers. A static lock and a pending-callback list let concurrent checks
 * share one fetch, and finishCheck hands the same result to every waiting caller. The first change
 * to connected raises CALL_CONNECTED and the state's callback, and checks with the after_enter
 * trigger also report to the local-join listener. ConnectFallbackRunner repeats the check on the
 * main looper, one second after each result, for up to 15 seconds.
 */
package com.tencent.cloud.tuikit.roomkit.model.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine;
import com.tencent.cloud.tuikit.roomkit.common.utils.TrtcCallBusinessUtil;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter;
import com.tencent.cloud.tuikit.roomkit.model.ConferenceState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通话接通状态检测与分发：检查主叫与被叫是否都已在房间内，并在首次接通时通知。
 */
public final class ConfideCallConnectHelper {

    private static final String TAG = "ConfideCallConnect";
    private static final String KEY_ROOM_USER_COUNT = "roomUserCount";
    /**
     * Delay between the end of one fallback check and the start of the next.
     */
    private static final long FAST_PATH_RETRY_INTERVAL_MS = 1000L;
    /**
     * Elapsed time since start after which ConnectFallbackRunner gives up polling and runs its
     * onConnected runnable.
     */
    private static final long FAST_PATH_MAX_DURATION_MS = 15 * 1000L;

    /**
     * Only checks carrying this trigger are reported to the state's ConfideLocalJoinCheckListener.
     */
    private static final String TRIGGER_AFTER_ENTER = "after_enter";

    /**
     * Guards sCheckInFlight and sPendingCallbacks together, so deciding whether to queue or to
     * start a fetch is atomic across threads.
     */
    private static final Object CHECK_LOCK = new Object();
    private static boolean sCheckInFlight;
    private static final List<CheckCallback> sPendingCallbacks = new ArrayList<>();

    private ConfideCallConnectHelper() {
    }

    public interface CheckCallback {
        void onResult(boolean hasActiveCall);
    }

    /**
     * Every path that has a callback answers it exactly once, either directly or through
     * finishCheck, and it may answer asynchronously after the room-engine fetch.
     */
    public static void checkActiveConfideCall(ConferenceState conferenceState,
                                              TUIRoomEngine roomEngine,
                                              String trigger,
                                              CheckCallback callback) {
        // A null callback ends the call without any check and without telling the local-join
        // listener.
        if (callback == null) {
            return;
        }

        TrtcCallBusinessUtil.ConfidePartyIds partyIds = TrtcCallBusinessUtil.resolveConfidePartyIds();
        if (partyIds == null || conferenceState == null || roomEngine == null) {
            callback.onResult(false);
            // The local-join listener is held by conferenceState, so it can only be told when the
            // state exists.
            if (conferenceState != null) {
                notifyLocalJoinCheckIfNeeded(conferenceState, trigger, false);
            }
            return;
        }

        checkBothPartiesInRoom(conferenceState, roomEngine, partyIds.callerUserId, partyIds.calleeUserId,
                trigger, callback);
    }

    private static void checkBothPartiesInRoom(ConferenceState conferenceState,
                                               TUIRoomEngine roomEngine,
                                               String callerUserId,
                                               String calleeUserId,
                                               String trigger,
                                               CheckCallback callback) {
        if (TextUtils.isEmpty(callerUserId) || TextUtils.isEmpty(calleeUserId)) {
            callback.onResult(false);
            notifyLocalJoinCheckIfNeeded(conferenceState, trigger, false);
            return;
        }

        // A cached true answers at once without a fetch; a cached false always leads to a fresh
        // user-list fetch.
        if (conferenceState.isConfideBothPartiesInRoom()) {
            callback.onResult(true);
            notifyLocalJoinCheckIfNeeded(conferenceState, trigger, true);
            return;
        }

        TUIRoomDefine.RoomInfo roomInfo = conferenceState.roomInfo;
        if (roomInfo == null || TextUtils.isEmpty(roomInfo.roomId)) {
            callback.onResult(false);
            notifyLocalJoinCheckIfNeeded(conferenceState, trigger, false);
            return;
        }

        // While a fetch is running, later callers are parked here and are answered by that fetch's
        // finishCheck instead of starting their own.
        synchronized (CHECK_LOCK) {
            if (sCheckInFlight) {
                sPendingCallbacks.add(callback);
                return;
            }
            sCheckInFlight = true;
        }

        // Paging starts at sequence 0 with a new list, so each check sees a full, fresh snapshot
        // of the room's users.
        fetchAllRoomUsers(roomEngine, 0L, new ArrayList<>(), users -> {
            boolean callerInRoom = false;
            boolean calleeInRoom = false;
            for (TUIRoomDefine.UserInfo user : users) {
                if (TextUtils.equals(user.userId, callerUserId)) {
                    callerInRoom = true;
                }
                if (TextUtils.equals(user.userId, calleeUserId)) {
                    calleeInRoom = true;
                }
            }
            boolean connected = callerInRoom && calleeInRoom;
            // The old flag is read before it is overwritten so the false-to-true change can be
            // detected. A result of false also clears the flag, so a later check fetches again.
            boolean previousConnected = conferenceState.isConfideBothPartiesInRoom();
            conferenceState.setConfideBothPartiesInRoom(connected);

            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("[").append(trigger).append("] roomId=").append(conferenceState.roomInfo.roomId)
                    .append(" getUserList count=").append(users.size())
                    .append(" caller=").append(callerUserId)
                    .append(" callee=").append(calleeUserId)
                    .append(" callerInRoom=").append(callerInRoom)
                    .append(" calleeInRoom=").append(calleeInRoom)
                    .append(" connected=").append(connected);

            // Fires only on the rising edge, for example false before and true now.
            // notifyConfideCallConnectedOnce adds its own gate through
            // markCallConnectedNotifiedIfNeeded.
            if (!previousConnected && connected) {
                notifyConfideCallConnectedOnce(conferenceState, trigger);
            }

            finishCheck(conferenceState, trigger, connected, callback);
        });
    }

    public interface FetchUsersCallback {
        void onFetched(List<TUIRoomDefine.UserInfo> users);
    }

    /**
     * Requests pages recursively: each page's nextSequence becomes the next request, and 0 ends
     * the walk. For example, pages returning 100 and then 0 make two getUserList calls into one
     * list.
     */
    private static void fetchAllRoomUsers(TUIRoomEngine roomEngine,
                                          long nextSequence,
                                          List<TUIRoomDefine.UserInfo> accumulatedUsers,
                                          FetchUsersCallback callback) {
        roomEngine.getUserList(nextSequence, new TUIRoomDefine.GetUserListCallback() {
            @Override
            public void onSuccess(TUIRoomDefine.UserListResult result) {
                if (result.userInfoList != null) {
                    accumulatedUsers.addAll(result.userInfoList);
                }
                long newSequence = result.nextSequence;
                if (newSequence != 0) {
                    fetchAllRoomUsers(roomEngine, newSequence, accumulatedUsers, callback);
                } else {
                    callback.onFetched(accumulatedUsers);
                }
            }

            @Override
            public void onError(TUICommonDefine.Error error, String s) {
                new StringBuilder().append("getUserList failed error=").append(error).append(" message=").append(s);
                // A failed page ends paging with the users gathered so far. A partial list can
                // report a party as absent, so connected is false for that check.
                callback.onFetched(accumulatedUsers);
            }
        });
    }

    /**
     * Under the lock, the in-flight flag is cleared and the queue is copied and emptied. Callbacks
     * then run outside the lock, so a callback that starts a new check can take the lock and begin
     * a fresh fetch.
     */
    private static void finishCheck(ConferenceState conferenceState, String trigger, boolean connected,
                                    CheckCallback callback) {
        List<CheckCallback> pending;
        synchronized (CHECK_LOCK) {
            sCheckInFlight = false;
            pending = new ArrayList<>(sPendingCallbacks);
            sPendingCallbacks.clear();
        }

        if (callback != null) {
            callback.onResult(connected);
        }
        // Only this check's trigger is passed on. Queued callers get the result but their own
        // triggers never reach the local-join listener.
        notifyLocalJoinCheckIfNeeded(conferenceState, trigger, connected);

        for (CheckCallback pendingCallback : pending) {
            if (pendingCallback != null) {
                pendingCallback.onResult(connected);
            }
        }
    }

    /**
     * The same room user count goes to UI subscribers under roomUserCount and to the state's
     * CallConnectedCallback, if one is set.
     */
    private static void notifyConfideCallConnectedOnce(ConferenceState conferenceState, String trigger) {
        if (!conferenceState.markCallConnectedNotifiedIfNeeded()) {
            return;
        }
        int roomUserCount = conferenceState.getTotalUserCount();
        new StringBuilder().append("notifyCallConnected trigger=").append(trigger).append(" roomUserCount=").append(roomUserCount);

        Map<String, Object> params = new HashMap<>(1);
        params.put(KEY_ROOM_USER_COUNT, roomUserCount);
        ConferenceEventCenter.getInstance().notifyUIEvent("CALL_CONNECTED", params);

        ConferenceState.CallConnectedCallback callback = conferenceState.getCallConnectedCallback();
        if (callback != null) {
            callback.onCallConnected(roomUserCount);
        }
    }

    /**
     * The listener is told about every after_enter check, whether it was answered from the cache,
     * by a failed precondition or by a fetch.
     */
    private static void notifyLocalJoinCheckIfNeeded(ConferenceState conferenceState, String trigger,
                                                     boolean connected) {
        if (!TRIGGER_AFTER_ENTER.equals(trigger)) {
            return;
        }
        ConferenceState.ConfideLocalJoinCheckListener listener = conferenceState.getConfideLocalJoinCheckListener();
        if (listener != null) {
            listener.onLocalJoinCheckComplete(connected);
        }
    }

    /** 进房后快速连续 fetch，最长 15s，命中 caller+callee 即停止 */
    public static final class ConnectFallbackRunner {

        /**
         * Bound to the main looper, so retry ticks and the runnable passed to start run on the
         * main thread.
         */
        private final android.os.Handler mHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        private boolean mRunning;
        private long mStartMs;
        private Runnable mTickRunnable;
        /**
         * Incremented by every cancel. A check result whose captured generation no longer matches
         * belongs to an earlier run and is ignored.
         */
        private int mGeneration;

        /**
         * Any earlier run is cancelled first, so a runner never drives two polling loops. Nothing
         * starts when no confide call session is active.
         */
        public void start(ConferenceState conferenceState, TUIRoomEngine roomEngine, Runnable onConnected) {
            cancel();
            if (!TrtcCallBusinessUtil.isConfideCallSessionActive()) {
                return;
            }
            mRunning = true;
            mStartMs = System.currentTimeMillis();
            runTick(conferenceState, roomEngine, onConnected, "fallback_start");
        }

        public void cancel() {
            mRunning = false;
            mGeneration++;
            if (mTickRunnable != null) {
                mHandler.removeCallbacks(mTickRunnable);
                mTickRunnable = null;
            }
            mStartMs = 0L;
        }

        private void runTick(ConferenceState conferenceState, TUIRoomEngine roomEngine, Runnable onConnected,
                             String trigger) {
            if (!mRunning) {
                return;
            }
            // Polling stops as soon as the call is already reported as connected, before any new
            // user-list fetch is started.
            if (TrtcCallBusinessUtil.isConfideTrtcCallConnected()) {
                cancel();
                return;
            }
            // Captured per tick so the async callback can tell whether cancel or a restart
            // happened while the fetch was running.
            final int generation = mGeneration;
            ConfideCallConnectHelper.checkActiveConfideCall(conferenceState, roomEngine, trigger,
                    hasActiveCall -> {
                        if (!mRunning || generation != mGeneration) {
                            return;
                        }
                        if (hasActiveCall || TrtcCallBusinessUtil.isConfideTrtcCallConnected()) {
                            cancel();
                            return;
                        }
                        // Elapsed time is measured from start. With results about 1 s apart plus
                        // fetch time, roughly 14 to 15 ticks pass before elapsed reaches 15000 ms.
                        // Then the runner stops and runs onConnected.
                        if (System.currentTimeMillis() - mStartMs >= FAST_PATH_MAX_DURATION_MS) {
                            cancel();
                            if (onConnected != null) {
                                onConnected.run();
                            }
                            return;
                        }
                        // The next tick is posted only after a result arrives, so one runner never
                        // has two of its own checks in flight.
                        mTickRunnable = () -> runTick(conferenceState, roomEngine, onConnected, "fallback_tick");
                        mHandler.postDelayed(mTickRunnable, FAST_PATH_RETRY_INTERVAL_MS);
                    });
        }

    }
}
