package user;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import userinfo.UserInfoUtils;

/** The name a chat peer is shown with. */
public class UserInfoHelper {
    public static String getUserDisplayName(String account) {
        return UserInfoUtils.getUserTitleName(account, SessionTypeEnum.P2P);
    }
}
