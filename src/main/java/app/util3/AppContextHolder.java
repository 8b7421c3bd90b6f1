/*
 * Holds the Application in a static field, set through setApplication.
 */
package app.util3;

import android.app.Application;

public class AppContextHolder {
    public static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

}
