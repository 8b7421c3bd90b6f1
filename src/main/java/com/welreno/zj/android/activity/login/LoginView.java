/*
 * Callbacks a login screen provides so the presenter can read the phone number and password, move
 * focus, toggle the keyboard and progress indicator, and navigate.
 */
package com.welreno.zj.android.activity.login;

public interface LoginView {

    String getPassword();

    String getUserName();

    void jumpToMain();

    void disProgress();

    void setUserNameFocus();

    void setPasswodrFocus();

    void showProgress();

    void toggleSoft();

    boolean isOpenSoft();

    void bindPhone();
}
