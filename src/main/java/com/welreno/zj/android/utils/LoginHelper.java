package com.welreno.zj.android.utils;

import android.text.TextUtils;

/**
 * UserHelper's session under the older names, plus the voice and shake notification settings of
 * UserPrefs.
 */
public class LoginHelper extends UserHelper {
    public static final LoginHelper instance = new LoginHelper();

    public static LoginHelper getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserInfo2().getAccessToken());
    }

    public String getSuffixNo() {
        return signDefaultParams();
    }

    /** The session's parameters followed by the given extra ones. */
    public String getSuffixNoButOther(String[] keys, String[] values) {
        StringBuilder params = new StringBuilder(signDefaultParams());
        for (int i = 0; i < keys.length; i++) params.append('&').append(keys[i]).append('=').append(values[i]);
        return params.toString();
    }

    /** The stored setting; unset is -1, which callers take as on. */
    public int isVoice() {
        return new UserPrefs().getHasVoice();
    }

    public int isShake() {
        return new UserPrefs().getHasShake();
    }
}
