// Stand-in for the Tencent TUIRoomEngine (native code; vendor server): the shared engine. No room is entered
// through this stand-in, so no user is in a room and the user list is one empty last page.
package com.tencent.cloud.tuikit.engine.room;

import android.os.Handler;
import android.os.Looper;

public class TUIRoomEngine {
    private static final TUIRoomEngine INSTANCE = new TUIRoomEngine();
    private final Handler main = new Handler(Looper.getMainLooper());

    private TUIRoomEngine() {
    }

    public static TUIRoomEngine sharedInstance() {
        return INSTANCE;
    }

    public void getUserList(long nextSequence, TUIRoomDefine.GetUserListCallback callback) {
        TUIRoomDefine.UserListResult result = new TUIRoomDefine.UserListResult();
        main.post(() -> {
            if (callback != null) callback.onSuccess(result);
        });
    }
}
