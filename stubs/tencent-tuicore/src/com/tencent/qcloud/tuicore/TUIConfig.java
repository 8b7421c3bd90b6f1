// Stand-in for Tencent TUICore (vendor UI kit core; not served): the signed-in user's nickname and avatar.
package com.tencent.qcloud.tuicore;

public class TUIConfig {
    private static String selfNickName;
    private static String selfFaceUrl;

    public static String getSelfNickName() {
        return selfNickName;
    }

    public static void setSelfNickName(String nickName) {
        selfNickName = nickName;
    }

    public static String getSelfFaceUrl() {
        return selfFaceUrl;
    }

    public static void setSelfFaceUrl(String faceUrl) {
        selfFaceUrl = faceUrl;
    }
}
