package app.constants;

import android.content.Intent;

/**
 * Holds the deep-link intent that opened the app before the user was logged in, so the screen
 * reached after login can still open its target.
 */
public class AppConstants {
    private static Intent sharedIntent;

    public static void setSharedIntent(Intent intent) {
        sharedIntent = intent;
    }

    public static Intent getSharedIntent() {
        return sharedIntent;
    }
}
