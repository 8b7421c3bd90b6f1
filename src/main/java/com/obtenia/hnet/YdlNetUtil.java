package com.obtenia.hnet;

import java.util.Map;

/**
 * 网络请求类
 * 基于 okhttp 集成的一个轻量框架，支持get和post请求,post 内容可为 json string 或对象
 */
public class YdlNetUtil {

    /**
     * Empty by default, so URLs are used as given until setBaseUrl is called.
     */
    private static String baseUrl = "";

    /**
     * @param enableLog 是否打印日志
     */
    public static void setPrintLog(boolean enableLog) {
        LogUtil.setPrint(enableLog);
    }

    /**
     * @param url base的url
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * @param url 请求地址，不以 http:// 或 https:// 开头时拼接 baseUrl
     * @param postBody post需要的json内容
     * @param callBack 回调
     */
    public static void post(String url, Object postBody, NetCallBack callBack) {
        // A url starting with "http://" or "https://" is used as is. Others get baseUrl prepended directly,
        // with no separator added.
        if (baseUrl != null && baseUrl.length() > 0 && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = baseUrl + url;
        }
        NetCore.getInstance().post(url, postBody, callBack);
    }

    public static void get(String url, Map params, final NetCallBack callBack) {
        // Same prefix rule as post.
        if (baseUrl != null && baseUrl.length() > 0 && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = baseUrl + url;
        }
        NetCore.getInstance().get(url, params, callBack);
    }

}
