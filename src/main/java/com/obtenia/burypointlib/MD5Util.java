/*
 * Returns the lowercase 32-character hex MD5 of a string's UTF-8 bytes; any exception, a null
 * input included, yields an empty string.
 */
package com.obtenia.burypointlib;

import java.security.MessageDigest;

public class MD5Util {
    public static String md5(String str) {
        MessageDigest mdEnc;
        try {
            mdEnc = MessageDigest.getInstance("MD5");
            mdEnc.update(str.getBytes("UTF8"));
            byte[] md5 = mdEnc.digest();
            String code = "";
            for (int i = 0; i < md5.length; i++) {
                // & binds first, so byte 0x0a becomes 0xffffff0a, hex ffffff0a, and substring(6)
                // keeps 0a: always two digits.
                code += Integer.toHexString(md5[i] & 0xff | 0xffffff00).substring(6);
            }
            return code;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
