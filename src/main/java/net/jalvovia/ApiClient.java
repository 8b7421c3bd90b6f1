package net.jalvovia;

import java.util.Map;

public class ApiClient {
    public static String baseUrl = "";

    public static void get(String url, Map queryParams, TypedCallback callback) {
        // Prefixes baseUrl only to relative paths; a url starting with "http://" or "https://" is
        // used unchanged, and an empty baseUrl leaves every url unchanged.
        if (baseUrl != null && baseUrl.length() > 0 && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = baseUrl + url;
        }
        HttpClient.getInstance().get(url, queryParams, callback);
    }

    /**
     * post json object util
     */
    public static void post(String url, Object object, TypedCallback callback) {
        if (baseUrl != null && baseUrl.length() > 0 && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = baseUrl + url;
        }
        HttpClient.getInstance().postJson(url, object, callback);
    }

    public static void setBaseUrl(String baseUrl) {
        ApiClient.baseUrl = baseUrl;
    }

    public static void setDebugEnabled(boolean debug) {
        NetLogger.setDebugEnabled(debug);
    }
}
