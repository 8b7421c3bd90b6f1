package app.face;

/**
 * Version and address of the recognition service. The address is a setting, like the backend's: the system
 * property {@code living.serverUrl}, read at each request; with none set, requests to the service answer a
 * network error.
 */
public class LivingConfig {
    public static final String VERSION = "4.0";
    public static final String SERVER_URL_KEY = "living.serverUrl";

    /** Base address of the recognition service; null when none is set. */
    public static String getServerUrl() {
        return System.getProperty(SERVER_URL_KEY);
    }

    public static String getSdkAuthUrl(String baseUrl) {
        return baseUrl;
    }

    public static String getOcrAuthUrl(String baseUrl) {
        return baseUrl;
    }
}
