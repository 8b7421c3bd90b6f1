/*
 * Adds aliases for UserHelper's session calls and a small cache of other users. saveYDLUser stores
 * each user as Gson JSON under its uid, and getUser(String) reads it back. A later save for the
 * same uid overwrites the earlier entry.
 */
package com.welreno.zj.android.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * UserHelper's session API, plus the names and avatars of other users seen in chat, kept in the
 * "ydl_users" preferences by uid.
 */
public class UserManager extends UserHelper {
    public static final UserManager instance = new UserManager();
    private static final String USERS_PREF = "ydl_users";

    public static UserManager getInstance() {
        return instance;
    }

    public boolean phoneBound() {
        return hasPhoneBound();
    }

    public String getSuffix(String url) {
        return signUrl(url);
    }

    public void saveYDLUser(String uid, String nickName, String avatar) {
        // An empty or null uid saves nothing.
        if (TextUtils.isEmpty(uid)) return;
        SpUtils.putPrefString(USERS_PREF, uid, GsonHolder.INSTANCE.getGson().toJson(new CachedUser(uid, nickName, avatar)));
    }

    /** The saved user; one with only the uid when none was saved. */
    public CachedUser getUser(String uid) {
        // This overload is separate from the no-argument getUser inherited from UserHelper, which
        // returns the session. It does not return null: an unsaved uid yields a CachedUser with a
        // null name and avatar.
        String json = SpUtils.getPrefString(USERS_PREF, uid);
        CachedUser user = TextUtils.isEmpty(json) ? null : GsonHolder.INSTANCE.getGson().fromJson(json, CachedUser.class);
        return user != null ? user : new CachedUser(uid, null, null);
    }

    public static String getDeviceUuid(Context context) {
        return UserHelper.getDeviceUuid(context);
    }

    public static class CachedUser {
        public String uid;
        public String nickName;
        public String avatar;

        public CachedUser(String uid, String nickName, String avatar) {
            this.uid = uid;
            this.nickName = nickName;
            this.avatar = avatar;
        }

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
