package com.welreno.zj.android.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

public class StringUtils {

    /**
     * Only the last "[" is examined: "hi[smile" becomes "hi..." and "[x]y[" becomes "[x]y...",
     * while "a[b]c" comes back unchanged.
     */
    public static String ellipsize(String text) {
        // 判断文本中是否有未闭合的文本表情标记，有的话，截取至该文本表情标记之前的文本
        int index = text.lastIndexOf("[");
        if (index != -1) {
            String substring = text.substring(index);
            int i = substring.indexOf("]");
            if (i == -1) {
                return text.substring(0, index) + "...";
            }
        }
        return text;
    }

    public static Map<String, String> parseJumpParams(String link) {
        Map<String, String> result = new HashMap<>();
        String paramsStr = "";
        if (link.contains("?")) { // 包含参数
            paramsStr = link.substring(link.lastIndexOf("?") + 1);
        }
        // 解析ydl://native_page 或者 http|https://domain.example/uri
        if (link.contains("http://") || link.contains("https://")) {
            result.put("jump_type", "url");
            result.put("url", link);
        } else if (link.contains("ydl://")) {
            result.put("jump_type", "native");
            if  (link.contains("?"))
                result.put("native_page", link.substring(6, link.indexOf("?"))); // ydl://experience_detail?id=100抽出experience_detail
            else
                result.put("native_page", link.substring(6));
            if (!"".equals(paramsStr)) { // 有参数
                // 开始解析参数，id=100类似
                if (link.contains("&")) {
                    // For "a=b=c" only "b" is stored, and a repeated key keeps its last value.
                    String distributedString[] = paramsStr.split("&");
                    for (int i = 0; i < distributedString.length; i++) {
                        // A pair with no value, or without '=', is stored with an empty
                        // value.
                        String res[] = distributedString[i].split("=");
                        result.put(res[0], res.length > 1 ? res[1] : "");
                    }
                } else {
                    String res[] = paramsStr.split("=");
                    result.put(res[0], res.length > 1 ? res[1] : "");
                }
            }
        } else {
            result.put("jump_type", "no");
        }
        return result;
    }

    /**
     * 获取只包含合法XML字符的字符串
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String removeInvalidChars(String str) throws PatternSyntaxException {
        // Works on single UTF-16 chars, so both halves of a surrogate pair fall outside the
        // accepted ranges and characters above U+FFFF, such as emoji, are removed.
        StringBuffer strBuffer = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            if (isValidXmlChar(str.charAt(i))) {
                strBuffer.append(str.charAt(i));
            }
        }
        return strBuffer.toString();
    }

    public static String toSafeFileName(String fileName) {
        String postfix = fileName.substring(fileName.lastIndexOf("."));
        fileName = fileName
                .replace("http", "ydl")
                .replace(":", "a")
                .replace("/", "a")
                .replace(".", "a");
        fileName += postfix;
        return fileName;
    }

    /**
     * 判断字符串是否包含非法XML字符
     *
     * @param str
     * @return
     */
    public static boolean containsInvalidChar(final String str) {
        // Returns true at the first invalid char; an empty string returns false.
        final int N = str.length();
        for (int i = 0; i < N; i++) {
            if (!isValidXmlChar(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符是否为合法XML字符
     *
     * @param c
     * @return
     */
    public static boolean isValidXmlChar(final char c) {
        return (c == 0x9 || c == 0xA || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD)
                || (c >= 0x10000 && c <= 0x10FFFF));
    }

}
