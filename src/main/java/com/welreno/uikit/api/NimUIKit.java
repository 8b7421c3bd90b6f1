/*
 * Keeps process-wide chat-kit settings in static fields, so every screen sees what was set last
 * and nothing is reset until the process ends. The account and context fall back to app-wide
 * values while unset. Incoming messages are run past the registered filters to decide whether they
 * stay out of the chat list. User info and teams come from the app's provider when one is set,
 * otherwise straight from the IM client's services.
 */
package com.welreno.uikit.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.welreno.nimbase.api.model.recent.RecentCustomization;
import com.welreno.nimbase.api.model.session.SessionCustomization;
import com.welreno.zj.android.im_ydl.ImRuntimeState;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppContextHolder;
import callback.AvChatFilter;
import callback.AvatarListener;
import callback.RobotFilter;

/**
 * The chat kit's settings for the whole process: the account it works for, the customizations of
 * call, team and recent-list screens, the filters that keep messages out of the chat list, the
 * avatar listener, and where names, avatars and teams come from.
 */
public class NimUIKit {
    /**
     * Null until init runs; getContext then falls back to the application held by
     * AppContextHolder.
     */
    private static Context context;
    /**
     * Written by login, setAccount and setCurrentUid alike, so the last of these calls wins; null
     * means getAccount falls back to the runtime state.
     */
    private static String account;
    private static SessionCustomization avChatCustomization;
    private static SessionCustomization teamCustomization;
    private static RecentCustomization recentCustomization;
    /**
     * Plain lists with no removal method: a filter added twice is checked twice and stays
     * registered for the life of the process.
     */
    private static final List<RobotFilter> robotFilters = new ArrayList<>();
    private static final List<AvChatFilter> avChatFilters = new ArrayList<>();
    private static AvatarListener avatarListener;
    private static UserInfoProvider userInfoProvider;

    /** Team lookups of the kit. */
    public interface TeamProvider {
        Team getTeamById(String tid);
    }

    /**
     * Queries the IM client's local team data on each call; nothing is cached here, so a team
     * unknown to the client gives null.
     */
    private static final TeamProvider teamProvider = tid -> NIMClient.getService(TeamService.class).queryTeamBlock(tid);

    public static Context getContext() {
        return context != null ? context : AppContextHolder.application;
    }

    public static void init(Context ctx) {
        // Keeping only the application context stops this static field from holding an activity
        // alive.
        context = ctx.getApplicationContext();
    }

    /** Logs the account in; the account is kept as the kit's account right away. */
    public static AbortableFuture<LoginInfo> login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        // Stored before the login result arrives, so getAccount already returns this account while
        // the login is pending and keeps it if the login fails.
        account = info.getAccount();
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(info);
        future.setCallback(callback);
        return future;
    }

    public static void setAccount(String accid) {
        account = accid;
    }

    public static void setCurrentUid(String uid) {
        account = uid;
    }

    /** The account set here, else the IM account the app logged in with at its start. */
    public static String getAccount() {
        // For example, if none of the three setters has run, this returns ImRuntimeState's account
        // id; once setAccount("a1") has run, it returns "a1".
        return account != null ? account : ImRuntimeState.getAccountId();
    }

    public static String getCurrentAccount() {
        return getAccount();
    }

    public static void setAvChatCustomization(SessionCustomization customization) {
        avChatCustomization = customization;
    }

    public static SessionCustomization getAvChatCustomization() {
        return avChatCustomization;
    }

    public static void setTeamCustomization(SessionCustomization customization) {
        teamCustomization = customization;
    }

    public static SessionCustomization getTeamCustomization() {
        return teamCustomization;
    }

    public static void setRecentCustomization(RecentCustomization customization) {
        recentCustomization = customization;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public static void addRobotFilter(RobotFilter filter) {
        robotFilters.add(filter);
    }

    public static void addAvChatFilter(AvChatFilter filter) {
        avChatFilters.add(filter);
    }

    /** True when a registered filter keeps the message out of the chat list. */
    public static boolean isIgnored(IMMessage message) {
        // Robot filters are asked before call filters, and the first filter that answers true ends
        // the check; with no filters registered every message is kept.
        for (RobotFilter f : robotFilters) {
            if (f.shouldIgnore(message)) return true;
        }
        for (AvChatFilter f : avChatFilters) {
            if (f.shouldIgnore(message)) return true;
        }
        return false;
    }

    public static void setAvatarListener(AvatarListener listener) {
        avatarListener = listener;
    }

    public static AvatarListener getAvatarListener() {
        return avatarListener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    /** The app's provider when one is set, else the profiles the IM client holds. */
    public static UserInfoProvider getUserInfoProvider() {
        if (userInfoProvider != null) {
            return userInfoProvider;
        }
        // A new fallback provider is built on every call and never stored, so a provider set later
        // is returned from the next call on.
        return new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NIMClient.getService(UserService.class).getUserInfo(account);
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                UserInfo info = getUserInfo(account);
                // The name comes from the same client profile lookup; an account the client has no
                // profile for gives a null name.
                return info == null ? null : info.getName();
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                // The fallback supplies no avatar for notifications, and no title either.
                return null;
            }

            @Override
            public String getDisplayTitleForMessageNotifier(IMMessage message) {
                return null;
            }
        };
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }
}
