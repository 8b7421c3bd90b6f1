// Stand-in for the NetEase NIM SDK (not served; native code): profiles; answers from what was stored with updateUserInfo.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Map;

public interface UserService {
    /** Updates the logged-in account. */
    InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields);

    /** The stored profile, or null. */
    UserInfo getUserInfo(String account);
}
