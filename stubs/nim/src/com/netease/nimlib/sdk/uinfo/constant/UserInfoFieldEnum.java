// Stand-in for the NetEase NIM SDK (not served; native code): user profile fields.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name, AVATAR
}
