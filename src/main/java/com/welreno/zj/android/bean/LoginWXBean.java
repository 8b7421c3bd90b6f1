/*
 * Holds a login response: the hxpwd string, a numeric uid, an access token and a first-login flag,
 * each behind a getter and setter.
 */
package com.welreno.zj.android.bean;

public class LoginWXBean {

    private String hxpwd;
    /**
     * The uid is an int here, while other beans in this package carry uids as strings.
     */
    private int uid;
    private String accessToken;
    private int firstLogin; //0 非第一次登陆  1 第一次登陆

    public String getHxpwd() {
        return hxpwd;
    }

    public void setHxpwd(String hxpwd) {
        this.hxpwd = hxpwd;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(int firstLogin) {
        this.firstLogin = firstLogin;
    }
}
