/*
 * Answers brand and OS-flavour questions by comparing the upper-cased Build.MANUFACTURER with
 * fixed names, and for two checks also by reading system properties through reflection. Each check
 * is stateless and recomputed on every call, and AdapterFactory calls them in sequence to pick an
 * adapter. getSystemProperty never returns null: a failed lookup is logged and becomes an empty
 * string, which both property-based checks treat as no match.
 */
package app.device.probe;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

import app.util3.Logger;

/**
 * 设备制造商信息
 */
public final class DeviceVendor {

    /**
     * 是否是小米手机
     *
     * @return true:是；false:否
     */
    public static boolean isXiaomi() {
        // The comparison is exact after upper-casing, so a manufacturer string with extra words or
        // spaces does not match.
        return Build.MANUFACTURER.toUpperCase(Locale.ROOT).equals("XIAOMI");
    }

    /**
     * 是否是BlackShark手机
     *
     * @return true:是；false:否
     */
    public static boolean isBlackShark() {
        return Build.MANUFACTURER.toUpperCase().equals("BLACKSHARK");
    }

    /**
     * 是否是华为手机
     *
     * @return true:是；false:否
     */
    public static boolean isHuawei() {
        return Build.MANUFACTURER.toUpperCase(Locale.ROOT).equals("HUAWEI");
    }

    /**
     * 是否是联想手机
     *
     * @return true:是；false:否
     */
    public static boolean isLenovo() {
        return Build.MANUFACTURER.toUpperCase().equals("LENOVO");
    }

    /**
     * 是否是摩托罗拉
     *
     * @return true:是；false:否
     */
    public static boolean isMotolora() {
        return Build.MANUFACTURER.toUpperCase().equals("MOTOLORA");
    }

    /**
     * 是否是魅族手机
     *
     * @return true:是；false:否
     */
    public static boolean isMeizu() {
        return Build.MANUFACTURER.toUpperCase(Locale.ROOT).equals("MEIZU");
    }

    /**
     * 是否是中兴ZTE手机
     *
     * @return true:是；false:否
     */
    public static boolean isZte() {
        return Build.MANUFACTURER.toUpperCase().equals("ZTE");
    }

    /**
     * 是否是nubia手机
     *
     * @return true:是；false:否
     */
    public static boolean isNubia() {
        return Build.MANUFACTURER.toUpperCase(Locale.ROOT).equals("NUBIA");
    }

    /**
     * 是否是三星手机
     *
     * @return true:是；false:否
     */
    public static boolean isSamsung() {
        return Build.MANUFACTURER.toUpperCase().equals("SAMSUNG");
    }

    /**
     * 是否是VIVO手机
     *
     * @return true:是；false:否
     */
    public static boolean isVivo() {
        return Build.MANUFACTURER.toUpperCase(Locale.ROOT).equals("VIVO");
    }

    /**
     * 是否是ASUS手机
     *
     * @return true:是；false:否
     */
    public static boolean isAsus() {
        return Build.MANUFACTURER.toUpperCase().equals("ASUS");
    }

    /**
     * 是否是OPPO手机
     *
     * @return true:是；false:否
     */
    public static boolean isOppo() {
        return Build.MANUFACTURER.toUpperCase().equals("OPPO");
    }

    /**
     * 是否是一加手机 归纳在OPPO里
     *
     * @return true:是；false:否
     */
    public static boolean isOnePlus() {
        return Build.MANUFACTURER.toUpperCase().equals("ONEPLUS");
    }

    /**
     * 是否是FreeMeOS系统
     *
     * @return true:是；false:否
     */
    public static boolean isFreeMeOs() {
        // The ro.build.freeme.label property is read only when the manufacturer name itself does
        // not match.
        if (Build.MANUFACTURER.toUpperCase().equals("FREEMEOS")) {
            return true;
        }
        String label = getSystemProperty("ro.build.freeme.label", "");
        // An empty label, whether from a missing property or a failed lookup, means no match;
        // otherwise the upper-cased label must equal the same name.
        if (!TextUtils.isEmpty(label) && label.toUpperCase().equals("FREEMEOS")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是SSUi系统
     *
     * @return true:是；false:否
     */
    public static boolean isSsui() {
        if (Build.MANUFACTURER.toUpperCase(Locale.ROOT).equals("SSUI")) {
            return true;
        }
        // The "unknown" default lets an absent property be told apart from a present one; any
        // other non-empty value in any case counts as a match, e.g. "abc" upper-cases to "ABC" and
        // returns true.
        String product = getSystemProperty("ro.ssui.product", "unknown");
        // An empty result, which getSystemProperty gives after a reflection failure, is also
        // treated as no match.
        if (!TextUtils.isEmpty(product) && !product.toUpperCase().equals("UNKNOWN")) {
            return true;
        }
        return false;
    }

    // 通过反射读取系统属性，失败时返回空字符串
    public static String getSystemProperty(String key, String defaultValue) {
        String value = null;
        try {
            // SystemProperties is not part of the public SDK, so it is reached through reflection;
            // any failure to find or call it lands in the catch below.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored; the platform returns
            // defaultValue when the key is unset.
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        // This keeps the result non-null so callers can upper-case it; after an exception the
        // caller's defaultValue is not used and the result is the empty string.
        if (value == null) {
            value = "";
        }
        return value;
    }
}
