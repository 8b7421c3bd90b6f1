/*
 * Switches status bar icons between dark and light using optional platform hooks found through
 * reflection. A static initializer runs the lookups once: the two Activity.setStatusBarDarkIcon
 * overloads, the LayoutParams.statusBarColor field and the value of the light status bar flag. A
 * failed lookup leaves the field null or 0. The apply methods prefer an activity hook and
 * otherwise fall back to system UI flags and a written status bar color.
 */
package app.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 状态栏工具类
 */

public class StatusBarDarkIconUtils {
    public static Method darkIconIntMethod = null; // Activity.setStatusBarDarkIcon(int)
    public static Method darkIconBoolMethod = null; // Activity.setStatusBarDarkIcon(boolean)
    public static Field statusBarColorField = null; // WindowManager.LayoutParams.statusBarColor

    /**
     * Stays 0 if the lookup fails, which makes setSystemUiLightFlag do nothing, because OR-ing or
     * clearing 0 leaves the flags unchanged.
     */
    public static int lightStatusBarFlag; // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

    /**
     * Reads the int bit from the field named fieldName and sets or clears it in the object's
     * meizuFlags field. Returns true only when the flags actually changed, and false when nothing
     * changed or any reflection step throws.
     */
    public static boolean setMeizuFlag(WindowManager.LayoutParams lp, String fieldName, boolean enable) {
        try {
            Field f = lp.getClass().getDeclaredField(fieldName);
            f.setAccessible(true);
            int value = f.getInt(lp);
            Field f2 = lp.getClass().getDeclaredField("meizuFlags");
            f2.setAccessible(true);
            int flags = f2.getInt(lp);
            // For example, flags 0b0100 with value 0b0001 become 0b0101 when enabling and stay
            // 0b0100 when disabling.
            int newFlags = enable
                    ? flags | value
                    : (flags & (~value));
            if (flags != newFlags) {
                f2.setInt(lp, newFlags);
                return true;
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    static {
        try {
            darkIconIntMethod = Activity.class.getMethod("setStatusBarDarkIcon", int.class);
        } catch (NoSuchMethodException ignored) {
            ignored.printStackTrace();
        }
        try {
            darkIconBoolMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (NoSuchMethodException ignored) {
            ignored.printStackTrace();
        }
        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException ignored) {
            ignored.printStackTrace();
        }
        try {
            lightStatusBarFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            ignored.printStackTrace();
        }
    }

    public static void applyStatusBarColor(Window window, int color) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // Writes only when the stored color differs. setAttributes follows so that the changed
        // LayoutParams are pushed back to the window.
        if (statusBarColorField != null) {
            try {
                if (statusBarColorField.getInt(lp) != color) {
                    statusBarColorField.set(lp, color);
                    window.setAttributes(lp);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    // 通过SystemUiVisibility更改状态栏方式
    public static void setSystemUiLightFlag(View decorView, boolean enabled) {
        int oldFlags = decorView.getSystemUiVisibility();
        int flags = enabled ? oldFlags | lightStatusBarFlag
                : oldFlags & ~lightStatusBarFlag;
        // Skips the call when nothing changes, and keeps all other flags instead of replacing
        // them.
        if (flags != oldFlags) {
            decorView.setSystemUiVisibility(flags);
        }
    }

    public static void applyDarkIconWithColor(Window window, int color) {
        try {
            applyStatusBarColor(window, color);
            setSystemUiLightFlag(window.getDecorView(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Window fallback: toggles the light flag and makes the bar transparent.
     */
    public static void applyWindowDarkIcon(Window window, boolean enable) {
        setSystemUiLightFlag(window.getDecorView(), enable);
        applyStatusBarColor(window, Color.TRANSPARENT);
    }

    public static void applyDarkIconBool(Activity activity, boolean enable, boolean canWindowFlagSet) {
        // The boolean hook wins. The window fallback runs only when the hook is absent and
        // canWindowFlagSet is true; otherwise nothing changes.
        if (darkIconBoolMethod != null) {
            try {
                darkIconBoolMethod.invoke(activity, enable);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (canWindowFlagSet) {
            applyWindowDarkIcon(activity.getWindow(), enable);
        }
    }

    public static void applyDarkIconFlag(Activity activity, boolean isDarkMode) {
        applyDarkIconBool(activity, isDarkMode, true);
    }

    // 更改状态栏字体、icon的颜色
    public static void applyStatusBarDarkIcon(Activity activity, int defaultColor) {
        // The int hook receives the color itself. Without it, the color's luminance decides
        // isDarkMode. If statusBarColorField exists, isDarkMode is passed both as the setting and
        // as permission for the window fallback, and the color is then written and the light flag
        // set. Otherwise applyDarkIconFlag applies it with the fallback allowed.
        if (darkIconIntMethod != null) {
            try {
                darkIconIntMethod.invoke(activity, defaultColor);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            boolean isDarkMode = isDarkColor(defaultColor, 50); // 只需要根据背景色是否深色，来决定状态栏icon的深浅
            if (statusBarColorField != null) {
                applyDarkIconBool(activity, isDarkMode, isDarkMode);
                applyDarkIconWithColor(activity.getWindow(), defaultColor);
            } else {
                applyDarkIconFlag(activity, isDarkMode);
            }
        }
    }

    public static boolean isDarkColor(int color, int threshold) {
        return (luminance(color) < threshold);
    }

    /**
     * The weights 38, 75 and 15 sum to 128, and >> 7 divides by 128, so the result runs from 0 to
     * 255. White gives 255 and black gives 0. Pure blue 0x0000FF gives 15 * 255 >> 7 = 29, which
     * is below the threshold of 50 and so counts as dark.
     */
    public static int luminance(int color) {
        return (38 * ((color & 0xFF0000) >> 16) + 75 * ((color & 0xFF00) >> 8) + 15 * ((color & 0xFF))) >> 7;
    }
}
