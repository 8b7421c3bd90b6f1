package com.tencent.cloud.tuikit.roomkit.common.utils;

import java.io.Serializable;

/** The Tencent (TRTC/IM) identity of the logged-in counsellor. */
public class UserModel implements Serializable {
    public int appId;
    public String userId;
    public String userSig;
    public String userName;
    public String userAvatar;
}
