/*
 * Wraps a single UserInfoBean in a public userInfo field.
 */
package com.welreno.zj.android.bean;

import com.welreno.zj.android.manager.moudle.UserInfoBean;

public class InfoBean {
    public UserInfoBean userInfo;
}
