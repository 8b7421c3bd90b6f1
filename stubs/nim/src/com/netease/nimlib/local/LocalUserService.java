// Stand-in for the NetEase NIM SDK (not served; native code): user profiles kept from updateUserInfo, and those the
// IM server holds for the users of stubs/nim/seed.json.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads each seed user's name and avatar when constructed, and a malformed seed fails with
 * IllegalStateException. updateUserInfo merges the given fields into the logged-in account's
 * profile, failing with RES_UNLOGIN when no one is logged in. getUserInfo returns a snapshot of
 * name and avatar as strings, or null for an unknown account.
 */
public class LocalUserService implements UserService {
    private final Map<String, Map<UserInfoFieldEnum, Object>> profiles = new HashMap<>();

    /** The seed file's (LocalMsgService.seed) "users": {"account", "name", "avatar"}. */
    public LocalUserService() {
        JSONObject seed = LocalMsgService.seed();
        if (seed == null) {
            return;
        }
        try {
            JSONArray users = seed.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject u = users.getJSONObject(i);
                Map<UserInfoFieldEnum, Object> profile = new EnumMap<>(UserInfoFieldEnum.class);
                profile.put(UserInfoFieldEnum.Name, u.getString("name"));
                profile.put(UserInfoFieldEnum.AVATAR, u.getString("avatar"));
                profiles.put(u.getString("account"), profile);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("IM seed", e);
        }
    }

    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String account = LocalNim.account;
        if (account == null) {
            return LocalFuture.failed(LocalNim.RES_UNLOGIN);
        }
        Map<UserInfoFieldEnum, Object> profile = profiles.get(account);
        if (profile == null) {
            profile = new EnumMap<>(UserInfoFieldEnum.class);
            profiles.put(account, profile);
        }
        profile.putAll(fields);
        return LocalFuture.ok(null);
    }

    @Override
    public synchronized UserInfo getUserInfo(String account) {
        Map<UserInfoFieldEnum, Object> profile = profiles.get(account);
        if (profile == null) {
            return null;
        }
        String name = text(profile.get(UserInfoFieldEnum.Name));
        String avatar = text(profile.get(UserInfoFieldEnum.AVATAR));
        return new UserInfo() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getAvatar() {
                return avatar;
            }
        };
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }
}
