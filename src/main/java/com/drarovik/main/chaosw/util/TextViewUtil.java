/*
 * Helpers for text: a two-colour TextView string built with foreground spans, and HTML content run
 * through Jsoup either to normalised body HTML or to plain text; null or empty input gives "".
 */
package com.drarovik.main.chaosw.util;

import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.jsoup.Jsoup;

public class TextViewUtil {
    /**
     * 设置TextView的双色文本
     */
    public static void setColourfulText(TextView textView, String text1, String text2,@ColorInt int colour1,@ColorInt int colour2){
        String text = text1+text2;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span_colour_1 = new ForegroundColorSpan(colour1);
        ForegroundColorSpan span_colour_2 = new ForegroundColorSpan(colour2);

        // The first span's exclusive end and the second's inclusive start mean text inserted later
        // at the join takes colour2.
        builder.setSpan(span_colour_1,0,text1.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(span_colour_2,text1.length(),text.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setText(builder);
    }

    /**
     *解析HTML文字
     */
    public static String outHtml(String content) {
        if(TextUtils.isEmpty(content)){
            return "";
        }
        // parseBodyFragment places the content in a body, and html() returns only that body's
        // inner HTML.
        return Jsoup.parseBodyFragment(content).body().html();
    }
    /**
     * 解析HTML文字
     */
public static String outText(String content) {
    if(TextUtils.isEmpty(content)){
        return "";
    }
    // Parses as a full document and keeps only the text, with tags removed.
    return Jsoup.parse(content).text();
}
}
