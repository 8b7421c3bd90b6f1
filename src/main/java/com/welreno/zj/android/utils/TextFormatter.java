package com.welreno.zj.android.utils;

import android.content.Context;
import android.text.SpannableString;

/** Text with its emoticon tags shown as pictures (see MoonUtil). */
public class TextFormatter {
    /** scale sizes the pictures; align is ImageSpan's (0 bottom). */
    public static SpannableString formatText(Context context, String text, float scale, int align) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        MoonUtil.replaceEmoticons(context, result, 0, result.length(), scale, align);
        return result;
    }
}
