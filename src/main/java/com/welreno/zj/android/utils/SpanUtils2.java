/*
 * Builds styled CharSequences for TextViews. One is a four-character placeholder drawn as a bitmap
 * icon, one colors the first occurrence of a substring, and one is HTML text with a drawable
 * resource appended after a space.
 */
package com.welreno.zj.android.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.welreno.zj.android.R;
import com.welreno.zj.android.application.MyApplication;

public class SpanUtils2 {

    public static CharSequence createIconSpan(Context mContext){
        ImageSpan  imageSpan= new ImageSpan(mContext,
                BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.newsfeed_icon_zhiding));
        SpannableString spanString = new SpannableString("icon");
        // The span covers indices 0 to 4, which is the whole length of the word icon, so the
        // bitmap replaces all four placeholder characters.
        spanString.setSpan(imageSpan, 0, 4, Spannable.SPAN_COMPOSING);
        return spanString;
    }
    public static CharSequence highlightText(String text,String matchText){
        // matchText must appear in text. Only its first occurrence is colored, and the span runs
        // from start over matchText.length() characters.
        int start = text.indexOf(matchText);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(0xff3fca6a);
        builder.setSpan(redSpan, start, start + matchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return  builder;
    }
    /**
     * TextView 中用Html.formHtml 设置图片
     *
     * @return
     */
    public static CharSequence buildHtmlWithImage(int imageRes,String text) {
            Spanned htmlcontent = null;
            // text is appended as is, so a % in it is kept literally.
            // The resource id is written as a decimal src and parsed back by the getter below.
            htmlcontent = Html.fromHtml(text + " <img src='" + imageRes + "'>", new Html.ImageGetter() {

                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    // Html passes back the decimal string written into src, so parsing it gives
                    // the original resource id back.
                    int sourceId = Integer.valueOf(source);
                    drawable = MyApplication.getInstance().getResources().getDrawable(sourceId);
                    // The span draws the drawable inside its bounds, so the bounds are set to the
                    // intrinsic size to show the image at its natural size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            }, null);
            return htmlcontent;
    }
}
