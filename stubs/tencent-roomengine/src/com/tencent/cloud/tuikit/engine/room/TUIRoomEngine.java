// Stand-in for the Tencent TUIRoomEngine (native code; vendor server): the shared engine. The logged-in user
// (TUILogin) enters and leaves rooms kept in this process; the first to enter a room owns it. Only users of this
// process can be in a room, so a room lists the users that entered it here. Results arrive on the main Looper.
package com.tencent.cloud.tuikit.engine.room;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUIRoomEngine {
    private static final TUIRoomEngine INSTANCE = new TUIRoomEngine();
    /** roomId → the room and the ids of its users, in the order they entered. */
    private static final Map<String, TUIRoomDefine.RoomInfo> ROOMS = new HashMap<>();
    private static final Map<String, List<String>> MEMBERS = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String currentRoomId;

    private TUIRoomEngine() {
    }

    public static TUIRoomEngine sharedInstance() {
        return INSTANCE;
    }

    public void enterRoom(String roomId, TUIRoomDefine.GetRoomInfoCallback callback) {
        String userId = TUILogin.getUserId();
        if (TextUtils.isEmpty(roomId)) {
            main.post(() -> callback.onError(TUICommonDefine.Error.ROOM_ID_INVALID, "room id is empty"));
            return;
        }
        if (!TUILogin.isUserLogined() || TextUtils.isEmpty(userId)) {
            main.post(() -> callback.onError(TUICommonDefine.Error.FAILED, "not logged in"));
            return;
        }
        TUIRoomDefine.RoomInfo room;
        synchronized (ROOMS) {
            room = ROOMS.get(roomId);
            if (room == null) {
                room = new TUIRoomDefine.RoomInfo();
                room.roomId = roomId;
                room.ownerId = userId;
                ROOMS.put(roomId, room);
                MEMBERS.put(roomId, new ArrayList<>());
            }
            if (!MEMBERS.get(roomId).contains(userId)) MEMBERS.get(roomId).add(userId);
        }
        currentRoomId = roomId;
        TUIRoomDefine.RoomInfo entered = room;
        main.post(() -> callback.onSuccess(entered));
    }

    public void exitRoom(boolean syncWaiting, TUIRoomDefine.ActionCallback callback) {
        leave(false, callback);
    }

    /** Only the owner may destroy a room; everyone in it is out afterwards. */
    public void destroyRoom(TUIRoomDefine.ActionCallback callback) {
        leave(true, callback);
    }

    private void leave(boolean destroy, TUIRoomDefine.ActionCallback callback) {
        String roomId = currentRoomId;
        String userId = TUILogin.getUserId();
        synchronized (ROOMS) {
            TUIRoomDefine.RoomInfo room = roomId == null ? null : ROOMS.get(roomId);
            if (room == null) {
                if (callback != null) main.post(() -> callback.onError(TUICommonDefine.Error.ROOM_ID_NOT_EXIST, "not in a room"));
                return;
            }
            if (destroy && !TextUtils.equals(room.ownerId, userId)) {
                if (callback != null) main.post(() -> callback.onError(TUICommonDefine.Error.FAILED, "only the owner may destroy the room"));
                return;
            }
            List<String> members = MEMBERS.get(roomId);
            members.remove(userId);
            if (destroy || members.isEmpty()) {
                ROOMS.remove(roomId);
                MEMBERS.remove(roomId);
            }
        }
        currentRoomId = null;
        if (callback != null) main.post(callback::onSuccess);
    }

    /** The users of the room this engine is in, all on one page. */
    public void getUserList(long nextSequence, TUIRoomDefine.GetUserListCallback callback) {
        TUIRoomDefine.UserListResult result = new TUIRoomDefine.UserListResult();
        synchronized (ROOMS) {
            List<String> members = currentRoomId == null ? null : MEMBERS.get(currentRoomId);
            if (members != null) {
                for (String id : members) {
                    TUIRoomDefine.UserInfo user = new TUIRoomDefine.UserInfo();
                    user.userId = id;
                    result.userInfoList.add(user);
                }
            }
        }
        main.post(() -> {
            if (callback != null) callback.onSuccess(result);
        });
    }
}
