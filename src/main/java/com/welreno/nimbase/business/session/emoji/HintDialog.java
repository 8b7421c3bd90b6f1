package com.welreno.nimbase.business.session.emoji;

import android.content.Context;
import android.widget.TextView;

import com.welreno.zj.android.utils.TextFormatter;

/**
 * Puts message text with emoticons into a TextView: each known "[tag]" shows as its picture (see MoonUtil);
 * Unicode emoji the platform draws itself.
 */
public class HintDialog {
    public static void setEmojiText(Context context, TextView textView, String text, int align) {
        textView.setText(TextFormatter.formatText(context, text, 1f, align));
    }
}
