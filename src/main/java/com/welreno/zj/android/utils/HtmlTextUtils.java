package com.welreno.zj.android.utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/** Shows the community's rich text (HTML) in a text view; flags are Html.fromHtml's. */
public class HtmlTextUtils {
    public static void setHtmlText(Context context, TextView textView, String html, int flags) {
        textView.setText(html == null ? "" : Html.fromHtml(html, flags));
    }

    /** The post's text led by its topic as "#topic# " and followed by the more-link text, if any. */
    public static void setFormattedText(Context context, TextView textView, String content, String topic, String more, int flags) {
        String html = (TextUtils.isEmpty(topic) ? "" : "#" + topic + "# ") + (content == null ? "" : content)
                + (more == null ? "" : more);
        setHtmlText(context, textView, html, flags);
    }
}
