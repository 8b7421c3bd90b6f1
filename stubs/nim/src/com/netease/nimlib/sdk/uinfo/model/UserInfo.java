// Stand-in for the NetEase NIM SDK (not served; native code): a user profile.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
