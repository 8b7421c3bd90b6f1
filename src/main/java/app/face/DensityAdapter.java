/*
 * Rescales the app's DisplayMetrics so that layouts sized in dp, sp or pt fill the screen in
 * proportion to a chosen design size. init must run first: it records the device's original
 * metrics once in the static config, which every adapt method reads and which applyMetrics writes
 * back to undo an adaptation. adaptScreen checks the design size, then hands off to adaptDensity,
 * which rewrites density, densityDpi and scaledDensity, or to adaptXdpi, which rewrites xdpi.
 * registerAdapt keeps one lifecycle callback in activityCallbacks that adapts each new activity,
 * and unregisterAdapt removes it and restores the chosen modes.
 */
package app.face;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.log.model.ScreenMetrics;

public class DensityAdapter {
    /**
     * The mode and axis values match the literals 0 and 1 that the methods test; any other mode is
     * ignored, and any other axis falls back to width.
     */
    public static final int MODE_DENSITY = 0;
    public static final int MODE_XDPI = 1;
    public static final int AXIS_WIDTH = 0;
    public static final int AXIS_HEIGHT = 1;
    /**
     * Original device metrics captured by init; it is null until init runs, and the adapt methods
     * dereference it without a check.
     */
    public static ScreenMetrics config;
    /**
     * Non-null only while the lifecycle callback is registered; it lets registerAdapt skip a
     * second registration and lets unregisterAdapt find the callback to remove.
     */
    public static Application.ActivityLifecycleCallbacks activityCallbacks;

    public DensityAdapter() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Restores both the density fields and xdpi on this context's resources from the captured
     * originals.
     */
    public static void applyToContext(@NonNull Context context) {
        applyMetrics(context, 0);
        applyMetrics(context, 1);
        return;
    }

    /**
     * Mode 0 writes back density, densityDpi and scaledDensity, and mode 1 writes back xdpi; other
     * modes, or a null config, leave the metrics unchanged.
     */
    public static void applyMetrics(@NonNull Context context, int mode) {
        if (DensityAdapter.config != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (mode == 0) {
                if (displayMetrics.density != DensityAdapter.config.getAppDensity()) {
                    displayMetrics.density = DensityAdapter.config.getAppDensity();
                }
                if (displayMetrics.densityDpi != DensityAdapter.config.getAppDensityDpi()) {
                    displayMetrics.densityDpi = (((int) DensityAdapter.config.getAppDensityDpi()));
                }
                if (displayMetrics.scaledDensity != DensityAdapter.config.getAppScaledDensity()) {
                    displayMetrics.scaledDensity = DensityAdapter.config.getAppScaledDensity();
                }
            } else {
                // Only mode 1 reaches this write; other non-zero modes fall through with no
                // effect.
                if ((mode == 1) && (displayMetrics.xdpi != DensityAdapter.config.getAppXdpi())) {
                    displayMetrics.xdpi = DensityAdapter.config.getAppXdpi();
                }
            }
        }
    }

    /**
     * The zero check comes before any division by designSize; a mode other than 0 or 1 only logs.
     */
    public static void adaptScreen(@NonNull Context context, float designSize, int axis, int mode) {
        DensityAdapter.logConfig();
        if (designSize != 0f) {
            if (mode == 0) {
                DensityAdapter.adaptDensity(context, designSize, axis);
            } else {
                if (mode == 1) {
                    DensityAdapter.adaptXdpi(context, designSize, axis);
                }
            }
        } else {
            throw new UnsupportedOperationException("The designSize cannot be equal to 0");
        }
    }

    /**
     * Mutates the shared DisplayMetrics of the context's resources in place, so every later dp
     * conversion on that context uses the new scale.
     */
    public static void adaptDensity(@NonNull Context context, float designSize, int axis) {
        float screenSize;
        if (axis == 0) {
            screenSize = DensityAdapter.config.getScreenWidth();
        } else {
            if (axis == 1) {
                screenSize = DensityAdapter.config.getScreenHeight();
            } else {
                screenSize = DensityAdapter.config.getScreenWidth();
            }
        }
        float scale = (((float) screenSize)) * 1f / designSize;
        // Keeps the user's font-scale ratio: with an original density of 3.0 and scaledDensity of
        // 3.3 the ratio 1.1 is applied to the new scale, so a scale of 3.0 gives 3.3.
        float scaledDensity = (DensityAdapter.config.getAppScaledDensity()) / (DensityAdapter.config.getAppDensity()) * scale;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        displayMetrics.density = scale;
        // 160 is the baseline dpi at which density is 1, so a screen of 1080 px with designSize
        // 360 gives scale 3.0 and densityDpi 480.
        displayMetrics.densityDpi = (((int) (160f * scale)));
        displayMetrics.scaledDensity = scaledDensity;
    }

