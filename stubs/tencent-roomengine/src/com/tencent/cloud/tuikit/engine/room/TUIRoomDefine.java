// Stand-in for the Tencent TUIRoomEngine (native code; vendor server): room types.
package com.tencent.cloud.tuikit.engine.room;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;

import java.util.ArrayList;
import java.util.List;

public class TUIRoomDefine {
    public enum Role { ROOM_OWNER, GENERAL_USER }

    /**
     * The TUIRoomEngine room info carries more, such as the room name; this stub keeps only the id
     * and owner.
     */
    public static class RoomInfo {
        public String roomId;
        public String ownerId;
    }

    public static class UserInfo {
        public String userId;
    }

    public static class UserListResult {
        public long nextSequence;
        public List<UserInfo> userInfoList = new ArrayList<>();
    }

    public interface ActionCallback {
        void onSuccess();

        void onError(TUICommonDefine.Error error, String message);
    }

    public interface GetRoomInfoCallback {
        void onSuccess(RoomInfo roomInfo);

        void onError(TUICommonDefine.Error error, String message);
    }

    public interface GetUserListCallback {
        void onSuccess(UserListResult result);

        void onError(TUICommonDefine.Error error, String message);
    }
}
