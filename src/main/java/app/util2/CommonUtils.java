/*
 * Static helpers for device JSON, OS version text, SQLite transactions, stream closing and
 * identifier strings. withOaid copies a JSON object through mergeJson and then swaps its nested
 * oaid object for the id string resolved by OaidHelper. Failures in the JSON, SQLite and OAID
 * helpers are sent to Logger.logError instead of being thrown. The string checks treat null, empty
 * and placeholder values as missing.
 */
package app.util2;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import oaid.OaidHelper;

public class CommonUtils {
    public static JSONObject withOaid(JSONObject src) {

        // Stays null when src is null, so a null input gives a null result. Otherwise the result
        // is a new object and src itself is not modified.
        JSONObject localDeviceInfo = null;
        if (src != null) {
            localDeviceInfo = new JSONObject();
            mergeJson(localDeviceInfo, src);
            try {
                // The oaid entry is read as a nested JSONObject. It is replaced only when
                // OaidHelper returns a non-empty string, and is otherwise kept as copied.
                JSONObject oaidJson = localDeviceInfo.optJSONObject("oaid");
                String oaid = OaidHelper.getId(oaidJson);
                if (!TextUtils.isEmpty(oaid)) {
                    localDeviceInfo.put("oaid", oaid);
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
        return localDeviceInfo;
    }
    /**
     * Copies every top-level key of from into targetJson, overwriting any that clash, and returns
     * targetJson. Nested values are shared, not copied. A JSONException stops the copy and keeps
     * the keys already added.
     */
    public static JSONObject mergeJson(JSONObject targetJson, JSONObject from) {
        try {
            Iterator iterator = from.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                targetJson.put(key, from.opt(key));
            }
        } catch (JSONException e) {
            Logger.logError(e);
        }
        return targetJson;
    }

    /**
     * 系统相关信息获取
     */
    public static String getReleaseVersion() {
        String realVersion = Build.VERSION.RELEASE;

        // A release with no dot gets ".0" appended, so "11" becomes "11.0". "8.1.0" is kept as is,
        // and null is returned as null.
        if (realVersion != null && !realVersion.contains(".")) {
            realVersion += ".0";
        }
        return realVersion;
    }

    /**
     * Ends the transaction if db is non-null, and logs any Throwable from endTransaction instead
     * of rethrowing it.
     */
    public static void endTransactionSafely(SQLiteDatabase db) {
        if (db != null) {
            try {
                db.endTransaction();
            } catch (Throwable t) {
                Logger.logError(t);
            }
        }
    }

    /**
     * IO 工具
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    /**
     * 字符串工具
     */
    public static String versionName;


    /**
     * Null and empty strings count as equal to each other, so null and "" give true. Otherwise a
     * plain case-sensitive equals is used.
     */
    public static boolean equalsIgnoreEmpty(String str1, String str2) {
        return (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) || (str1 != null && str1.equals(str2));
    }


    /**
     * Returns false for null, empty, "unknown" or "null" in any case, and for strings made only of
     * '0'. "000" gives false and "0a0" gives true.
     */
    public static boolean isNotAllZeros(String str) {
        if (TextUtils.isEmpty(str)
                || "unknown".equalsIgnoreCase(str)
                || "Null".equalsIgnoreCase(str)) {
            return false;
        }
        boolean isAllZeros = true;
        for (int i = 0, count = str.length(); i < count; ++i) {
            if (str.charAt(i) != '0') {
                isAllZeros = false;
                break;
            }
        }
        return !isAllZeros;
    }

    /**
     * 检查UUID是否合法
     *
     * @param uuidStr 需要判断的字符串
     * @return 是否合法
     */
    public static boolean isValidUuid(final String uuidStr) {
        final int uuidStrLen = uuidStr != null ? uuidStr.length() : 0;
        // Length must be 13 to 128 and every character a hex digit or '-'. A 36-character
        // hyphenated UUID passes, but a 12-character string fails. Hyphen positions are not
        // checked.
        if (uuidStrLen >= 13 && uuidStrLen <= 128) { // 比较寬松的长度范围
            for (int i = 0; i < uuidStrLen; ++i) {
                final char ch = uuidStr.charAt(i);
                if (!((ch >= '0' && ch <= '9')
                        || (ch >= 'a' && ch <= 'f')
                        || (ch >= 'A' && ch <= 'F')
                        || ch == '-')) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

}
