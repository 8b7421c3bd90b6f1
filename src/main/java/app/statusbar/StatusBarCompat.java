/*
 * Adjusts the status bar: it chooses dark or light icons through one of three paths, pads content
 * under a translucent bar with a colored view, and sets or clears the bar color. The enable
 * methods first try a vendor window flag through reflection. If that fails, devices matched by
 * isMeizuDevice go through StatusBarDarkIconUtils, and all others use the standard system UI
 * flags. The enable methods return 1, 2 or 3 for the path taken. The restore methods take that
 * code and reapply the same path without probing again.
 */
package app.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏
 */

public class StatusBarCompat {
    public static int enableDarkStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // 0 is never returned, because each branch below sets 1, 2 or 3.
        int darkMode = 0;
        if (setMiuiDarkMode(window, true)) {
            darkMode = 1;
        } else {
            if (isMeizuDevice()) {
                StatusBarDarkIconUtils.applyDarkIconFlag(activity, true);
                darkMode = 2;
            } else {
                setDefaultDarkMode(activity.getWindow(), true);
                darkMode = 3;
            }
        }
        return darkMode;
    }

    public static void restoreDarkStatusBar(Activity activity, int darkMode) {
        // Any code other than 1, 2 or 3 does nothing.
        if (darkMode == 1) {
            setMiuiDarkMode(activity.getWindow(), true);
        } else if (darkMode == 2) {
            StatusBarDarkIconUtils.applyDarkIconFlag(activity, true);
        } else if (darkMode == 3) {
            setDefaultDarkMode(activity.getWindow(), true);
        }
    }

    /**
     * Runs the same three-step probe as enableDarkStatusBar with dark set to false, so each path
     * requests light icons.
     */
    public static int enableLightStatusBar(Activity activity) {
        Window window = activity.getWindow();
        int lightMode = 0;
        if (setMiuiDarkMode(window, false)) {
            lightMode = 1;
        } else if (isMeizuDevice()) {
            StatusBarDarkIconUtils.applyDarkIconFlag(activity, false);
            lightMode = 2;
        } else {
            setDefaultDarkMode(activity.getWindow(), false);
            lightMode = 3;
        }
        return lightMode;
    }

    public static void restoreLightStatusBar(Activity activity, int lightMode) {
        if (lightMode == 1) {
            setMiuiDarkMode(activity.getWindow(), false);
        } else if (lightMode == 2) {
            StatusBarDarkIconUtils.applyDarkIconFlag(activity, false);
        } else if (lightMode == 3) {
            setDefaultDarkMode(activity.getWindow(), false);
        }
    }

    public static boolean isMeizuDevice(){
        // Compares Build.BRAND with the fixed name, ignoring case.
        return "Meizu".equalsIgnoreCase(Build.BRAND);
    }

    // 小米
    public static boolean setMiuiDarkMode(Window window, boolean dark) {
        // Returns false when window is null or any reflective step fails, so callers fall through
        // to the next path. Once the extra flag has been applied it returns true, even if the
        // system UI call after it throws.
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes a value and a mask: passing the flag as both sets it, while
                // passing 0 with the flag as the mask clears only that bit.
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            try {
                // 设置小米手机沉浸
                if (dark) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    public static void setDefaultDarkMode(Window window, boolean dark) {
        View decor = window.getDecorView();
        // setSystemUiVisibility replaces the whole flag set, so flags set elsewhere are dropped.
        // Dark adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark icons; light leaves it
        // out and keeps only the layout flags.
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public static View createStatusBarView(Activity activity, int color) {
        int height = getStatusBarHeight(activity);
        View statusBarView = new View(activity);
        // The strip spans the full width and is as tall as the status bar.
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform dimen named status_bar_height and reads its size in pixels.
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    /**
     *
     * @param activity
     *            目标页面
     * @param color
     *            背景color
     */
    public static void applyTranslucentStatusBar(Activity activity, int color) {
        // 透明状态栏
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 创建一个和状态栏大小的矩形条
        View statusView = createStatusBarView(activity, color);
        // 获取父布局，然后在里面添加状态栏矩形条
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(statusView);
        // 设置根布局的参数
        ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The content view must already have a first child, so call this after setContentView.
        // fitsSystemWindows pads that child below the status bar.
        rootView.setFitsSystemWindows(true);
        rootView.setClipToPadding(true);
    }

    /**
     * 设置状态栏
     */
    public static void setStatusBarColorRes(Activity activity, int color) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        // color is a color resource id, resolved through ContextCompat, not a color value.
        window.setStatusBarColor(ContextCompat.getColor(activity, color));
    }

    /**
     * 清除透明状态栏
     *
     * @param window
     *            目标页面的window
     */
    public static void clearTranslucentStatusBar(Window window) {
        if (window == null) {
            return;
        }

        // Translucency is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so the window
        // paints its own bar, which setStatusBarColor needs. The layout flags let content draw
        // under the now transparent bar, with dark icons.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
