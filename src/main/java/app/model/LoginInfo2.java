/*
 * Holds the values of one login result: an int uid, an access token string, an int firstLogin
 * value and an hxpwd string. Each has a getter and a setter, and none of them checks its value.
 */
package app.model;

public class LoginInfo2 {
    private int uid;
    private String accessToken;
    private int firstLogin;
    private String hxpwd;

    public String getAccessToken() {
        return accessToken;
    }

    public int getFirstLogin() {
        return firstLogin;
    }

    public String getHxpwd() {
        return hxpwd;
    }

    public int getUid() {
        return uid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setFirstLogin(int firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setHxpwd(String hxpwd) {
        this.hxpwd = hxpwd;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
