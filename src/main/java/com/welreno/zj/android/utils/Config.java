/*
 * Keeps the user id, access token, chat password and notification switches in a private
 * SharedPreferences file, with one key per setting. Getters fall back to a default when a key was
 * never written, setters commit synchronously, and clear removes every key so the getters return
 * their defaults again.
 */
package com.welreno.zj.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welreno.zj.android.application.MyApplication;

public class Config {

    private String fileName = "ydl_user";
    private SharedPreferences preferences = null;

    /**
     * This reads the application object, so MyApplication must be set up before any Config is
     * built.
     */
    public Config() {
        preferences = MyApplication.getMyApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    //用户id
    public int uid() {
        // -1 means no user id has been stored.
        return preferences.getInt("uid", -1);
    }

    public void setUid(int uid) {
        preferences.edit().putInt("uid", uid).commit();
    }

    //用户令牌
    public String accessToken() {
        return preferences.getString("accessToken", "");
    }

    public void setAccessToken(String accessToken) {
        preferences.edit().putString("accessToken", accessToken).commit();
    }

    //环信密码
    public String HXPwd() {
        return preferences.getString("HXPwd", "");
    }

    public void setHXPwd(String pwd) {
        preferences.edit().putString("HXPwd", pwd).commit();
    }

    //是否开启声音
    public int hasVoice() {
        // As with hasShake, -1 means the key was never written, which callers can tell apart from
        // any value they stored.
        return preferences.getInt("hasVoice", -1);
    }

    public void setHasVoice(int isOpen) {
        preferences.edit().putInt("hasVoice", isOpen).commit();
    }

    //是否开启震动
    public int hasShake() {
        return preferences.getInt("hasShake", -1);
    }

    public void setHasShake(int isOpen) {
        preferences.edit().putInt("hasShake", isOpen).commit();
    }


    //是否显示通知栏
    public boolean showMsgInfo() {
        return preferences.getBoolean("showMsgInfo", true);
    }

    /**
     * Writes the same "showMsgInfo" key that showMsgInfo reads, where the default is true.
     */
    public void setMshInfoShow(boolean isOpen) {
        preferences.edit().putBoolean("showMsgInfo", isOpen).commit();
    }


    public void clear() {
        preferences.edit().clear().commit();
    }

}
