package com.welreno.nimbase.business.session.emoji;

import android.content.Context;
import android.widget.TextView;

/**
 * Puts message text with emoji into a TextView. Emoji are sent as their Unicode characters, which
 * the platform draws itself, so the text is set as it is.
 */
public class HintDialog {
    public static void setEmojiText(Context context, TextView textView, String text, int align) {
        textView.setText(text == null ? "" : text);
    }
}
