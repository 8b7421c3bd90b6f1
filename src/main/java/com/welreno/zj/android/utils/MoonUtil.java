package com.welreno.zj.android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.welreno.zj.android.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat's emoticons: text tags such as "[微笑]" shown as their pictures in typed text; and its one sticker
 * set, sent as pictures of their own.
 */
public class MoonUtil {
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]{1,10}\\]");

    /** Emoticon pictures by tag, in the order the picker offers them. */
    public static final Map<String, Integer> EMOTICONS = new LinkedHashMap<>();
    /** The sticker set's category, and its stickers' pictures by name. */
    public static final String STICKER_CATEGORY = "basic";
    public static final Map<String, Integer> STICKERS = new LinkedHashMap<>();

    static {
        EMOTICONS.put("[微笑]", R.drawable.emoji_smile);
        EMOTICONS.put("[大笑]", R.drawable.emoji_laugh);
        EMOTICONS.put("[难过]", R.drawable.emoji_sad);
        EMOTICONS.put("[点赞]", R.drawable.emoji_like);
        STICKERS.put("ok", R.drawable.sticker_basic_ok);
        STICKERS.put("thanks", R.drawable.sticker_basic_thanks);
        STICKERS.put("cheer", R.drawable.sticker_basic_cheer);
    }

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