    public static void adaptXdpi(@NonNull Context context, float designSize, int axis) {
        float screenSize;
        if (axis == 0) {
            screenSize = DensityAdapter.config.getScreenWidth();
        } else {
            if (axis == 1) {
                screenSize = DensityAdapter.config.getScreenHeight();
            } else {
                screenSize = DensityAdapter.config.getScreenWidth();
            }
        }
        // A pt is 1/72 inch, so with this xdpi one pt maps to screenSize/designSize px; for 1080
        // px and designSize 360, xdpi becomes 216 and 360 pt span the full width.
        context.getResources().getDisplayMetrics().xdpi = ((((float) screenSize)) * 72f / designSize);
    }

    public static void logConfig() {
        if (DensityAdapter.config != null) {
            LogUtils2.logInfoTagged("MatchInfo", "MatchInfo: " + DensityAdapter.config.toString());
        }
    }

    @RequiresApi(value = 14)
    public static void registerAdapt(@NonNull Application application, float designSize, int axis, int mode) {
        // Once a callback is registered, later calls are ignored, even ones with other sizes or
        // modes, until unregisterAdapt clears the field.
        if (DensityAdapter.activityCallbacks == null) {
            application.registerActivityLifecycleCallbacks((DensityAdapter.activityCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Each activity is adapted as it is created, so its own resources get the new
                    // metrics before it inflates views.
                    if (activity != null) {
                        DensityAdapter.adaptScreen(activity, designSize, axis, mode);
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }
            }));
        }
    }

    public static void init(@NonNull Application application) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        // Only the first call captures metrics, so the stored originals are never replaced by
        // already-adapted values from a later call.
        if (DensityAdapter.config == null) {
            DensityAdapter.config = new ScreenMetrics();
            config.setScreenWidth(displayMetrics.widthPixels);
            config.setScreenHeight(displayMetrics.heightPixels);
            config.setAppDensity(displayMetrics.density);
            config.setAppDensityDpi(displayMetrics.densityDpi);
            config.setAppScaledDensity(displayMetrics.scaledDensity);
            config.setAppXdpi(displayMetrics.xdpi);
        }

        // A new component callback is registered on each call to init, including calls made after
        // config is already set.
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration configuration) {
                // Refreshes only the stored scaledDensity after a configuration change with a
                // positive font scale, so later adaptations use the user's current font size.
                if ((configuration != null) && (configuration.fontScale > 0f)) {
                    DensityAdapter.getConfig().setAppScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
        return;
    }

    @RequiresApi(value = 14)
    public static void unregisterAdapt(@NonNull Application application, @NonNull int... modes) {
        // Clearing the field after removal lets a later registerAdapt register again.
        if (DensityAdapter.activityCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(DensityAdapter.activityCallbacks);
            DensityAdapter.activityCallbacks = null;
        }

        // Each listed mode is restored on the application's own resources; an empty modes array
        // restores nothing.
        int count = modes.length;
        int index;
        for (index = 0; index < count; ++index) {
            DensityAdapter.applyMetrics(application, modes[index]);
        }
    }

    /**
     * Returns null before init; getAppConfig returns the same object.
     */
    public static ScreenMetrics getConfig() {
        return DensityAdapter.config;
    }

    public static ScreenMetrics getAppConfig() {
        return DensityAdapter.config;
    }

    public static void adaptWidth(@NonNull Context context, float designSize) {
        DensityAdapter.adaptScreen(context, designSize, 0, 0);
    }

    public static void adaptAxis(@NonNull Context context, float designSize, int axis) {
        DensityAdapter.adaptScreen(context, designSize, axis, 0);
    }
}
