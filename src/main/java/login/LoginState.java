package login;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

/** Whether the chat's actions must first log in to IM again (the client is not logged in). */
public class LoginState {
    public static boolean isLogin() {
        return NIMClient.getStatus() != StatusCode.LOGINED;
    }
}
