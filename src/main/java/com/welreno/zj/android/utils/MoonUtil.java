package com.welreno.zj.android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The chat's emoticons: text tags such as "[微笑]" shown as their pictures in typed text. */
public class MoonUtil {
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]{1,10}\\]");

    /** Emoticon pictures by tag; the chat library's emoticon set fills it (none ships in this tree). */
    public static final Map<String, Integer> EMOTICONS = new HashMap<>();

    /** Puts the picture over each known tag in the count characters typed at start. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        replaceEmoticons(context, editable, start, count, 1f, ImageSpan.ALIGN_BOTTOM);
    }

    /** The same for any text, the pictures drawn at scale times their size, aligned as ImageSpan's align. */
    public static void replaceEmoticons(Context context, Spannable text, int start, int count, float scale, int align) {
        if (count <= 0 || text.length() < start + count) return;
        Matcher m = TAG.matcher(text.subSequence(start, start + count));
        while (m.find()) {
            Integer res = EMOTICONS.get(m.group());
            Drawable d = res == null ? null : ContextCompat.getDrawable(context, res);
            if (d == null) continue;
            d.setBounds(0, 0, Math.round(d.getIntrinsicWidth() * scale), Math.round(d.getIntrinsicHeight() * scale));
            text.setSpan(new ImageSpan(d, align), start + m.start(), start + m.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
