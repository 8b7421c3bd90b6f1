/*
 * Common request fields: app id and version come from BuryPointHelper's registered event bean when
 * each request is built, and the platform is fixed at 2.
 */
package com.obtenia.burypointlib.http.requestBean;

import com.obtenia.burypointlib.BuryPointHelper;

/**
 * 请求基类
 */
public class BaseRequest {

    public BaseRequest() {

    }

    /**
     * 应用id
     */
    String appId = BuryPointHelper.getRegisterEventBean().getAppId();

    /**
     * 应用版本
     */
    String appVersion = BuryPointHelper.getRegisterEventBean().getAppVersion();

    /**
     * 类型 1 IOS 2 Android
     */
    int iosAndroid = 2;


}
