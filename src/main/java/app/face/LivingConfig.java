package app.face;

/**
 * Version and address of the recognition service. No address is configured in this build, so
 * requests to the service answer a network error.
 */
public class LivingConfig {
    public static final String VERSION = "4.0";
    /** Base address of the recognition service; null when none is configured. */
    public static String serverUrl;

    public static String getSdkAuthUrl(String baseUrl) {
        return baseUrl;
    }

    public static String getOcrAuthUrl(String baseUrl) {
        return baseUrl;
    }
}
