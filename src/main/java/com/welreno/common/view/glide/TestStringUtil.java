package com.welreno.common.view.glide;

public class TestStringUtil {
    /** The number of characters (code points) of the text. */
    public static int counterChars(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }
}
